package tv.twitch.android.feature.social.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class WhispersListNavigationModule_ProvideFullScreenNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
    /**
     * Supplies the module's full-screen navigation resolver; a null from the module makes this
     * throw.
     */
    public static NavigationResolver<NavigationDestination> provideFullScreenNavigation(WhispersListNavigationModule whispersListNavigationModule) {
        return Preconditions.checkNotNullFromProvides(whispersListNavigationModule.provideFullScreenNavigation());
    }
}
