/*
 * Writes the given presenter into the presenter field of a NotificationCenterFragment by direct
 * assignment, with no null check, so that field must stay visible within this package.
 */
package tv.twitch.android.feature.notification.center;

import tv.twitch.android.feature.notification.center.view.NotificationCenterPresenter;

public final class NotificationCenterFragment_MembersInjector {
    public static void injectPresenter(NotificationCenterFragment notificationCenterFragment, NotificationCenterPresenter notificationCenterPresenter) {
        notificationCenterFragment.presenter = notificationCenterPresenter;
    }
}
