/*
 * Supplies the StateObserverRepository<ExtendedPlayerMetadataState> by calling
 * CommonOverlayDataModule.provideExtendedPlayerMetadataEventRepository, which takes no inputs
 * besides the module itself.
 */
package tv.twitch.android.shared.player.overlay.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.theatre.data.pub.model.ExtendedPlayerMetadataState;

public final class CommonOverlayDataModule_ProvideExtendedPlayerMetadataEventRepositoryFactory implements Factory<StateObserverRepository<ExtendedPlayerMetadataState>> {
  private final CommonOverlayDataModule module;

  public CommonOverlayDataModule_ProvideExtendedPlayerMetadataEventRepositoryFactory(CommonOverlayDataModule module) {
    this.module = module;
  }

  @Override
  public StateObserverRepository<ExtendedPlayerMetadataState> get() {
    // No instance is kept here, so every get() asks the module for the repository again.
    return provideExtendedPlayerMetadataEventRepository(module);
  }

  public static CommonOverlayDataModule_ProvideExtendedPlayerMetadataEventRepositoryFactory create(CommonOverlayDataModule module) {
    return new CommonOverlayDataModule_ProvideExtendedPlayerMetadataEventRepositoryFactory(module);
  }

  public static StateObserverRepository<ExtendedPlayerMetadataState> provideExtendedPlayerMetadataEventRepository(CommonOverlayDataModule module) {
    // Throws a NullPointerException when the module method returns null instead of passing the
    // null on to dependents.
    return Preconditions.checkNotNullFromProvides(module.provideExtendedPlayerMetadataEventRepository());
  }
}
