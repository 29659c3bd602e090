/*
 * Supplies an IAdPlayerPresenter by passing an IVodPlayerPresenter to
 * VodTheatreFragmentModule.provideIAdPlayerPresenter. The input has the type that
 * VodTheatreFragmentModule_ProvideAdsVodPlayerPresenterFactory yields, so the ad-facing presenter
 * can come from the same VOD presenter. get() resolves the input and calls the static method,
 * which null-checks the module result.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.player.presenters.IAdPlayerPresenter;
import tv.twitch.android.shared.player.presenters.IVodPlayerPresenter;

public final class VodTheatreFragmentModule_ProvideIAdPlayerPresenterFactory implements Factory<IAdPlayerPresenter> {
  private final VodTheatreFragmentModule module;
  /**
   * Read on each get(); this class never holds a presenter itself.
   */
  private final Provider<IVodPlayerPresenter> iVodPlayerPresenterProvider;

  public VodTheatreFragmentModule_ProvideIAdPlayerPresenterFactory(VodTheatreFragmentModule module, Provider<IVodPlayerPresenter> iVodPlayerPresenterProvider) {
    this.module = module;
    this.iVodPlayerPresenterProvider = iVodPlayerPresenterProvider;
  }

  @Override
  public IAdPlayerPresenter get() {
    return provideIAdPlayerPresenter(module, iVodPlayerPresenterProvider.get());
  }

  public static VodTheatreFragmentModule_ProvideIAdPlayerPresenterFactory create(VodTheatreFragmentModule module, Provider<IVodPlayerPresenter> iVodPlayerPresenterProvider) {
    return new VodTheatreFragmentModule_ProvideIAdPlayerPresenterFactory(module, iVodPlayerPresenterProvider);
  }

    /**
     * A null return from the module triggers a NullPointerException in
     * Preconditions.checkNotNullFromProvides.
     */
    public static IAdPlayerPresenter provideIAdPlayerPresenter(VodTheatreFragmentModule vodTheatreFragmentModule, IVodPlayerPresenter iVodPlayerPresenter) {
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.provideIAdPlayerPresenter(iVodPlayerPresenter));
    }
}
