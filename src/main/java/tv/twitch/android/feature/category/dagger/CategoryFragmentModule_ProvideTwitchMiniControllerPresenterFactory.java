/*
 * Supplies an Optional TwitchMiniControllerPresenter built by
 * CategoryFragmentModule.provideTwitchMiniControllerPresenter from the current FragmentActivity,
 * which get pulls from its provider on each call.
 */
package tv.twitch.android.feature.category.dagger;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.shared.chromecast.view.TwitchMiniControllerPresenter;
import tv.twitch.android.util.Optional;

public final class CategoryFragmentModule_ProvideTwitchMiniControllerPresenterFactory implements Factory<Optional<TwitchMiniControllerPresenter>> {
    private final CategoryFragmentModule module;
    private final Provider<FragmentActivity> fragmentActivityProvider;

    public CategoryFragmentModule_ProvideTwitchMiniControllerPresenterFactory(CategoryFragmentModule module, Provider<FragmentActivity> fragmentActivityProvider) {
        this.module = module;
        this.fragmentActivityProvider = fragmentActivityProvider;
    }

    @Override
    public Optional<TwitchMiniControllerPresenter> get() {
        // The activity is resolved first, so a provider that cannot supply one fails before the
        // module is asked.
        return provideTwitchMiniControllerPresenter(this.module, this.fragmentActivityProvider.get());
    }

    public static CategoryFragmentModule_ProvideTwitchMiniControllerPresenterFactory create(CategoryFragmentModule module, Provider<FragmentActivity> fragmentActivityProvider) {
        // Equivalent to calling the constructor; both arguments are stored unchanged.
        return new CategoryFragmentModule_ProvideTwitchMiniControllerPresenterFactory(module, fragmentActivityProvider);
    }

    public static Optional<TwitchMiniControllerPresenter> provideTwitchMiniControllerPresenter(CategoryFragmentModule categoryFragmentModule, FragmentActivity fragmentActivity) {
        // The null check applies to the Optional wrapper, not its contents: an empty Optional is
        // returned normally, while a null Optional throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(categoryFragmentModule.provideTwitchMiniControllerPresenter(fragmentActivity));
    }
}
