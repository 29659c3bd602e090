/*
 * Supplies the screen name String to Dagger from
 * NotificationCenterFragmentModule.provideScreenName. get() passes the stored module to the static
 * method. That method calls the module on every request and throws through
 * checkNotNullFromProvides rather than return null.
 */
package tv.twitch.android.feature.notification.center.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationCenterFragmentModule_ProvideScreenNameFactory implements Factory<String> {
    private final NotificationCenterFragmentModule module;

    public NotificationCenterFragmentModule_ProvideScreenNameFactory(NotificationCenterFragmentModule notificationCenterFragmentModule) {
        this.module = notificationCenterFragmentModule;
    }

    public static NotificationCenterFragmentModule_ProvideScreenNameFactory create(NotificationCenterFragmentModule notificationCenterFragmentModule) {
        return new NotificationCenterFragmentModule_ProvideScreenNameFactory(notificationCenterFragmentModule);
    }

    /**
     * Static, so the name can be obtained from a module without building a factory instance; it
     * goes through the same null check as get().
     */
    public static String provideScreenName(NotificationCenterFragmentModule notificationCenterFragmentModule) {
        String provideScreenName = notificationCenterFragmentModule.provideScreenName();
        Preconditions.checkNotNullFromProvides(provideScreenName);
        return provideScreenName;
    }

    @Override // javax.inject.Provider
    public String get() {
        return provideScreenName(this.module);
    }
}
