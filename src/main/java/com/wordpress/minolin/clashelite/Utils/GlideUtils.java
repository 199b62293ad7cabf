/*
 * Returns Glide's manager for the context, cast to AppRequestManager; the cast succeeds only when
 * Glide was set up to create that manager type.
 */
package com.wordpress.minolin.clashelite.Utils;

import android.content.Context;

import com.bumptech.glide.Glide;

public final class GlideUtils {
  public static AppRequestManager getRequestManager(Context context) {
    return (AppRequestManager) Glide.with(context);
  }

}
