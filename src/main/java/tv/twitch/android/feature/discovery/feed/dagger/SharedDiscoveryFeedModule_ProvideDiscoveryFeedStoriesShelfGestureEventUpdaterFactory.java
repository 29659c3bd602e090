/*
 * Wraps the stories-shelf gesture SharedEventDispatcher as a DataUpdater of
 * DiscoveryFeedStoriesShelfGestureEvent through SharedDiscoveryFeedModule.INSTANCE. Code holding
 * this updater sees only the write side of the dispatcher. Whoever reads gesture events receives
 * them only if it listens on the same dispatcher instance this factory was given.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.models.discoveryfeed.DiscoveryFeedStoriesShelfGestureEvent;

public final class SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfGestureEventUpdaterFactory implements Factory<DataUpdater<DiscoveryFeedStoriesShelfGestureEvent>> {
  /**
   * Resolved lazily in get(), not at construction.
   */
  private final Provider<SharedEventDispatcher<DiscoveryFeedStoriesShelfGestureEvent>> shareEventDispatcherProvider;

  public SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfGestureEventUpdaterFactory(Provider<SharedEventDispatcher<DiscoveryFeedStoriesShelfGestureEvent>> shareEventDispatcherProvider) {
    this.shareEventDispatcherProvider = shareEventDispatcherProvider;
  }

  @Override
  public DataUpdater<DiscoveryFeedStoriesShelfGestureEvent> get() {
    // The dispatcher is fetched and wrapped again on each call, and no updater is cached between
    // calls.
    return provideDiscoveryFeedStoriesShelfGestureEventUpdater(this.shareEventDispatcherProvider.get());
  }

  public static SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfGestureEventUpdaterFactory create(Provider<SharedEventDispatcher<DiscoveryFeedStoriesShelfGestureEvent>> shareEventDispatcherProvider) {
    return new SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfGestureEventUpdaterFactory(shareEventDispatcherProvider);
  }

  public static DataUpdater<DiscoveryFeedStoriesShelfGestureEvent> provideDiscoveryFeedStoriesShelfGestureEventUpdater(
      SharedEventDispatcher<DiscoveryFeedStoriesShelfGestureEvent> shareEventDispatcher) {
    // A null DataUpdater from the module throws a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(SharedDiscoveryFeedModule.INSTANCE.provideDiscoveryFeedStoriesShelfGestureEventUpdater(shareEventDispatcher));
  }
}
