/*
 * Supplies StateObserverRepository<BroadcastOverlayState> by calling the module's
 * provideOverlayExpandedStateRepository, which takes no inputs. The overlay state provider and
 * updater factories take a Provider of this same type.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.broadcast.gamebroadcast.overlay.BroadcastOverlayState;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class BroadcastOverlayModule_ProvideOverlayExpandedStateRepositoryFactory implements Factory<StateObserverRepository<BroadcastOverlayState>> {
  private final BroadcastOverlayModule module;

  public BroadcastOverlayModule_ProvideOverlayExpandedStateRepositoryFactory(
      BroadcastOverlayModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<BroadcastOverlayState> get() {
    // Each call asks the module again. Any single-instance behaviour must come from the module or
    // from whatever wraps this factory.
    return provideOverlayExpandedStateRepository(module);
  }

  public static BroadcastOverlayModule_ProvideOverlayExpandedStateRepositoryFactory create(
      BroadcastOverlayModule module) {
    return new BroadcastOverlayModule_ProvideOverlayExpandedStateRepositoryFactory(module);
  }

  public static StateObserverRepository<BroadcastOverlayState> provideOverlayExpandedStateRepository(
      BroadcastOverlayModule instance) {
    // A null result from the module causes a NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideOverlayExpandedStateRepository());
  }
}
