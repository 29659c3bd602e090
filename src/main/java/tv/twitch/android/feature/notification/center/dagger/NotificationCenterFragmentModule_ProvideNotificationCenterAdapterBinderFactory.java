/*
 * Supplies a NotificationCenterAdapterBinder to Dagger by asking NotificationCenterFragmentModule
 * to build one from a FragmentActivity. The constructor and create() only store the module and the
 * activity provider, so no binder exists until get() runs. get() takes the activity from its
 * provider at call time. It passes the activity and the module to the static provide method, which
 * delegates to the module. Each get() call asks the module again, so whether a binder is reused
 * depends on the module or the component, not on this class.
 */
package tv.twitch.android.feature.notification.center.dagger;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import tv.twitch.android.feature.notification.center.view.NotificationCenterAdapterBinder;

public final class NotificationCenterFragmentModule_ProvideNotificationCenterAdapterBinderFactory implements Factory<NotificationCenterAdapterBinder> {
    private final NotificationCenterFragmentModule module;
    private final Provider<FragmentActivity> activityProvider;

    public NotificationCenterFragmentModule_ProvideNotificationCenterAdapterBinderFactory(NotificationCenterFragmentModule notificationCenterFragmentModule, Provider<FragmentActivity> activityProvider) {
        this.module = notificationCenterFragmentModule;
        this.activityProvider = activityProvider;
    }

    public static NotificationCenterFragmentModule_ProvideNotificationCenterAdapterBinderFactory create(NotificationCenterFragmentModule notificationCenterFragmentModule, Provider<FragmentActivity> activityProvider) {
        return new NotificationCenterFragmentModule_ProvideNotificationCenterAdapterBinderFactory(notificationCenterFragmentModule, activityProvider);
    }

    public static NotificationCenterAdapterBinder provideNotificationCenterAdapterBinder(NotificationCenterFragmentModule notificationCenterFragmentModule, FragmentActivity activity) {
        NotificationCenterAdapterBinder provideNotificationCenterAdapterBinder = notificationCenterFragmentModule.provideNotificationCenterAdapterBinder(activity);
        // Throws if the module returned null, so a missing binder fails here instead of later when
        // the fragment uses it.
        Preconditions.checkNotNullFromProvides(provideNotificationCenterAdapterBinder);
        return provideNotificationCenterAdapterBinder;
    }

    @Override // javax.inject.Provider
    public NotificationCenterAdapterBinder get() {
        return provideNotificationCenterAdapterBinder(this.module, this.activityProvider.get());
    }
}
