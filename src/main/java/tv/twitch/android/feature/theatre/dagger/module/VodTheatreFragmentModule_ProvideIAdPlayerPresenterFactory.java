package tv.twitch.android.feature.theatre.dagger.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.player.presenters.IAdPlayerPresenter;
import tv.twitch.android.shared.player.presenters.IVodPlayerPresenter;

/**
 * Factory exposing the chosen IVodPlayerPresenter through its IAdPlayerPresenter view.
 */
public final class VodTheatreFragmentModule_ProvideIAdPlayerPresenterFactory implements Factory<IAdPlayerPresenter> {
    public static IAdPlayerPresenter provideIAdPlayerPresenter(VodTheatreFragmentModule vodTheatreFragmentModule, IVodPlayerPresenter iVodPlayerPresenter) {
        // Consumers get the presenter that the ads selector picked, and never null.
        return Preconditions.checkNotNullFromProvides(vodTheatreFragmentModule.provideIAdPlayerPresenter(iVodPlayerPresenter));
    }
}
