/*
 * Exposes overflow menu visibility events as a DataUpdater by passing a SharedEventDispatcher to
 * SharedDiscoveryFeedModule.INSTANCE. It matches the provider factory in shape: one Provider of
 * dispatcher in, one wrapper out, with the module reached as a singleton rather than stored.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.feature.discovery.feed.overflow.DiscoveryFeedOverflowMenuVisibilityEvent;

public final class SharedDiscoveryFeedModule_ProvideDiscoveryFeedOverflowVisibilityEventUpdaterFactory implements Factory<DataUpdater<DiscoveryFeedOverflowMenuVisibilityEvent>> {
  /**
   * Held as a Provider so the dispatcher is looked up on each get(); if the binding behind it is
   * scoped, this updater and the DataProvider factory receive the same dispatcher.
   */
  private final Provider<SharedEventDispatcher<DiscoveryFeedOverflowMenuVisibilityEvent>> dispatcherProvider;

  public SharedDiscoveryFeedModule_ProvideDiscoveryFeedOverflowVisibilityEventUpdaterFactory(
      Provider<SharedEventDispatcher<DiscoveryFeedOverflowMenuVisibilityEvent>> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DataUpdater<DiscoveryFeedOverflowMenuVisibilityEvent> get() {
    // The module call runs only after the dispatcher is resolved; a null DataUpdater throws a
    // NullPointerException.
    return provideDiscoveryFeedOverflowVisibilityEventUpdater(dispatcherProvider.get());
  }

  public static DataUpdater<DiscoveryFeedOverflowMenuVisibilityEvent> provideDiscoveryFeedOverflowVisibilityEventUpdater(
      SharedEventDispatcher<DiscoveryFeedOverflowMenuVisibilityEvent> dispatcher) {
    return Preconditions.checkNotNullFromProvides(SharedDiscoveryFeedModule.INSTANCE.provideDiscoveryFeedOverflowVisibilityEventUpdater(dispatcher));
  }

  public static SharedDiscoveryFeedModule_ProvideDiscoveryFeedOverflowVisibilityEventUpdaterFactory create(Provider<SharedEventDispatcher<DiscoveryFeedOverflowMenuVisibilityEvent>> dispatcherProvider) {
    return new SharedDiscoveryFeedModule_ProvideDiscoveryFeedOverflowVisibilityEventUpdaterFactory(dispatcherProvider);
  }
}
