/*
 * Produces the write side for PlayerMode, a DataUpdater<PlayerMode>. It hands a
 * PlayerModeRepository from an injected Provider to
 * CommonTheatreDataModule.providePlayerModeUpdater and null-checks the result.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.feature.theatre.refactor.datasource.PlayerModeRepository;
import tv.twitch.android.models.player.PlayerMode;

public final class CommonTheatreDataModule_ProvidePlayerModeUpdaterFactory implements Factory<DataUpdater<PlayerMode>> {
  private final CommonTheatreDataModule module;
  /**
   * Also consumed by the player mode provider factory; this class does not guarantee that the two
   * see one repository.
   */
  private final Provider<PlayerModeRepository> playerModeRepositoryProvider;

  public CommonTheatreDataModule_ProvidePlayerModeUpdaterFactory(CommonTheatreDataModule module, Provider<PlayerModeRepository> playerModeRepositoryProvider) {
    this.module = module;
    this.playerModeRepositoryProvider = playerModeRepositoryProvider;
  }

  /**
   * No caching here: each call resolves the repository and invokes the module once.
   */
  @Override
  public DataUpdater<PlayerMode> get() {
    return providePlayerModeUpdater(module, playerModeRepositoryProvider.get());
  }

  public static CommonTheatreDataModule_ProvidePlayerModeUpdaterFactory create(CommonTheatreDataModule module, Provider<PlayerModeRepository> playerModeRepositoryProvider) {
    return new CommonTheatreDataModule_ProvidePlayerModeUpdaterFactory(module, playerModeRepositoryProvider);
  }

    /**
     * Usable without a factory instance; throws NullPointerException when the module returns null.
     */
    public static DataUpdater<PlayerMode> providePlayerModeUpdater(CommonTheatreDataModule commonTheatreDataModule, PlayerModeRepository playerModeRepository) {
        return Preconditions.checkNotNullFromProvides(commonTheatreDataModule.providePlayerModeUpdater(playerModeRepository));
    }
}
