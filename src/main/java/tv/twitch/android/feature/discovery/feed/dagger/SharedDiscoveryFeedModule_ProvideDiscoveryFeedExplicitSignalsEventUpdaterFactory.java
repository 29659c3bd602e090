package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.feature.discovery.feed.signals.DiscoveryFeedExplicitSignalsEvent;

/**
 * The write side of explicit signals over the same dispatcher as the provider; events sent here
 * reach subscribers of that provider.
 */
public final class SharedDiscoveryFeedModule_ProvideDiscoveryFeedExplicitSignalsEventUpdaterFactory implements Factory<DataUpdater<DiscoveryFeedExplicitSignalsEvent>> {
  public static DataUpdater<DiscoveryFeedExplicitSignalsEvent> provideDiscoveryFeedExplicitSignalsEventUpdater(
      SharedEventDispatcher<DiscoveryFeedExplicitSignalsEvent> shareEventDispatcher) {
    // Null from the module throws.
    return Preconditions.checkNotNullFromProvides(SharedDiscoveryFeedModule.INSTANCE.provideDiscoveryFeedExplicitSignalsEventUpdater(shareEventDispatcher));
  }
}
