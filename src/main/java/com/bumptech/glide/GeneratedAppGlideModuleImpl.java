/*
 * Forwards Glide's setup calls to a single ThisGlideModule and supplies a factory, so every
 * request manager Glide builds through it is a GlideRequestManager. Options, component
 * registration and the manifest-parsing choice all come from that module, and no module classes
 * are excluded.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.calrolio.android.common.core.GlideRequestManager;
import com.calrolio.android.common.core.ThisGlideModule;

import java.util.Collections;
import java.util.Set;

/**
 * The class Glide looks up by name to run the app's module (ThisGlideModule) and hand out the
 * app's GlideRequestManager; Glide's annotation processor would write it, the build runs none.
 */
@SuppressWarnings("unused")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    /**
     * Created once with this object, so all three forwarding methods act on the same module
     * instance.
     */
    private final ThisGlideModule appGlideModule = new ThisGlideModule();

    /**
     * The context argument is neither kept nor used.
     */
    GeneratedAppGlideModuleImpl(Context context) {
    }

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
        // An empty set, so no other module class is skipped because of this one.
        return Collections.emptySet();
    }

    @Override
    RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
        return new RequestManagerRetriever.RequestManagerFactory() {
            @Override
            public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
                // Each call builds a new GlideRequestManager for the given lifecycle and tree
                // node.
                return new GlideRequestManager(glide, lifecycle, treeNode, context);
            }
        };
    }
}
