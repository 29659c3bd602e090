/*
 * Assigns the supplied presenter to the mobile notification settings fragment's presenter field,
 * and a later call with another presenter simply replaces it.
 */
package tv.twitch.android.settings.notifications;

public final class MobileNotificationsSettingsFragment_MembersInjector {
    public static void injectPresenter(MobileNotificationsSettingsFragment mobileNotificationsSettingsFragment, MobileNotificationsSettingsPresenter mobileNotificationsSettingsPresenter) {
        mobileNotificationsSettingsFragment.presenter = mobileNotificationsSettingsPresenter;
    }
}
