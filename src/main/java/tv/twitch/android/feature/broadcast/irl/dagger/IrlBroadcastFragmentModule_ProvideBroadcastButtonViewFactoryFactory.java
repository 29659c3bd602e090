package tv.twitch.android.feature.broadcast.irl.dagger;

import android.content.ContextWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.broadcast.ui.BroadcastButtonViewFactory;

/**
 * Builds the broadcast button view factory from the injected ContextWrapper; a null return from
 * the module throws here.
 */
public final class IrlBroadcastFragmentModule_ProvideBroadcastButtonViewFactoryFactory implements Factory<BroadcastButtonViewFactory> {
    public static BroadcastButtonViewFactory provideBroadcastButtonViewFactory(IrlBroadcastFragmentModule module, ContextWrapper contextWrapper) {
        BroadcastButtonViewFactory provideBroadcastButtonViewFactory = module.provideBroadcastButtonViewFactory(contextWrapper);
        Preconditions.checkNotNullFromProvides(provideBroadcastButtonViewFactory);
        return provideBroadcastButtonViewFactory;
    }
}
