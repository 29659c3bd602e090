/*
 * Supplies a PlayerPresenter by handing an IVodPlayerPresenter to
 * VodTheatreFragmentModule.providePlayerPresenter. The IAdPlayerPresenter factory beside it takes
 * the same input, so both can derive from one VOD presenter. get() pulls the input and calls the
 * static method, which rejects a null module result.
 */
package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import tv.twitch.android.shared.player.presenters.IVodPlayerPresenter;
import tv.twitch.android.shared.player.presenters.PlayerPresenter;

public final class VodTheatreFragmentModule_ProvidePlayerPresenterFactory implements Factory<PlayerPresenter> {
  private final VodTheatreFragmentModule module;
  /**
   * Fetched on every get(); the presenter is not cached here.
   */
  private final Provider<IVodPlayerPresenter> iVodPlayerPresenterProvider;

  public VodTheatreFragmentModule_ProvidePlayerPresenterFactory(VodTheatreFragmentModule module, Provider<IVodPlayerPresenter> iVodPlayerPresenterProvider) {
    this.module = module;
    this.iVodPlayerPresenterProvider = iVodPlayerPresenterProvider;
  }

  @Override
  public PlayerPresenter get() {
    return providePlayerPresenter(module, iVodPlayerPresenterProvider.get());
  }

  public static VodTheatreFragmentModule_ProvidePlayerPresenterFactory create(VodTheatreFragmentModule module, Provider<IVodPlayerPresenter> iVodPlayerPresenterProvider) {
    return new VodTheatreFragmentModule_ProvidePlayerPresenterFactory(module, iVodPlayerPresenterProvider);
  }

    /**
     * Throws a NullPointerException through checkNotNullFromProvides if the module returns null.
     */
    public static PlayerPresenter providePlayerPresenter(VodTheatreFragmentModule vodTheatreFragmentModule, IVodPlayerPresenter iVodPlayerPresenter) {
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.providePlayerPresenter(iVodPlayerPresenter));
    }
}
