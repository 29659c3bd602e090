/*
 * Supplies the viewer-landing NavigationResolver to Dagger by asking the module for it and
 * rejecting a null result. get and the static provideViewerLandingNavigation share that path, so
 * code that holds just a module can build a resolver without a factory; create makes the factory
 * otherwise.
 */
package tv.twitch.android.shared.language.picker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class LanguagePickerNavigationModule_ProvideViewerLandingNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
    /**
     * Asked again on every get call; this factory keeps no resolver of its own.
     */
    private final LanguagePickerNavigationModule module;

    public LanguagePickerNavigationModule_ProvideViewerLandingNavigationFactory(LanguagePickerNavigationModule module) {
        this.module = module;
    }

    @Override
    public NavigationResolver<NavigationDestination> get() {
        return provideViewerLandingNavigation(module);
    }

    public static NavigationResolver<NavigationDestination> provideViewerLandingNavigation(LanguagePickerNavigationModule module) {
        NavigationResolver<NavigationDestination> navigationResolver = module.provideViewerLandingNavigation();
        // A null from the module throws here instead of reaching the injection site.
        Preconditions.checkNotNullFromProvides(navigationResolver);
        return navigationResolver;
    }

    public static LanguagePickerNavigationModule_ProvideViewerLandingNavigationFactory create(LanguagePickerNavigationModule module) {
        return new LanguagePickerNavigationModule_ProvideViewerLandingNavigationFactory(module);
    }
}
