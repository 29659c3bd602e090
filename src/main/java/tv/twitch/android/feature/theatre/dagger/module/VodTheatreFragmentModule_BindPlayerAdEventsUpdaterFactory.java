package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.models.player.PlayerEvent;

/**
 * Factory exposing the ad-metadata SharedEventDispatcher through its DataUpdater side, for code
 * that pushes PlayerEvent.Metadata.Ads.
 */
public final class VodTheatreFragmentModule_BindPlayerAdEventsUpdaterFactory implements Factory<DataUpdater<PlayerEvent.Metadata.Ads>> {
    public static DataUpdater<PlayerEvent.Metadata.Ads> bindPlayerAdEventsUpdater(VodTheatreFragmentModule vodTheatreFragmentModule, SharedEventDispatcher<PlayerEvent.Metadata.Ads> sharedEventDispatcher) {
        // Writers and readers share events only if this dispatcher is the same instance that the
        // dispatcher factory provides to readers.
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.bindPlayerAdEventsUpdater(sharedEventDispatcher));
    }
}
