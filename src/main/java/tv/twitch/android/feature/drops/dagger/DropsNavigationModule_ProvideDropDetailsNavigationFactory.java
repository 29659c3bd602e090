/*
 * Returns the NavigationResolver from DropsNavigationModule.provideDropDetailsNavigation, with the
 * module as its sole dependency. Its result type matches that of the other three navigation
 * factories in this package, so the type alone does not tell these four bindings apart.
 */
package tv.twitch.android.feature.drops.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class DropsNavigationModule_ProvideDropDetailsNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
    private final DropsNavigationModule module;

    public static DropsNavigationModule_ProvideDropDetailsNavigationFactory create(DropsNavigationModule dropsNavigationModule) {
        return new DropsNavigationModule_ProvideDropDetailsNavigationFactory(dropsNavigationModule);
    }

    private DropsNavigationModule_ProvideDropDetailsNavigationFactory(DropsNavigationModule dropsNavigationModule) {
        this.module = dropsNavigationModule;
    }

    @Override // javax.inject.Provider
    public NavigationResolver<NavigationDestination> get() {
        return provideDropDetailsNavigation(this.module);
    }

    /**
     * A null result from the module raises a NullPointerException here, so a missing resolver is
     * never passed on.
     */
    public static NavigationResolver<NavigationDestination> provideDropDetailsNavigation(DropsNavigationModule dropsNavigationModule) {
        return Preconditions.checkNotNullFromProvides(dropsNavigationModule.provideDropDetailsNavigation());
    }
}
