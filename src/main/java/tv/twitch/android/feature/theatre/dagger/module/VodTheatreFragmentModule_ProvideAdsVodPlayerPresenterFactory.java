package tv.twitch.android.feature.theatre.dagger.module;

import dagger.Lazy;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.ads.AdsVodPlayerPresenter;
import tv.twitch.android.shared.player.presenters.IVodPlayerPresenter;
import tv.twitch.android.shared.player.presenters.VodPlayerPresenter;

/**
 * Factory choosing the IVodPlayerPresenter implementation between the plain and ads VOD
 * presenters, with the boolean z as the selector.
 */
public final class VodTheatreFragmentModule_ProvideAdsVodPlayerPresenterFactory implements Factory<IVodPlayerPresenter> {
    /**
     * Both presenters arrive as Lazy, so the module can leave the unselected one unconstructed.
     */
    public static IVodPlayerPresenter provideAdsVodPlayerPresenter(VodTheatreFragmentModule vodTheatreFragmentModule, Lazy<VodPlayerPresenter> lazy, Lazy<AdsVodPlayerPresenter> lazy2, boolean z) {
        // A null from the module's choice throws here, so injection always yields a presenter.
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.provideAdsVodPlayerPresenter(lazy, lazy2, z));
    }
}
