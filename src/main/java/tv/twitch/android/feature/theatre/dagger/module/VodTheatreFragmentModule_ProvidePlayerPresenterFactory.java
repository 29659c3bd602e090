package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.player.presenters.IVodPlayerPresenter;
import tv.twitch.android.shared.player.presenters.PlayerPresenter;

/**
 * Factory exposing the selected IVodPlayerPresenter as a general PlayerPresenter.
 */
public final class VodTheatreFragmentModule_ProvidePlayerPresenterFactory implements Factory<PlayerPresenter> {
    public static PlayerPresenter providePlayerPresenter(VodTheatreFragmentModule vodTheatreFragmentModule, IVodPlayerPresenter iVodPlayerPresenter) {
        // A null presenter from the module method throws here.
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.providePlayerPresenter(iVodPlayerPresenter));
    }
}
