/*
 * Stores the supplied presenter in the main settings fragment's presenter field by direct
 * assignment.
 */
package tv.twitch.android.settings.main;

public final class MainSettingsFragment_MembersInjector {
    public static void injectPresenter(MainSettingsFragment mainSettingsFragment, MainSettingsPresenter mainSettingsPresenter) {
        mainSettingsFragment.presenter = mainSettingsPresenter;
    }
}
