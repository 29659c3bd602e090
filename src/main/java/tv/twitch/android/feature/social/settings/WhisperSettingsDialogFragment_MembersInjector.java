/*
 * Stores the given presenter in the fragment's presenter field by plain assignment, with no null
 * check.
 */
package tv.twitch.android.feature.social.settings;

public final class WhisperSettingsDialogFragment_MembersInjector {
    public static void injectPresenter(WhisperSettingsDialogFragment whisperSettingsDialogFragment, WhisperSettingsDialogPresenter whisperSettingsDialogPresenter) {
        whisperSettingsDialogFragment.presenter = whisperSettingsDialogPresenter;
    }
}
