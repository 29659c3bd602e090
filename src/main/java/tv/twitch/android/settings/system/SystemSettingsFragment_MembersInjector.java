/*
 * Sets the system settings fragment's presenter field to the supplied presenter in one assignment.
 */
package tv.twitch.android.settings.system;

public final class SystemSettingsFragment_MembersInjector {
    public static void injectPresenter(SystemSettingsFragment systemSettingsFragment, SystemSettingsPresenter systemSettingsPresenter) {
        systemSettingsFragment.presenter = systemSettingsPresenter;
    }
}
