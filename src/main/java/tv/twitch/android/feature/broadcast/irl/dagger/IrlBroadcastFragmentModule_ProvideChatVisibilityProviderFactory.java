package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;

/**
 * Read side of the chat visibility repository; it reflects values set through the chat visibility
 * updater.
 */
public final class IrlBroadcastFragmentModule_ProvideChatVisibilityProviderFactory implements Factory<DataProvider<Boolean>> {
    public static DataProvider<Boolean> provideChatVisibilityProvider(IrlBroadcastFragmentModule module, StateObserverRepository<Boolean> stateObserverRepository) {
        DataProvider<Boolean> provideChatVisibilityProvider = module.provideChatVisibilityProvider(stateObserverRepository);
        Preconditions.checkNotNullFromProvides(provideChatVisibilityProvider);
        return provideChatVisibilityProvider;
    }
}
