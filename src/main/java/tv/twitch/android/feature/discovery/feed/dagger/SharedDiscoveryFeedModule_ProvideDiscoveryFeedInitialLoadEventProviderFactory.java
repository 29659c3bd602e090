/*
 * Wraps the initial-load SharedEventDispatcher as a DataProvider of DiscoveryFeedLoadEvent through
 * SharedDiscoveryFeedModule.INSTANCE. The initial-load updater factory takes the same dispatcher
 * type, so load events published there reach readers here only if both are given one dispatcher
 * instance.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.feature.discovery.feed.DiscoveryFeedLoadEvent;

public final class SharedDiscoveryFeedModule_ProvideDiscoveryFeedInitialLoadEventProviderFactory implements Factory<DataProvider<DiscoveryFeedLoadEvent>> {
  /**
   * Resolved lazily in get(), not at construction.
   */
  private final Provider<SharedEventDispatcher<DiscoveryFeedLoadEvent>> shareEventDispatcherProvider;

  public SharedDiscoveryFeedModule_ProvideDiscoveryFeedInitialLoadEventProviderFactory(Provider<SharedEventDispatcher<DiscoveryFeedLoadEvent>> shareEventDispatcherProvider) {
    this.shareEventDispatcherProvider = shareEventDispatcherProvider;
  }

  @Override
  public DataProvider<DiscoveryFeedLoadEvent> get() {
    // The dispatcher is fetched and wrapped on each call, with no caching.
    return provideDiscoveryFeedInitialLoadEventProvider(this.shareEventDispatcherProvider.get());
  }

  public static SharedDiscoveryFeedModule_ProvideDiscoveryFeedInitialLoadEventProviderFactory create(Provider<SharedEventDispatcher<DiscoveryFeedLoadEvent>> shareEventDispatcherProvider) {
    return new SharedDiscoveryFeedModule_ProvideDiscoveryFeedInitialLoadEventProviderFactory(shareEventDispatcherProvider);
  }

  public static DataProvider<DiscoveryFeedLoadEvent> provideDiscoveryFeedInitialLoadEventProvider(
      SharedEventDispatcher<DiscoveryFeedLoadEvent> shareEventDispatcher) {
    // A null DataProvider from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SharedDiscoveryFeedModule.INSTANCE.provideDiscoveryFeedInitialLoadEventProvider(shareEventDispatcher));
  }
}
