package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.feature.discovery.feed.signals.DiscoveryFeedExplicitSignalsEvent;

/**
 * The read side of explicit signals, built over the injected dispatcher, so it only sees events
 * sent through that same dispatcher.
 */
public final class SharedDiscoveryFeedModule_ProvideDiscoveryFeedExplicitSignalsEventProviderFactory implements Factory<DataProvider<DiscoveryFeedExplicitSignalsEvent>> {
  public static DataProvider<DiscoveryFeedExplicitSignalsEvent> provideDiscoveryFeedExplicitSignalsEventProvider(
      SharedEventDispatcher<DiscoveryFeedExplicitSignalsEvent> shareEventDispatcher) {
    // Null from the module throws.
    return Preconditions.checkNotNullFromProvides(SharedDiscoveryFeedModule.INSTANCE.provideDiscoveryFeedExplicitSignalsEventProvider(shareEventDispatcher));
  }
}
