/*
 * Passes Glide's configuration hooks straight to one held MyAppGlideModule and supplies a factory,
 * so that every request manager Glide builds is an AppRequestManager. Options, component
 * registration and the manifest-parsing flag all come from the held module, so changes to Glide
 * setup belong there rather than here.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.wordpress.minolin.clashelite.Utils.AppRequestManager;
import com.wordpress.minolin.clashelite.Utils.MyAppGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class that Glide looks up by this name: it applies MyAppGlideModule and makes every request
 * manager an AppRequestManager.
 */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    /**
     * One instance serves every hook, so any state the module keeps between applyOptions and
     * registerComponents is shared.
     */
    private final MyAppGlideModule appGlideModule = new MyAppGlideModule();

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        // An empty set means no module class is skipped.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
                // Each call builds a fresh AppRequestManager from the arguments Glide passes, so
                // its extra methods are available wherever Glide hands out a RequestManager.
                return new AppRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
