/*
 * Supplies an IVodPlayerPresenter from VodTheatreFragmentModule.provideAdsVodPlayerPresenter,
 * given a Lazy VodPlayerPresenter, a Lazy AdsVodPlayerPresenter and a Boolean. get() reads all
 * three providers in order and passes them to the static method. The module's return is
 * null-checked with Preconditions.checkNotNullFromProvides.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.ads.AdsVodPlayerPresenter;
import tv.twitch.android.shared.player.presenters.IVodPlayerPresenter;
import tv.twitch.android.shared.player.presenters.VodPlayerPresenter;

public final class VodTheatreFragmentModule_ProvideAdsVodPlayerPresenterFactory implements Factory<IVodPlayerPresenter> {
  private final VodTheatreFragmentModule module;
  /**
   * Holds Lazy wrappers rather than presenters, so this factory never builds either presenter; a
   * presenter is created only if the module calls get() on its Lazy.
   */
  private final Provider<Lazy<VodPlayerPresenter>> lazyProvider;
  private final Provider<Lazy<AdsVodPlayerPresenter>> lazy2Provider;
  /**
   * The Boolean is unboxed into the primitive z parameter; a null value here would throw a
   * NullPointerException during that unboxing.
   */
  private final Provider<Boolean> zProvider;

  public VodTheatreFragmentModule_ProvideAdsVodPlayerPresenterFactory(VodTheatreFragmentModule module, Provider<Lazy<VodPlayerPresenter>> lazyProvider, Provider<Lazy<AdsVodPlayerPresenter>> lazy2Provider, Provider<Boolean> zProvider) {
    this.module = module;
    this.lazyProvider = lazyProvider;
    this.lazy2Provider = lazy2Provider;
    this.zProvider = zProvider;
  }

  @Override
  public IVodPlayerPresenter get() {
    // Arguments are evaluated left to right: lazyProvider, lazy2Provider, then zProvider.
    return provideAdsVodPlayerPresenter(module, lazyProvider.get(), lazy2Provider.get(), zProvider.get());
  }

  public static VodTheatreFragmentModule_ProvideAdsVodPlayerPresenterFactory create(VodTheatreFragmentModule module, Provider<Lazy<VodPlayerPresenter>> lazyProvider, Provider<Lazy<AdsVodPlayerPresenter>> lazy2Provider, Provider<Boolean> zProvider) {
    return new VodTheatreFragmentModule_ProvideAdsVodPlayerPresenterFactory(module, lazyProvider, lazy2Provider, zProvider);
  }

    public static IVodPlayerPresenter provideAdsVodPlayerPresenter(VodTheatreFragmentModule vodTheatreFragmentModule, Lazy<VodPlayerPresenter> lazy, Lazy<AdsVodPlayerPresenter> lazy2, boolean z) {
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.provideAdsVodPlayerPresenter(lazy, lazy2, z));
    }
}
