/*
 * Empty AppGlideModule subclass that overrides none of the base class's configuration hooks.
 */
package com.wordpress.minolin.clashelite.Utils;

import com.bumptech.glide.module.AppGlideModule;

public final class MyAppGlideModule extends AppGlideModule {
}
