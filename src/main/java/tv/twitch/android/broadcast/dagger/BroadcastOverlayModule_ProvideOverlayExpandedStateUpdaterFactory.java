/*
 * Supplies a DataUpdater<BroadcastOverlayState>. It resolves a StateObserverRepository from
 * repositoryProvider and passes it to the module's provideOverlayExpandedStateUpdater. State
 * written through the result is visible to the provider side only when both share one repository
 * instance.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.broadcast.gamebroadcast.overlay.BroadcastOverlayState;
import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class BroadcastOverlayModule_ProvideOverlayExpandedStateUpdaterFactory implements Factory<DataUpdater<BroadcastOverlayState>> {
  private final BroadcastOverlayModule module;

  /**
   * Resolved again on every get call, so its scoping decides which repository the updater writes
   * into.
   */
  private final Provider<StateObserverRepository<BroadcastOverlayState>> repositoryProvider;

  public BroadcastOverlayModule_ProvideOverlayExpandedStateUpdaterFactory(
      BroadcastOverlayModule module,
      Provider<StateObserverRepository<BroadcastOverlayState>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataUpdater<BroadcastOverlayState> get() {
    // Nothing is cached, so each call asks the module for an updater built around the repository
    // resolved at that moment.
    return provideOverlayExpandedStateUpdater(module, repositoryProvider.get());
  }

  public static BroadcastOverlayModule_ProvideOverlayExpandedStateUpdaterFactory create(
      BroadcastOverlayModule module,
      Provider<StateObserverRepository<BroadcastOverlayState>> repositoryProvider) {
    return new BroadcastOverlayModule_ProvideOverlayExpandedStateUpdaterFactory(module, repositoryProvider);
  }

  public static DataUpdater<BroadcastOverlayState> provideOverlayExpandedStateUpdater(
      BroadcastOverlayModule instance, StateObserverRepository<BroadcastOverlayState> repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so an
    // updater is always returned.
    return Preconditions.checkNotNullFromProvides(instance.provideOverlayExpandedStateUpdater(repository));
  }
}
