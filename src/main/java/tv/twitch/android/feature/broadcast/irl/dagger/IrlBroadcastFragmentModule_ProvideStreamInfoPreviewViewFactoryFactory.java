package tv.twitch.android.feature.broadcast.irl.dagger;

import android.content.ContextWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.creator.stream.info.StreamInfoPreviewViewDelegateFactory;

/**
 * Builds the stream info preview view factory from the injected ContextWrapper; a null result
 * throws.
 */
public final class IrlBroadcastFragmentModule_ProvideStreamInfoPreviewViewFactoryFactory implements Factory<StreamInfoPreviewViewDelegateFactory> {
    public static StreamInfoPreviewViewDelegateFactory provideStreamInfoPreviewViewFactory(IrlBroadcastFragmentModule module, ContextWrapper contextWrapper) {
        StreamInfoPreviewViewDelegateFactory provideStreamInfoPreviewViewFactory = module.provideStreamInfoPreviewViewFactory(contextWrapper);
        Preconditions.checkNotNullFromProvides(provideStreamInfoPreviewViewFactory);
        return provideStreamInfoPreviewViewFactory;
    }
}
