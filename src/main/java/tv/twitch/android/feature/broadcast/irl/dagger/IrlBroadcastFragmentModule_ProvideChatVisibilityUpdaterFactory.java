package tv.twitch.android.feature.broadcast.irl.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;

/**
 * Write side of chat visibility; values set here reach the chat visibility provider through the
 * shared repository.
 */
public final class IrlBroadcastFragmentModule_ProvideChatVisibilityUpdaterFactory implements Factory<DataUpdater<Boolean>> {
    public static DataUpdater<Boolean> provideChatVisibilityUpdater(IrlBroadcastFragmentModule module, StateObserverRepository<Boolean> stateObserverRepository) {
        DataUpdater<Boolean> provideChatVisibilityUpdater = module.provideChatVisibilityUpdater(stateObserverRepository);
        Preconditions.checkNotNullFromProvides(provideChatVisibilityUpdater);
        return provideChatVisibilityUpdater;
    }
}
