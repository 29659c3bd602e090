/*
 * Supplies the SharedEventDispatcher for DiscoveryFeedExplicitSignalsEvent from the static
 * INSTANCE of SharedDiscoveryFeedModule, with no inputs. The provider and updater factories for
 * this event type each take a dispatcher of this type as their only input.
 */
package tv.twitch.android.feature.discovery.feed.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.SharedEventDispatcher;
import tv.twitch.android.feature.discovery.feed.signals.DiscoveryFeedExplicitSignalsEvent;

public final class SharedDiscoveryFeedModule_ProvideDiscoveryFeedExplicitSignalsEventDispatcherFactory implements Factory<SharedEventDispatcher<DiscoveryFeedExplicitSignalsEvent>> {
  public SharedDiscoveryFeedModule_ProvideDiscoveryFeedExplicitSignalsEventDispatcherFactory() {
  }

  @Override
  public SharedEventDispatcher<DiscoveryFeedExplicitSignalsEvent> get() {
    // Calls the module again on each get(), and the factory holds no state.
    return provideDiscoveryFeedExplicitSignalsEventDispatcher();
  }

  public static SharedDiscoveryFeedModule_ProvideDiscoveryFeedExplicitSignalsEventDispatcherFactory create() {
    return new SharedDiscoveryFeedModule_ProvideDiscoveryFeedExplicitSignalsEventDispatcherFactory();
  }

  public static SharedEventDispatcher<DiscoveryFeedExplicitSignalsEvent> provideDiscoveryFeedExplicitSignalsEventDispatcher(
      ) {
    // A null dispatcher from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(SharedDiscoveryFeedModule.INSTANCE.provideDiscoveryFeedExplicitSignalsEventDispatcher());
  }
}
