/*
 * Supplies an Optional TwitchMiniControllerPresenter that BrowseFragmentModule builds from the
 * current FragmentActivity. get asks the activity provider each time and forwards the activity to
 * the module, so the result is tied to whichever activity that provider returns.
 */
package tv.twitch.android.feature.browse.dagger;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chromecast.view.TwitchMiniControllerPresenter;
import tv.twitch.android.util.Optional;

public final class BrowseFragmentModule_ProvideTwitchMiniControllerPresenterFactory implements Factory<Optional<TwitchMiniControllerPresenter>> {
    private final BrowseFragmentModule module;
    private final Provider<FragmentActivity> fragmentActivityProvider;

    public BrowseFragmentModule_ProvideTwitchMiniControllerPresenterFactory(BrowseFragmentModule module, Provider<FragmentActivity> fragmentActivityProvider) {
        this.module = module;
        this.fragmentActivityProvider = fragmentActivityProvider;
    }

    @Override
    public Optional<TwitchMiniControllerPresenter> get() {
        return provideTwitchMiniControllerPresenter(this.module, this.fragmentActivityProvider.get());
    }

    public static BrowseFragmentModule_ProvideTwitchMiniControllerPresenterFactory create(BrowseFragmentModule module, Provider<FragmentActivity> fragmentActivityProvider) {
        return new BrowseFragmentModule_ProvideTwitchMiniControllerPresenterFactory(module, fragmentActivityProvider);
    }

    public static Optional<TwitchMiniControllerPresenter> provideTwitchMiniControllerPresenter(BrowseFragmentModule browseFragmentModule, FragmentActivity fragmentActivity) {
        // checkNotNullFromProvides rejects a null Optional reference but lets an empty Optional
        // through, so a missing presenter shows up as an empty Optional, not as null.
        return Preconditions.checkNotNullFromProvides(browseFragmentModule.provideTwitchMiniControllerPresenter(fragmentActivity));
    }
}
