/*
 * Builds the DataUpdater<ExtendedPlayerMetadataState> from a StateObserverRepository supplied
 * through an injected Provider, using
 * CommonOverlayDataModule.provideExtendedPlayerMetadataEventUpdater. The matching provider factory
 * takes the same repository type. Updates made through this object reach that provider's readers
 * only if both factories' Providers yield the same repository instance.
 */
package tv.twitch.android.shared.player.overlay.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.theatre.data.pub.model.ExtendedPlayerMetadataState;

public final class CommonOverlayDataModule_ProvideExtendedPlayerMetadataEventUpdaterFactory implements Factory<DataUpdater<ExtendedPlayerMetadataState>> {
  private final CommonOverlayDataModule module;
  /**
   * Resolved lazily inside get() rather than at construction time.
   */
  private final Provider<StateObserverRepository<ExtendedPlayerMetadataState>> extendedPlayerMetadataStateRepositoryProvider;

  public CommonOverlayDataModule_ProvideExtendedPlayerMetadataEventUpdaterFactory(CommonOverlayDataModule module, Provider<StateObserverRepository<ExtendedPlayerMetadataState>> extendedPlayerMetadataStateRepositoryProvider) {
    this.module = module;
    this.extendedPlayerMetadataStateRepositoryProvider = extendedPlayerMetadataStateRepositoryProvider;
  }

  @Override
  public DataUpdater<ExtendedPlayerMetadataState> get() {
    // Each call repeats the repository lookup and the module call; no updater is remembered
    // between calls.
    return provideExtendedPlayerMetadataEventUpdater(module, extendedPlayerMetadataStateRepositoryProvider.get());
  }

  public static CommonOverlayDataModule_ProvideExtendedPlayerMetadataEventUpdaterFactory create(CommonOverlayDataModule module, Provider<StateObserverRepository<ExtendedPlayerMetadataState>> extendedPlayerMetadataStateRepositoryProvider) {
    return new CommonOverlayDataModule_ProvideExtendedPlayerMetadataEventUpdaterFactory(module, extendedPlayerMetadataStateRepositoryProvider);
  }

  public static DataUpdater<ExtendedPlayerMetadataState> provideExtendedPlayerMetadataEventUpdater(CommonOverlayDataModule module, StateObserverRepository<ExtendedPlayerMetadataState> extendedPlayerMetadataStateRepository) {
    // A null from the module method causes a NullPointerException here rather than later at the
    // point of use.
    return Preconditions.checkNotNullFromProvides(module.provideExtendedPlayerMetadataEventUpdater(extendedPlayerMetadataStateRepository));
  }
}
