/*
 * Delivers the NavigationResolver built by DropsNavigationModule.provideGameCampaignsNavigation.
 * The factory holds the module alone and asks it for a new result on each get(). The value passes
 * through checkNotNullFromProvides, so a null from the module fails at the point of provision.
 */
package tv.twitch.android.feature.drops.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class DropsNavigationModule_ProvideGameCampaignsNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
    private final DropsNavigationModule module;

    /**
     * The constructor is private, so this static create is how an instance is obtained; it does
     * not call the module yet.
     */
    public static DropsNavigationModule_ProvideGameCampaignsNavigationFactory create(DropsNavigationModule dropsNavigationModule) {
        return new DropsNavigationModule_ProvideGameCampaignsNavigationFactory(dropsNavigationModule);
    }

    private DropsNavigationModule_ProvideGameCampaignsNavigationFactory(DropsNavigationModule dropsNavigationModule) {
        this.module = dropsNavigationModule;
    }

    @Override // javax.inject.Provider
    public NavigationResolver<NavigationDestination> get() {
        return provideGameCampaignsNavigation(this.module);
    }

    public static NavigationResolver<NavigationDestination> provideGameCampaignsNavigation(DropsNavigationModule dropsNavigationModule) {
        return Preconditions.checkNotNullFromProvides(dropsNavigationModule.provideGameCampaignsNavigation());
    }
}
