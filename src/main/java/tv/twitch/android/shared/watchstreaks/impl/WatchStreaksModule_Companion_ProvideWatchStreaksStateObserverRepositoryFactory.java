/*
 * Supplies a StateObserverRepository of WatchStreakMilestoneState from
 * WatchStreaksModule.Companion as a Dagger binding. One stateless factory instance is shared
 * through a holder class. Each get() asks the module for the repository again and throws when the
 * module returns null.
 */
package tv.twitch.android.shared.watchstreaks.impl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.watchstreaks.pub.WatchStreakMilestoneState;

public final class WatchStreaksModule_Companion_ProvideWatchStreaksStateObserverRepositoryFactory implements Factory<StateObserverRepository<WatchStreakMilestoneState>> {
    private WatchStreaksModule_Companion_ProvideWatchStreaksStateObserverRepositoryFactory() {
    }

    @Override
    public StateObserverRepository<WatchStreakMilestoneState> get() {
        // Nothing is cached here, so two get() calls share one repository only if the module
        // method or a Dagger scope makes them.
        return provideWatchStreaksStateObserverRepository();
    }

    public static WatchStreaksModule_Companion_ProvideWatchStreaksStateObserverRepositoryFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static StateObserverRepository<WatchStreakMilestoneState> provideWatchStreaksStateObserverRepository() {
        return Preconditions.checkNotNullFromProvides(WatchStreaksModule.Companion.provideWatchStreaksStateObserverRepository());
    }

    private static final class InstanceHolder {
        private static final WatchStreaksModule_Companion_ProvideWatchStreaksStateObserverRepositoryFactory INSTANCE = new WatchStreaksModule_Companion_ProvideWatchStreaksStateObserverRepositoryFactory();
    }
}
