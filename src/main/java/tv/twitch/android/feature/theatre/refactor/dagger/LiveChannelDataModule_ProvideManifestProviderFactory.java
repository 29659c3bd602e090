/*
 * Derives a DataProvider of ManifestModel from RxStreamPlayerPresenter: get() resolves the
 * presenter and LiveChannelDataModule turns it into a manifest source. The player-offset factory
 * resolves the same presenter type, so manifest data and time offset both depend on that presenter
 * binding.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.core.data.source.DataProvider;
import tv.twitch.android.feature.theatre.refactor.RxStreamPlayerPresenter;
import tv.twitch.android.models.manifest.ManifestModel;

public final class LiveChannelDataModule_ProvideManifestProviderFactory implements Factory<DataProvider<ManifestModel>> {
  private final LiveChannelDataModule module;

  /**
   * Resolved only when get() runs, so building this factory does not create a presenter.
   */
  private final Provider<RxStreamPlayerPresenter> playerPresenterProvider;

  public LiveChannelDataModule_ProvideManifestProviderFactory(LiveChannelDataModule module,
      Provider<RxStreamPlayerPresenter> playerPresenterProvider) {
    this.module = module;
    this.playerPresenterProvider = playerPresenterProvider;
  }

  @Override
  public DataProvider<ManifestModel> get() {
    return provideManifestProvider(module, playerPresenterProvider.get());
  }

  /**
   * A null manifest provider from the module raises NullPointerException here rather than at its
   * first use.
   */
  public static DataProvider<ManifestModel> provideManifestProvider(LiveChannelDataModule instance,
      RxStreamPlayerPresenter playerPresenterProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideManifestProvider(playerPresenterProvider));
  }
}
