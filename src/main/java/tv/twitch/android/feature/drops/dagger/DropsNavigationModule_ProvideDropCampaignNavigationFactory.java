/*
 * Provides a NavigationResolver over NavigationDestination by calling
 * DropsNavigationModule.provideDropCampaignNavigation with no other inputs. The only state is the
 * module reference set at creation, and a null resolver from the module throws in
 * checkNotNullFromProvides.
 */
package tv.twitch.android.feature.drops.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class DropsNavigationModule_ProvideDropCampaignNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
    private final DropsNavigationModule module;

    public static DropsNavigationModule_ProvideDropCampaignNavigationFactory create(DropsNavigationModule dropsNavigationModule) {
        return new DropsNavigationModule_ProvideDropCampaignNavigationFactory(dropsNavigationModule);
    }

    private DropsNavigationModule_ProvideDropCampaignNavigationFactory(DropsNavigationModule dropsNavigationModule) {
        this.module = dropsNavigationModule;
    }

    @Override // javax.inject.Provider
    public NavigationResolver<NavigationDestination> get() {
        // Each get() calls the module again, so whether callers share one resolver depends on what
        // the module returns, not on this factory.
        return provideDropCampaignNavigation(this.module);
    }

    public static NavigationResolver<NavigationDestination> provideDropCampaignNavigation(DropsNavigationModule dropsNavigationModule) {
        return Preconditions.checkNotNullFromProvides(dropsNavigationModule.provideDropCampaignNavigation());
    }
}
