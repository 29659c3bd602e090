/*
 * Supplies a PlayableTimeOffsetProvider derived from RxStreamPlayerPresenter: get() resolves the
 * presenter, and LiveChannelDataModule builds the offset source from it. It shares the presenter
 * type with the manifest factory, so both results depend on the same presenter binding.
 */
package tv.twitch.android.feature.theatre.refactor.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.theatre.refactor.RxStreamPlayerPresenter;
import tv.twitch.android.shared.theatre.data.pub.PlayableTimeOffsetProvider;

public final class LiveChannelDataModule_ProvidePlayerOffsetProviderFactory implements Factory<PlayableTimeOffsetProvider> {
  private final LiveChannelDataModule module;

  /**
   * Resolved on each get(); building this factory alone creates no presenter.
   */
  private final Provider<RxStreamPlayerPresenter> rxPlayerPresenterProvider;

  public LiveChannelDataModule_ProvidePlayerOffsetProviderFactory(LiveChannelDataModule module,
      Provider<RxStreamPlayerPresenter> rxPlayerPresenterProvider) {
    this.module = module;
    this.rxPlayerPresenterProvider = rxPlayerPresenterProvider;
  }

  @Override
  public PlayableTimeOffsetProvider get() {
    return providePlayerOffsetProvider(module, rxPlayerPresenterProvider.get());
  }

  /**
   * Null from the module raises NullPointerException, so injected code never receives a null
   * offset provider.
   */
  public static PlayableTimeOffsetProvider providePlayerOffsetProvider(LiveChannelDataModule instance,
      RxStreamPlayerPresenter rxPlayerPresenterProvider) {
    return Preconditions.checkNotNullFromProvides(instance.providePlayerOffsetProvider(rxPlayerPresenterProvider));
  }
}
