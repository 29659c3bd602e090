/*
 * Supplies the BroadcastButtonViewFactory by passing a ContextWrapper to the module. get() first
 * resolves the ContextWrapper provider, then calls the static helper. The helper asks the module
 * for the factory and throws if the module returned null. The result is not cached, so repeated
 * get() calls run the whole chain each time.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import android.content.ContextWrapper;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.broadcast.ui.BroadcastButtonViewFactory;

public final class IrlBroadcastFragmentModule_ProvideBroadcastButtonViewFactoryFactory implements Factory<BroadcastButtonViewFactory> {
    private final IrlBroadcastFragmentModule module;
    /**
     * This provider is resolved inside get(), not in the constructor, so the ContextWrapper is
     * looked up at each request.
     */
    private final Provider<ContextWrapper> contextWrapperProvider;

    public IrlBroadcastFragmentModule_ProvideBroadcastButtonViewFactoryFactory(IrlBroadcastFragmentModule module, Provider<ContextWrapper> contextWrapperProvider) {
        this.module = module;
        this.contextWrapperProvider = contextWrapperProvider;
    }

    @Override
    public BroadcastButtonViewFactory get() {
        return provideBroadcastButtonViewFactory(this.module, this.contextWrapperProvider.get());
    }

    public static IrlBroadcastFragmentModule_ProvideBroadcastButtonViewFactoryFactory create(IrlBroadcastFragmentModule module, Provider<ContextWrapper> contextWrapperProvider) {
        return new IrlBroadcastFragmentModule_ProvideBroadcastButtonViewFactoryFactory(module, contextWrapperProvider);
    }

    public static BroadcastButtonViewFactory provideBroadcastButtonViewFactory(IrlBroadcastFragmentModule module, ContextWrapper contextWrapper) {
        BroadcastButtonViewFactory provideBroadcastButtonViewFactory = module.provideBroadcastButtonViewFactory(contextWrapper);
        // Dagger's null check turns a null module result into a NullPointerException at this
        // point.
        Preconditions.checkNotNullFromProvides(provideBroadcastButtonViewFactory);
        return provideBroadcastButtonViewFactory;
    }
}
