/*
 * Dagger factory for the NavigationResolver of NavigationDestination that the whispers list
 * navigation module provides for full-screen navigation.
 */
package tv.twitch.android.feature.social.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class WhispersListNavigationModule_ProvideFullScreenNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
    private final WhispersListNavigationModule module;

    public WhispersListNavigationModule_ProvideFullScreenNavigationFactory(WhispersListNavigationModule module) {
        this.module = module;
    }

    @Override
    public NavigationResolver<NavigationDestination> get() {
        // Each get() calls the module again; no instance is cached in this factory.
        return provideFullScreenNavigation(this.module);
    }

    public static WhispersListNavigationModule_ProvideFullScreenNavigationFactory create(WhispersListNavigationModule module) {
        return new WhispersListNavigationModule_ProvideFullScreenNavigationFactory(module);
    }

    public static NavigationResolver<NavigationDestination> provideFullScreenNavigation(WhispersListNavigationModule whispersListNavigationModule) {
        // A null resolver from the module makes checkNotNullFromProvides throw instead of being
        // injected.
        return Preconditions.checkNotNullFromProvides(whispersListNavigationModule.provideFullScreenNavigation());
    }
}
