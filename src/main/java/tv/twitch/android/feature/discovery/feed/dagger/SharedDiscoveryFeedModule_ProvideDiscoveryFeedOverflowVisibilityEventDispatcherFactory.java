/*
 * Supplies the SharedEventDispatcher for overflow menu visibility events from the
 * SharedDiscoveryFeedModule singleton, reached through its INSTANCE field, so no module object is
 * stored. With no inputs, create() returns a new stateless factory.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.feature.discovery.feed.overflow.DiscoveryFeedOverflowMenuVisibilityEvent;

public final class SharedDiscoveryFeedModule_ProvideDiscoveryFeedOverflowVisibilityEventDispatcherFactory implements Factory<SharedEventDispatcher<DiscoveryFeedOverflowMenuVisibilityEvent>> {
  @Override
  public SharedEventDispatcher<DiscoveryFeedOverflowMenuVisibilityEvent> get() {
    return provideDiscoveryFeedOverflowVisibilityEventDispatcher();
  }

  public static SharedEventDispatcher<DiscoveryFeedOverflowMenuVisibilityEvent> provideDiscoveryFeedOverflowVisibilityEventDispatcher() {
    // Each get() calls the module again; whether callers share one dispatcher is decided by the
    // module method or the binding's scope, not by this factory.
    return Preconditions.checkNotNullFromProvides(SharedDiscoveryFeedModule.INSTANCE.provideDiscoveryFeedOverflowVisibilityEventDispatcher());
  }

  public static SharedDiscoveryFeedModule_ProvideDiscoveryFeedOverflowVisibilityEventDispatcherFactory create() {
    return new SharedDiscoveryFeedModule_ProvideDiscoveryFeedOverflowVisibilityEventDispatcherFactory();
  }
}
