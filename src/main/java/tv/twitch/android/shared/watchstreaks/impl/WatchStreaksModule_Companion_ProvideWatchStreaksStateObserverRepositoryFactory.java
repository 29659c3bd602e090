package tv.twitch.android.shared.watchstreaks.impl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestoneState;

/**
 * Supplies the milestone state repository, and a null from the module method fails here rather
 * than at a later call.
 */
public final class WatchStreaksModule_Companion_ProvideWatchStreaksStateObserverRepositoryFactory implements Factory<StateObserverRepository<WatchStreakMilestoneState>> {
    public static StateObserverRepository<WatchStreakMilestoneState> provideWatchStreaksStateObserverRepository() {
        return Preconditions.checkNotNullFromProvides(WatchStreaksModule.Companion.provideWatchStreaksStateObserverRepository());
    }
}
