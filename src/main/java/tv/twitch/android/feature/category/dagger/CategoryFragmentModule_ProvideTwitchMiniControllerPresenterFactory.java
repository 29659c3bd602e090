package tv.twitch.android.feature.category.dagger;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chromecast.view.TwitchMiniControllerPresenter;
import tv.twitch.android.util.Optional;

public final class CategoryFragmentModule_ProvideTwitchMiniControllerPresenterFactory implements Factory<Optional<TwitchMiniControllerPresenter>> {
    /**
     * This needs the host FragmentActivity. "No presenter" must be an empty Optional, because
     * returning null throws here.
     */
    public static Optional<TwitchMiniControllerPresenter> provideTwitchMiniControllerPresenter(CategoryFragmentModule categoryFragmentModule, FragmentActivity fragmentActivity) {
        return Preconditions.checkNotNullFromProvides(categoryFragmentModule.provideTwitchMiniControllerPresenter(fragmentActivity));
    }
}
