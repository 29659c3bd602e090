/*
 * Supplies the injection graph with the full-screen navigation resolver by asking the module
 * instance it was built with. get() and the static method follow one path: call
 * module.provideFullScreenNavigation(), reject a null result, and return the resolver. Nothing is
 * cached here, so every get() asks the module again.
 */
package tv.twitch.android.feature.stream.manager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class CreatorStreamManagerNavigationModule_ProvideFullScreenNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
    /**
     * The module whose method builds the resolver; it is set once in the constructor.
     */
    private final CreatorStreamManagerNavigationModule module;

    public CreatorStreamManagerNavigationModule_ProvideFullScreenNavigationFactory(CreatorStreamManagerNavigationModule module) {
        this.module = module;
    }

    /**
     * Can be called without a factory instance; a null resolver from the module makes
     * checkNotNullFromProvides throw a NullPointerException.
     */
    public static NavigationResolver<NavigationDestination> provideFullScreenNavigation(CreatorStreamManagerNavigationModule module) {
        NavigationResolver<NavigationDestination> provideFullScreenNavigation = module.provideFullScreenNavigation();
        Preconditions.checkNotNullFromProvides(provideFullScreenNavigation);
        return provideFullScreenNavigation;
    }

    @Override
    public NavigationResolver<NavigationDestination> get() {
        return provideFullScreenNavigation(this.module);
    }
}
