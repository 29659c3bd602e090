/*
 * Wraps the explicit-signals SharedEventDispatcher as a DataUpdater of
 * DiscoveryFeedExplicitSignalsEvent through SharedDiscoveryFeedModule.INSTANCE. It is the
 * write-side counterpart of the provider factory for this event type, and the two are joined only
 * through the dispatcher instance each one receives.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.feature.discovery.feed.signals.DiscoveryFeedExplicitSignalsEvent;

public final class SharedDiscoveryFeedModule_ProvideDiscoveryFeedExplicitSignalsEventUpdaterFactory implements Factory<DataUpdater<DiscoveryFeedExplicitSignalsEvent>> {
  /**
   * Resolved lazily in get(), not at construction.
   */
  private final Provider<SharedEventDispatcher<DiscoveryFeedExplicitSignalsEvent>> shareEventDispatcherProvider;

  public SharedDiscoveryFeedModule_ProvideDiscoveryFeedExplicitSignalsEventUpdaterFactory(Provider<SharedEventDispatcher<DiscoveryFeedExplicitSignalsEvent>> shareEventDispatcherProvider) {
    this.shareEventDispatcherProvider = shareEventDispatcherProvider;
  }

  @Override
  public DataUpdater<DiscoveryFeedExplicitSignalsEvent> get() {
    // The dispatcher is fetched and wrapped again on each call, and no updater is kept.
    return provideDiscoveryFeedExplicitSignalsEventUpdater(this.shareEventDispatcherProvider.get());
  }

  public static SharedDiscoveryFeedModule_ProvideDiscoveryFeedExplicitSignalsEventUpdaterFactory create(Provider<SharedEventDispatcher<DiscoveryFeedExplicitSignalsEvent>> shareEventDispatcherProvider) {
    return new SharedDiscoveryFeedModule_ProvideDiscoveryFeedExplicitSignalsEventUpdaterFactory(shareEventDispatcherProvider);
  }

  public static DataUpdater<DiscoveryFeedExplicitSignalsEvent> provideDiscoveryFeedExplicitSignalsEventUpdater(
      SharedEventDispatcher<DiscoveryFeedExplicitSignalsEvent> shareEventDispatcher) {
    // A null DataUpdater from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SharedDiscoveryFeedModule.INSTANCE.provideDiscoveryFeedExplicitSignalsEventUpdater(shareEventDispatcher));
  }
}
