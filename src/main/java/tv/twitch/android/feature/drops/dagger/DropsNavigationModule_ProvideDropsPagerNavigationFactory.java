/*
 * Wraps DropsNavigationModule.provideDropsPagerNavigation as a Factory, storing only the module
 * and calling it on every get(). Because it needs no Provider arguments, create takes just the
 * module. The result is either non-null or the call throws.
 */
package tv.twitch.android.feature.drops.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class DropsNavigationModule_ProvideDropsPagerNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
    private final DropsNavigationModule module;

    public static DropsNavigationModule_ProvideDropsPagerNavigationFactory create(DropsNavigationModule dropsNavigationModule) {
        return new DropsNavigationModule_ProvideDropsPagerNavigationFactory(dropsNavigationModule);
    }

    private DropsNavigationModule_ProvideDropsPagerNavigationFactory(DropsNavigationModule dropsNavigationModule) {
        this.module = dropsNavigationModule;
    }

    @Override // javax.inject.Provider
    public NavigationResolver<NavigationDestination> get() {
        return provideDropsPagerNavigation(this.module);
    }

    /**
     * Usable without an instance when the caller already holds the module; it runs the same null
     * check that get() relies on.
     */
    public static NavigationResolver<NavigationDestination> provideDropsPagerNavigation(DropsNavigationModule dropsNavigationModule) {
        return Preconditions.checkNotNullFromProvides(dropsNavigationModule.provideDropsPagerNavigation());
    }
}
