/*
 * Supplies a SharedEventDispatcher for DiscoveryFeedOverflowMenuVisibilityEvent from a no-argument
 * static Companion method. The factory has no fields, so whether every injection point shares one
 * dispatcher is decided by the Companion method or by scoping, not here.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.feature.discovery.feed.overflow.DiscoveryFeedOverflowMenuVisibilityEvent;

public final class DiscoveryFeedPagerSharedDataModule_Companion_ProvideDiscoveryFeedOverflowVisibilityEventDispatcherFactory implements Factory<SharedEventDispatcher<DiscoveryFeedOverflowMenuVisibilityEvent>> {
  public DiscoveryFeedPagerSharedDataModule_Companion_ProvideDiscoveryFeedOverflowVisibilityEventDispatcherFactory() {
  }

  @Override
  public SharedEventDispatcher<DiscoveryFeedOverflowMenuVisibilityEvent> get() {
    // Each get() calls the Companion method again.
    return provideDiscoveryFeedOverflowVisibilityEventDispatcher();
  }

  public static DiscoveryFeedPagerSharedDataModule_Companion_ProvideDiscoveryFeedOverflowVisibilityEventDispatcherFactory create() {
    return new DiscoveryFeedPagerSharedDataModule_Companion_ProvideDiscoveryFeedOverflowVisibilityEventDispatcherFactory();
  }

  public static SharedEventDispatcher<DiscoveryFeedOverflowMenuVisibilityEvent> provideDiscoveryFeedOverflowVisibilityEventDispatcher(
      ) {
    // A null from the Companion method throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(DiscoveryFeedPagerSharedDataModule.Companion.provideDiscoveryFeedOverflowVisibilityEventDispatcher());
  }
}
