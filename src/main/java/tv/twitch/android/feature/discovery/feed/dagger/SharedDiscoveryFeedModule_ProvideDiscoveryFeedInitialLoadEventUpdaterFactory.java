package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.feature.discovery.feed.DiscoveryFeedLoadEvent;

/**
 * Pushes initial load events into the shared dispatcher, where provider subscribers receive them.
 */
public final class SharedDiscoveryFeedModule_ProvideDiscoveryFeedInitialLoadEventUpdaterFactory implements Factory<DataUpdater<DiscoveryFeedLoadEvent>> {
  public static DataUpdater<DiscoveryFeedLoadEvent> provideDiscoveryFeedInitialLoadEventUpdater(
      SharedEventDispatcher<DiscoveryFeedLoadEvent> shareEventDispatcher) {
    // Null from the module throws.
    return Preconditions.checkNotNullFromProvides(SharedDiscoveryFeedModule.INSTANCE.provideDiscoveryFeedInitialLoadEventUpdater(shareEventDispatcher));
  }
}
