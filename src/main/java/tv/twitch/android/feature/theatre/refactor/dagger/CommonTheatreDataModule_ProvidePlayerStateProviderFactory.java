/*
 * Derives a DataProvider<PlayerPresenterState> from a PlayerPresenter by passing the presenter,
 * taken from an injected Provider, to CommonTheatreDataModule.providePlayerStateProvider.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.shared.player.models.PlayerPresenterState;
import tv.twitch.android.shared.player.presenters.PlayerPresenter;

public final class CommonTheatreDataModule_ProvidePlayerStateProviderFactory implements Factory<DataProvider<PlayerPresenterState>> {
  private final CommonTheatreDataModule module;
  /**
   * Requested only when get() runs, so no presenter is requested while the factory itself is
   * constructed.
   */
  private final Provider<PlayerPresenter> playerPresenterProvider;

  public CommonTheatreDataModule_ProvidePlayerStateProviderFactory(CommonTheatreDataModule module, Provider<PlayerPresenter> playerPresenterProvider) {
    this.module = module;
    this.playerPresenterProvider = playerPresenterProvider;
  }

  /**
   * Each call fetches the presenter and asks the module for a state provider again. Any caching
   * lies in the Provider or the module, not here.
   */
  @Override
  public DataProvider<PlayerPresenterState> get() {
    return providePlayerStateProvider(module, playerPresenterProvider.get());
  }

  public static CommonTheatreDataModule_ProvidePlayerStateProviderFactory create(CommonTheatreDataModule module, Provider<PlayerPresenter> playerPresenterProvider) {
    return new CommonTheatreDataModule_ProvidePlayerStateProviderFactory(module, playerPresenterProvider);
  }

    /**
     * Throws NullPointerException rather than returning null when the module yields null.
     */
    public static DataProvider<PlayerPresenterState> providePlayerStateProvider(CommonTheatreDataModule commonTheatreDataModule, PlayerPresenter playerPresenter) {
        return Preconditions.checkNotNullFromProvides(commonTheatreDataModule.providePlayerStateProvider(playerPresenter));
    }
}
