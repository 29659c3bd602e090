/*
 * Produces a PlayerModeProvider by passing a PlayerModeRepository, taken from an injected
 * Provider, to CommonTheatreDataModule.providePlayerModeProvider.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.feature.theatre.refactor.datasource.PlayerModeRepository;
import tv.twitch.android.shared.theatre.data.pub.PlayerModeProvider;

public final class CommonTheatreDataModule_ProvidePlayerModeProviderFactory implements Factory<PlayerModeProvider> {
  private final CommonTheatreDataModule module;
  /**
   * The same repository type also feeds the player mode updater factory. Whether both get one
   * instance is decided by this Provider's scoping.
   */
  private final Provider<PlayerModeRepository> playerModeRepositoryProvider;

  public CommonTheatreDataModule_ProvidePlayerModeProviderFactory(CommonTheatreDataModule module, Provider<PlayerModeRepository> playerModeRepositoryProvider) {
    this.module = module;
    this.playerModeRepositoryProvider = playerModeRepositoryProvider;
  }

  /**
   * Resolves the repository lazily and delegates; repeated calls repeat both steps.
   */
  @Override
  public PlayerModeProvider get() {
    return providePlayerModeProvider(module, playerModeRepositoryProvider.get());
  }

  /**
   * Only stores the module and the Provider; nothing is resolved until get() runs.
   */
  public static CommonTheatreDataModule_ProvidePlayerModeProviderFactory create(CommonTheatreDataModule module, Provider<PlayerModeRepository> playerModeRepositoryProvider) {
    return new CommonTheatreDataModule_ProvidePlayerModeProviderFactory(module, playerModeRepositoryProvider);
  }

    /**
     * Throws NullPointerException if the module yields null.
     */
    public static PlayerModeProvider providePlayerModeProvider(CommonTheatreDataModule commonTheatreDataModule, PlayerModeRepository playerModeRepository) {
        return Preconditions.checkNotNullFromProvides(commonTheatreDataModule.providePlayerModeProvider(playerModeRepository));
    }
}
