/*
 * Writes the given presenter into the email notification settings fragment's presenter field, and
 * a repeated call just overwrites it.
 */
package tv.twitch.android.settings.notifications;

public final class EmailNotificationsSettingsFragment_MembersInjector {
    public static void injectPresenter(EmailNotificationsSettingsFragment emailNotificationsSettingsFragment, EmailNotificationsSettingsPresenter emailNotificationsSettingsPresenter) {
        emailNotificationsSettingsFragment.presenter = emailNotificationsSettingsPresenter;
    }
}
