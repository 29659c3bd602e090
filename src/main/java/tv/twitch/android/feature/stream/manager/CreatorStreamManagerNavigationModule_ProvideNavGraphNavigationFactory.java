/*
 * Supplies the injection graph with the nav-graph navigation resolver by asking the module
 * instance it was built with. get() and the static method follow one path: call
 * module.provideNavGraphNavigation(), reject a null result, and return the resolver. Nothing is
 * cached here, so every get() asks the module again.
 */
package tv.twitch.android.feature.stream.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class CreatorStreamManagerNavigationModule_ProvideNavGraphNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
    /**
     * The module whose method builds the resolver; it is set once in the constructor.
     */
    private final CreatorStreamManagerNavigationModule module;

    public CreatorStreamManagerNavigationModule_ProvideNavGraphNavigationFactory(CreatorStreamManagerNavigationModule module) {
        this.module = module;
    }

    /**
     * Can be called without a factory instance; a null resolver from the module makes
     * checkNotNullFromProvides throw a NullPointerException.
     */
    public static NavigationResolver<NavigationDestination> provideNavGraphNavigation(CreatorStreamManagerNavigationModule module) {
        NavigationResolver<NavigationDestination> provideNavGraphNavigation = module.provideNavGraphNavigation();
        Preconditions.checkNotNullFromProvides(provideNavGraphNavigation);
        return provideNavGraphNavigation;
    }

    @Override
    public NavigationResolver<NavigationDestination> get() {
        return provideNavGraphNavigation(this.module);
    }
}
