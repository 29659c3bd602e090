/*
 * Supplies a DataProvider<BroadcastOverlayState>. It resolves a StateObserverRepository from
 * repositoryProvider and passes it to the module's provideOverlayExpandedStateProvider. Readers
 * see the updater factory's writes only if both factories get the same repository instance.
 */
package tv.twitch.android.broadcast.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.broadcast.gamebroadcast.overlay.BroadcastOverlayState;
import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;

public final class BroadcastOverlayModule_ProvideOverlayExpandedStateProviderFactory implements Factory<DataProvider<BroadcastOverlayState>> {
  private final BroadcastOverlayModule module;

  /**
   * Resolved on each get call and never cached, so the scoping of this provider decides which
   * repository is read.
   */
  private final Provider<StateObserverRepository<BroadcastOverlayState>> repositoryProvider;

  public BroadcastOverlayModule_ProvideOverlayExpandedStateProviderFactory(
      BroadcastOverlayModule module,
      Provider<StateObserverRepository<BroadcastOverlayState>> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataProvider<BroadcastOverlayState> get() {
    // Each call resolves a repository and asks the module again.
    return provideOverlayExpandedStateProvider(module, repositoryProvider.get());
  }

  public static BroadcastOverlayModule_ProvideOverlayExpandedStateProviderFactory create(
      BroadcastOverlayModule module,
      Provider<StateObserverRepository<BroadcastOverlayState>> repositoryProvider) {
    return new BroadcastOverlayModule_ProvideOverlayExpandedStateProviderFactory(module, repositoryProvider);
  }

  public static DataProvider<BroadcastOverlayState> provideOverlayExpandedStateProvider(
      BroadcastOverlayModule instance, StateObserverRepository<BroadcastOverlayState> repository) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never get null.
    return Preconditions.checkNotNullFromProvides(instance.provideOverlayExpandedStateProvider(repository));
  }
}
