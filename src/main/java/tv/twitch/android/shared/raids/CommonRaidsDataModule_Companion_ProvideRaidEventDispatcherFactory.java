/*
 * Supplies the shared raid event dispatcher to Dagger. Both get() and the static
 * provideRaidEventDispatcher() call the companion's provider method. The factory holds no state,
 * so a single instance, built lazily in a nested holder class, is returned by every create() call.
 */
package tv.twitch.android.shared.raids;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;

public final class CommonRaidsDataModule_Companion_ProvideRaidEventDispatcherFactory implements Factory<SharedEventDispatcher<RaidEvent>> {
    @Override // javax.inject.Provider
    public SharedEventDispatcher<RaidEvent> get() {
        return provideRaidEventDispatcher();
    }

    public static CommonRaidsDataModule_Companion_ProvideRaidEventDispatcherFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SharedEventDispatcher<RaidEvent> provideRaidEventDispatcher() {
        // checkNotNullFromProvides throws a NullPointerException if the companion returns null, so
        // this binding never injects a null dispatcher.
        return Preconditions.checkNotNullFromProvides(CommonRaidsDataModule.Companion.provideRaidEventDispatcher());
    }

    private static final class InstanceHolder {
        private static final CommonRaidsDataModule_Companion_ProvideRaidEventDispatcherFactory INSTANCE = new CommonRaidsDataModule_Companion_ProvideRaidEventDispatcherFactory();

        private InstanceHolder() {
        }
    }
}
