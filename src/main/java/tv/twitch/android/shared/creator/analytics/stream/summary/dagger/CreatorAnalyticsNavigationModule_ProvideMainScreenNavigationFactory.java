/*
 * Provides the NavigationResolver of NavigationDestination that CreatorAnalyticsNavigationModule
 * builds, with the module as its only input. get and create both lead to the static
 * provideMainScreenNavigation, which calls the module once per request.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class CreatorAnalyticsNavigationModule_ProvideMainScreenNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
    private final CreatorAnalyticsNavigationModule module;

    public CreatorAnalyticsNavigationModule_ProvideMainScreenNavigationFactory(CreatorAnalyticsNavigationModule module) {
        this.module = module;
    }

    @Override // javax.inject.Provider
    public NavigationResolver<NavigationDestination> get() {
        return provideMainScreenNavigation(this.module);
    }

    public static CreatorAnalyticsNavigationModule_ProvideMainScreenNavigationFactory create(CreatorAnalyticsNavigationModule module) {
        return new CreatorAnalyticsNavigationModule_ProvideMainScreenNavigationFactory(module);
    }

    /**
     * Nothing is cached, so each request may return a new resolver unless the module or the
     * component scope shares one. A null from the module triggers NullPointerException.
     */
    public static NavigationResolver<NavigationDestination> provideMainScreenNavigation(CreatorAnalyticsNavigationModule module) {
        return Preconditions.checkNotNullFromProvides(module.provideMainScreenNavigation());
    }
}
