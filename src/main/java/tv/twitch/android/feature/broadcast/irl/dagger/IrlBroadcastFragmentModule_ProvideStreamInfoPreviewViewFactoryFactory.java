/*
 * Supplies the StreamInfoPreviewViewDelegateFactory that the module builds from a ContextWrapper.
 * get() resolves the ContextWrapper provider first, then passes it to the static helper. The
 * helper asks the module for the delegate factory and rejects null. Nothing is cached, so every
 * get() runs both steps again.
 */
package tv.twitch.android.feature.broadcast.irl.dagger;

import android.content.ContextWrapper;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.creator.stream.info.StreamInfoPreviewViewDelegateFactory;

public final class IrlBroadcastFragmentModule_ProvideStreamInfoPreviewViewFactoryFactory implements Factory<StreamInfoPreviewViewDelegateFactory> {
    private final IrlBroadcastFragmentModule module;
    /**
     * Looked up on every get(), not at construction, so each delegate factory gets the
     * ContextWrapper the binding yields at that time.
     */
    private final Provider<ContextWrapper> contextWrapperProvider;

    public IrlBroadcastFragmentModule_ProvideStreamInfoPreviewViewFactoryFactory(IrlBroadcastFragmentModule module, Provider<ContextWrapper> contextWrapperProvider) {
        this.module = module;
        this.contextWrapperProvider = contextWrapperProvider;
    }

    @Override
    public StreamInfoPreviewViewDelegateFactory get() {
        return provideStreamInfoPreviewViewFactory(this.module, this.contextWrapperProvider.get());
    }

    public static IrlBroadcastFragmentModule_ProvideStreamInfoPreviewViewFactoryFactory create(IrlBroadcastFragmentModule module, Provider<ContextWrapper> contextWrapperProvider) {
        return new IrlBroadcastFragmentModule_ProvideStreamInfoPreviewViewFactoryFactory(module, contextWrapperProvider);
    }

    public static StreamInfoPreviewViewDelegateFactory provideStreamInfoPreviewViewFactory(IrlBroadcastFragmentModule module, ContextWrapper contextWrapper) {
        StreamInfoPreviewViewDelegateFactory provideStreamInfoPreviewViewFactory = module.provideStreamInfoPreviewViewFactory(contextWrapper);
        // A null delegate factory from the module causes a NullPointerException here.
        Preconditions.checkNotNullFromProvides(provideStreamInfoPreviewViewFactory);
        return provideStreamInfoPreviewViewFactory;
    }
}
