/*
 * Wraps the initial-load SharedEventDispatcher as a DataUpdater of DiscoveryFeedLoadEvent through
 * SharedDiscoveryFeedModule.INSTANCE. It is the write-side counterpart of the initial-load
 * provider factory, and the two connect only through the dispatcher instance each receives.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.feature.discovery.feed.DiscoveryFeedLoadEvent;

public final class SharedDiscoveryFeedModule_ProvideDiscoveryFeedInitialLoadEventUpdaterFactory implements Factory<DataUpdater<DiscoveryFeedLoadEvent>> {
  /**
   * Resolved lazily in get(), not at construction.
   */
  private final Provider<SharedEventDispatcher<DiscoveryFeedLoadEvent>> shareEventDispatcherProvider;

  public SharedDiscoveryFeedModule_ProvideDiscoveryFeedInitialLoadEventUpdaterFactory(Provider<SharedEventDispatcher<DiscoveryFeedLoadEvent>> shareEventDispatcherProvider) {
    this.shareEventDispatcherProvider = shareEventDispatcherProvider;
  }

  @Override
  public DataUpdater<DiscoveryFeedLoadEvent> get() {
    // The dispatcher is fetched and wrapped again on each call, and no updater is kept.
    return provideDiscoveryFeedInitialLoadEventUpdater(this.shareEventDispatcherProvider.get());
  }

  public static SharedDiscoveryFeedModule_ProvideDiscoveryFeedInitialLoadEventUpdaterFactory create(Provider<SharedEventDispatcher<DiscoveryFeedLoadEvent>> shareEventDispatcherProvider) {
    return new SharedDiscoveryFeedModule_ProvideDiscoveryFeedInitialLoadEventUpdaterFactory(shareEventDispatcherProvider);
  }

  public static DataUpdater<DiscoveryFeedLoadEvent> provideDiscoveryFeedInitialLoadEventUpdater(
      SharedEventDispatcher<DiscoveryFeedLoadEvent> shareEventDispatcher) {
    // A null DataUpdater from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SharedDiscoveryFeedModule.INSTANCE.provideDiscoveryFeedInitialLoadEventUpdater(shareEventDispatcher));
  }
}
