/*
 * Supplies the SharedEventDispatcher for DiscoveryFeedStoriesShelfGestureEvent from
 * SharedDiscoveryFeedModule.INSTANCE, with no inputs. The gesture updater factory in this package
 * takes a dispatcher of this type as its only input.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.models.discoveryfeed.DiscoveryFeedStoriesShelfGestureEvent;

public final class SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfGestureEventDispatcherFactory implements Factory<SharedEventDispatcher<DiscoveryFeedStoriesShelfGestureEvent>> {
  public SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfGestureEventDispatcherFactory() {
  }

  @Override
  public SharedEventDispatcher<DiscoveryFeedStoriesShelfGestureEvent> get() {
    // Each get() calls the module again, and the factory keeps no instance.
    return provideDiscoveryFeedStoriesShelfGestureEventDispatcher();
  }

  public static SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfGestureEventDispatcherFactory create() {
    return new SharedDiscoveryFeedModule_ProvideDiscoveryFeedStoriesShelfGestureEventDispatcherFactory();
  }

  public static SharedEventDispatcher<DiscoveryFeedStoriesShelfGestureEvent> provideDiscoveryFeedStoriesShelfGestureEventDispatcher(
      ) {
    // A null dispatcher from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SharedDiscoveryFeedModule.INSTANCE.provideDiscoveryFeedStoriesShelfGestureEventDispatcher());
  }
}
