/*
 * Supplies the SharedEventDispatcher of ViewerMilestonePubSubUpdate from
 * WatchStreaksDebugPubSubModule.Companion as a Dagger binding. The factory holds no state and is
 * shared through a lazily built holder instance. Each get() calls the module method again and
 * throws if it returns null.
 */
package tv.twitch.android.shared.watchstreaks.impl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.shared.watchstreaks.pub.ViewerMilestonePubSubUpdate;

public final class WatchStreaksDebugPubSubModule_Companion_ProvideViewerMilestoneDebugPubSubEventDispatcherFactory implements Factory<SharedEventDispatcher<ViewerMilestonePubSubUpdate>> {
    private WatchStreaksDebugPubSubModule_Companion_ProvideViewerMilestoneDebugPubSubEventDispatcherFactory() {
    }

    @Override
    public SharedEventDispatcher<ViewerMilestonePubSubUpdate> get() {
        // No result is cached here, so whether callers share one dispatcher rests on the module
        // method or on the scope Dagger applies.
        return provideViewerMilestoneDebugPubSubEventDispatcher();
    }

    public static WatchStreaksDebugPubSubModule_Companion_ProvideViewerMilestoneDebugPubSubEventDispatcherFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static SharedEventDispatcher<ViewerMilestonePubSubUpdate> provideViewerMilestoneDebugPubSubEventDispatcher() {
        return Preconditions.checkNotNullFromProvides(WatchStreaksDebugPubSubModule.Companion.provideViewerMilestoneDebugPubSubEventDispatcher());
    }

    private static final class InstanceHolder {
        private static final WatchStreaksDebugPubSubModule_Companion_ProvideViewerMilestoneDebugPubSubEventDispatcherFactory INSTANCE = new WatchStreaksDebugPubSubModule_Companion_ProvideViewerMilestoneDebugPubSubEventDispatcherFactory();
    }
}
