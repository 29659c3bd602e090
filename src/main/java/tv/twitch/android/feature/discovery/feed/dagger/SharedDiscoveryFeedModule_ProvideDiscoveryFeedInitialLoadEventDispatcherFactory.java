package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.feature.discovery.feed.DiscoveryFeedLoadEvent;

/**
 * Dispatcher for initial load events, shared by the provider and updater below.
 */
public final class SharedDiscoveryFeedModule_ProvideDiscoveryFeedInitialLoadEventDispatcherFactory implements Factory<SharedEventDispatcher<DiscoveryFeedLoadEvent>> {
  public static SharedEventDispatcher<DiscoveryFeedLoadEvent> provideDiscoveryFeedInitialLoadEventDispatcher(
      ) {
    // Null from the object module throws here.
    return Preconditions.checkNotNullFromProvides(SharedDiscoveryFeedModule.INSTANCE.provideDiscoveryFeedInitialLoadEventDispatcher());
  }
}
