/*
 * Turns a PlayerSizeProvider, fetched from an injected Provider, into a DataUpdater<PlayerSize>
 * through CommonTheatreDataModule.providePlayerSizeDataUpdater.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataUpdater;
import tv.twitch.android.models.analytics.PlayerSize;
import tv.twitch.android.shared.player.trackers.PlayerSizeProvider;

public final class CommonTheatreDataModule_ProvidePlayerSizeDataUpdaterFactory implements Factory<DataUpdater<PlayerSize>> {
  private final CommonTheatreDataModule module;
  /**
   * Named with a doubled Provider suffix because it is a Provider of PlayerSizeProvider. It is
   * resolved only inside get().
   */
  private final Provider<PlayerSizeProvider> playerSizeProviderProvider;

  public CommonTheatreDataModule_ProvidePlayerSizeDataUpdaterFactory(CommonTheatreDataModule module, Provider<PlayerSizeProvider> playerSizeProviderProvider) {
    this.module = module;
    this.playerSizeProviderProvider = playerSizeProviderProvider;
  }

  /**
   * Fetches the PlayerSizeProvider before calling the module, on every call; nothing is cached.
   */
  @Override
  public DataUpdater<PlayerSize> get() {
    return providePlayerSizeDataUpdater(module, playerSizeProviderProvider.get());
  }

  /**
   * Stores its arguments only, so building the factory has no side effects on the player size
   * source.
   */
  public static CommonTheatreDataModule_ProvidePlayerSizeDataUpdaterFactory create(CommonTheatreDataModule module, Provider<PlayerSizeProvider> playerSizeProviderProvider) {
    return new CommonTheatreDataModule_ProvidePlayerSizeDataUpdaterFactory(module, playerSizeProviderProvider);
  }

    /**
     * A null updater from the module raises NullPointerException.
     */
    public static DataUpdater<PlayerSize> providePlayerSizeDataUpdater(CommonTheatreDataModule commonTheatreDataModule, PlayerSizeProvider playerSizeProvider) {
        return Preconditions.checkNotNullFromProvides(commonTheatreDataModule.providePlayerSizeDataUpdater(playerSizeProvider));
    }
}
