/*
 * Assigns the given presenter into the preferences settings fragment's presenter field with no
 * checks or side effects.
 */
package tv.twitch.android.settings.preferences;

public final class PreferencesSettingsFragment_MembersInjector {
    public static void injectPresenter(PreferencesSettingsFragment preferencesSettingsFragment, PreferencesSettingsPresenter preferencesSettingsPresenter) {
        preferencesSettingsFragment.presenter = preferencesSettingsPresenter;
    }
}
