/*
 * Supplies the SharedEventDispatcher for DiscoveryFeedLoadEvent from
 * SharedDiscoveryFeedModule.INSTANCE, with no inputs. The initial-load provider and updater
 * factories each take a dispatcher of this type.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.feature.discovery.feed.DiscoveryFeedLoadEvent;

public final class SharedDiscoveryFeedModule_ProvideDiscoveryFeedInitialLoadEventDispatcherFactory implements Factory<SharedEventDispatcher<DiscoveryFeedLoadEvent>> {
  public SharedDiscoveryFeedModule_ProvideDiscoveryFeedInitialLoadEventDispatcherFactory() {
  }

  @Override
  public SharedEventDispatcher<DiscoveryFeedLoadEvent> get() {
    // Each get() calls the module again, and this class holds no state.
    return provideDiscoveryFeedInitialLoadEventDispatcher();
  }

  public static SharedDiscoveryFeedModule_ProvideDiscoveryFeedInitialLoadEventDispatcherFactory create() {
    return new SharedDiscoveryFeedModule_ProvideDiscoveryFeedInitialLoadEventDispatcherFactory();
  }

  public static SharedEventDispatcher<DiscoveryFeedLoadEvent> provideDiscoveryFeedInitialLoadEventDispatcher(
      ) {
    // A null dispatcher from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SharedDiscoveryFeedModule.INSTANCE.provideDiscoveryFeedInitialLoadEventDispatcher());
  }
}
