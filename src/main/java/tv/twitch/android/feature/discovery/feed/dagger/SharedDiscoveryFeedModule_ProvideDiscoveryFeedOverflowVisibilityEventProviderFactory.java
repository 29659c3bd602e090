/*
 * Exposes overflow menu visibility events as a DataProvider by handing a SharedEventDispatcher to
 * SharedDiscoveryFeedModule.INSTANCE. Together with the updater factory, which takes the same kind
 * of dispatcher, it gives one part of the code a DataProvider and another a DataUpdater built from
 * a dispatcher of the same event type.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.feature.discovery.feed.overflow.DiscoveryFeedOverflowMenuVisibilityEvent;

public final class SharedDiscoveryFeedModule_ProvideDiscoveryFeedOverflowVisibilityEventProviderFactory implements Factory<DataProvider<DiscoveryFeedOverflowMenuVisibilityEvent>> {
  /**
   * Resolved only inside get(), so the dispatcher is obtained when a DataProvider is requested,
   * not when the factory is built.
   */
  private final Provider<SharedEventDispatcher<DiscoveryFeedOverflowMenuVisibilityEvent>> dispatcherProvider;

  public SharedDiscoveryFeedModule_ProvideDiscoveryFeedOverflowVisibilityEventProviderFactory(
      Provider<SharedEventDispatcher<DiscoveryFeedOverflowMenuVisibilityEvent>> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DataProvider<DiscoveryFeedOverflowMenuVisibilityEvent> get() {
    // A null DataProvider from the module throws a NullPointerException; the dispatcher itself is
    // passed on with no check here.
    return provideDiscoveryFeedOverflowVisibilityEventProvider(dispatcherProvider.get());
  }

  public static DataProvider<DiscoveryFeedOverflowMenuVisibilityEvent> provideDiscoveryFeedOverflowVisibilityEventProvider(
      SharedEventDispatcher<DiscoveryFeedOverflowMenuVisibilityEvent> dispatcher) {
    return Preconditions.checkNotNullFromProvides(SharedDiscoveryFeedModule.INSTANCE.provideDiscoveryFeedOverflowVisibilityEventProvider(dispatcher));
  }

  public static SharedDiscoveryFeedModule_ProvideDiscoveryFeedOverflowVisibilityEventProviderFactory create(Provider<SharedEventDispatcher<DiscoveryFeedOverflowMenuVisibilityEvent>> dispatcherProvider) {
    return new SharedDiscoveryFeedModule_ProvideDiscoveryFeedOverflowVisibilityEventProviderFactory(dispatcherProvider);
  }
}
