/*
 * Sets the notification settings fragment's presenter field from the argument, doing nothing else
 * and keeping no state itself.
 */
package tv.twitch.android.settings.notifications;

public final class NotificationsSettingsFragment_MembersInjector {
    public static void injectPresenter(NotificationsSettingsFragment notificationsSettingsFragment, NotificationsSettingsPresenter notificationsSettingsPresenter) {
        notificationsSettingsFragment.presenter = notificationsSettingsPresenter;
    }
}
