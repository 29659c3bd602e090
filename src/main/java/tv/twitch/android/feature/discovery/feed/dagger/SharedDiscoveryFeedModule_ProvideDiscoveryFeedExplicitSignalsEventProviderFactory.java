/*
 * Wraps the explicit-signals SharedEventDispatcher as a DataProvider of
 * DiscoveryFeedExplicitSignalsEvent through SharedDiscoveryFeedModule.INSTANCE. Readers get only
 * the DataProvider view, while the updater factory in this package builds a DataUpdater from the
 * same dispatcher type. Events pass from one side to the other only if both receive the same
 * dispatcher.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.feature.discovery.feed.signals.DiscoveryFeedExplicitSignalsEvent;

public final class SharedDiscoveryFeedModule_ProvideDiscoveryFeedExplicitSignalsEventProviderFactory implements Factory<DataProvider<DiscoveryFeedExplicitSignalsEvent>> {
  /**
   * Resolved lazily in get(), not at construction.
   */
  private final Provider<SharedEventDispatcher<DiscoveryFeedExplicitSignalsEvent>> shareEventDispatcherProvider;

  public SharedDiscoveryFeedModule_ProvideDiscoveryFeedExplicitSignalsEventProviderFactory(Provider<SharedEventDispatcher<DiscoveryFeedExplicitSignalsEvent>> shareEventDispatcherProvider) {
    this.shareEventDispatcherProvider = shareEventDispatcherProvider;
  }

  @Override
  public DataProvider<DiscoveryFeedExplicitSignalsEvent> get() {
    // The dispatcher is fetched and wrapped on each call, and nothing is cached.
    return provideDiscoveryFeedExplicitSignalsEventProvider(this.shareEventDispatcherProvider.get());
  }

  public static SharedDiscoveryFeedModule_ProvideDiscoveryFeedExplicitSignalsEventProviderFactory create(Provider<SharedEventDispatcher<DiscoveryFeedExplicitSignalsEvent>> shareEventDispatcherProvider) {
    return new SharedDiscoveryFeedModule_ProvideDiscoveryFeedExplicitSignalsEventProviderFactory(shareEventDispatcherProvider);
  }

  public static DataProvider<DiscoveryFeedExplicitSignalsEvent> provideDiscoveryFeedExplicitSignalsEventProvider(
      SharedEventDispatcher<DiscoveryFeedExplicitSignalsEvent> shareEventDispatcher) {
    // A null DataProvider from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SharedDiscoveryFeedModule.INSTANCE.provideDiscoveryFeedExplicitSignalsEventProvider(shareEventDispatcher));
  }
}
