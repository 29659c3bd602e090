/*
 * Builds the DataProvider<ExtendedPlayerMetadataState> that Dagger injects. It pulls a
 * StateObserverRepository from an injected Provider and hands it to
 * CommonOverlayDataModule.provideExtendedPlayerMetadataEventProvider. Dagger's graph calls the
 * instance get(), while the static method lets callers pass a repository directly. Both routes end
 * in the same null check.
 */
package tv.twitch.android.shared.player.overlay.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.core.data.source.StateObserverRepository;
import tv.twitch.android.shared.theatre.data.pub.model.ExtendedPlayerMetadataState;

public final class CommonOverlayDataModule_ProvideExtendedPlayerMetadataEventProviderFactory implements Factory<DataProvider<ExtendedPlayerMetadataState>> {
  private final CommonOverlayDataModule module;
  /**
   * Kept as a Provider and only queried inside get(), so building this factory does not resolve
   * the repository.
   */
  private final Provider<StateObserverRepository<ExtendedPlayerMetadataState>> extendedPlayerMetadataStateRepositoryProvider;

  public CommonOverlayDataModule_ProvideExtendedPlayerMetadataEventProviderFactory(CommonOverlayDataModule module, Provider<StateObserverRepository<ExtendedPlayerMetadataState>> extendedPlayerMetadataStateRepositoryProvider) {
    this.module = module;
    this.extendedPlayerMetadataStateRepositoryProvider = extendedPlayerMetadataStateRepositoryProvider;
  }

  @Override
  public DataProvider<ExtendedPlayerMetadataState> get() {
    // Nothing is cached here: each call fetches the repository and runs the module method again.
    // Whether callers share one provider depends on what the injected Provider returns.
    return provideExtendedPlayerMetadataEventProvider(module, extendedPlayerMetadataStateRepositoryProvider.get());
  }

  public static CommonOverlayDataModule_ProvideExtendedPlayerMetadataEventProviderFactory create(CommonOverlayDataModule module, Provider<StateObserverRepository<ExtendedPlayerMetadataState>> extendedPlayerMetadataStateRepositoryProvider) {
    return new CommonOverlayDataModule_ProvideExtendedPlayerMetadataEventProviderFactory(module, extendedPlayerMetadataStateRepositoryProvider);
  }

  public static DataProvider<ExtendedPlayerMetadataState> provideExtendedPlayerMetadataEventProvider(CommonOverlayDataModule module, StateObserverRepository<ExtendedPlayerMetadataState> extendedPlayerMetadataStateRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null provider never reaches injection sites.
    return Preconditions.checkNotNullFromProvides(module.provideExtendedPlayerMetadataEventProvider(extendedPlayerMetadataStateRepository));
  }
}
