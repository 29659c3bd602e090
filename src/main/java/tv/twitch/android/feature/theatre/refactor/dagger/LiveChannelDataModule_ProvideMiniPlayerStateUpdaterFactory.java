/*
 * Supplies a MiniPlayerStateUpdater by resolving a MiniPlayerStateRepository and letting
 * LiveChannelDataModule expose it through the updater interface. Code that injects the updater
 * sees only that interface, while the repository remains its own binding.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.theatre.refactor.datasource.MiniPlayerStateRepository;
import tv.twitch.android.shared.theatre.data.pub.MiniPlayerStateUpdater;

public final class LiveChannelDataModule_ProvideMiniPlayerStateUpdaterFactory implements Factory<MiniPlayerStateUpdater> {
  private final LiveChannelDataModule module;

  /**
   * The name starts with set, but this holds the Provider of MiniPlayerStateRepository, resolved
   * on each get().
   */
  private final Provider<MiniPlayerStateRepository> setMiniPlayerRepositoryProvider;

  public LiveChannelDataModule_ProvideMiniPlayerStateUpdaterFactory(LiveChannelDataModule module,
      Provider<MiniPlayerStateRepository> setMiniPlayerRepositoryProvider) {
    this.module = module;
    this.setMiniPlayerRepositoryProvider = setMiniPlayerRepositoryProvider;
  }

  @Override
  public MiniPlayerStateUpdater get() {
    return provideMiniPlayerStateUpdater(module, setMiniPlayerRepositoryProvider.get());
  }

  /**
   * Takes the resolved repository; throws NullPointerException if the module returns no updater.
   */
  public static MiniPlayerStateUpdater provideMiniPlayerStateUpdater(LiveChannelDataModule instance,
      MiniPlayerStateRepository setMiniPlayerRepositoryProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideMiniPlayerStateUpdater(setMiniPlayerRepositoryProvider));
  }
}
