package tv.twitch.android.feature.browse.dagger;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chromecast.view.TwitchMiniControllerPresenter;
import tv.twitch.android.util.Optional;

public final class BrowseFragmentModule_ProvideTwitchMiniControllerPresenterFactory implements Factory<Optional<TwitchMiniControllerPresenter>> {
    /**
     * The module must return an Optional, possibly empty, never null; null throws here.
     */
    public static Optional<TwitchMiniControllerPresenter> provideTwitchMiniControllerPresenter(BrowseFragmentModule browseFragmentModule, FragmentActivity fragmentActivity) {
        return Preconditions.checkNotNullFromProvides(browseFragmentModule.provideTwitchMiniControllerPresenter(fragmentActivity));
    }
}
