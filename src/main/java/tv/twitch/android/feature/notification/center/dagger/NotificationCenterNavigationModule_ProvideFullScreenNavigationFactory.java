/*
 * Supplies a NavigationResolver of NavigationDestination to Dagger by delegating to
 * NotificationCenterNavigationModule.provideFullScreenNavigation. The factory holds only the
 * module. get() and the static provide method call the module on every request, so each consumer
 * gets whatever the module returns at that moment. The static method throws through
 * checkNotNullFromProvides if the module returns null, so consumers never receive a null resolver.
 */
package tv.twitch.android.feature.notification.center.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import tv.twitch.android.navigator.NavigationDestination;
import tv.twitch.android.navigator.NavigationResolver;

public final class NotificationCenterNavigationModule_ProvideFullScreenNavigationFactory implements Factory<NavigationResolver<NavigationDestination>> {
    private final NotificationCenterNavigationModule module;

    public NotificationCenterNavigationModule_ProvideFullScreenNavigationFactory(NotificationCenterNavigationModule notificationCenterNavigationModule) {
        this.module = notificationCenterNavigationModule;
    }

    /**
     * Only wraps the module; creating the factory does not call it, so no resolver is built until
     * get() runs.
     */
    public static NotificationCenterNavigationModule_ProvideFullScreenNavigationFactory create(NotificationCenterNavigationModule notificationCenterNavigationModule) {
        return new NotificationCenterNavigationModule_ProvideFullScreenNavigationFactory(notificationCenterNavigationModule);
    }

    public static NavigationResolver<NavigationDestination> provideFullScreenNavigation(NotificationCenterNavigationModule notificationCenterNavigationModule) {
        NavigationResolver<NavigationDestination> provideFullScreenNavigation = notificationCenterNavigationModule.provideFullScreenNavigation();
        Preconditions.checkNotNullFromProvides(provideFullScreenNavigation);
        return provideFullScreenNavigation;
    }

    @Override // javax.inject.Provider
    public NavigationResolver<NavigationDestination> get() {
        return provideFullScreenNavigation(this.module);
    }
}
