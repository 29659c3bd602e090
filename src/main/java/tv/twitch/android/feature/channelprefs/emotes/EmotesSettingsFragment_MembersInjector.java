/*
 * Writes the given EmotesSettingsPresenter directly into the fragment's presenter field, replacing
 * any prior value.
 */
package tv.twitch.android.feature.channelprefs.emotes;

public final class EmotesSettingsFragment_MembersInjector {
    public static void injectPresenter(EmotesSettingsFragment emotesSettingsFragment, EmotesSettingsPresenter emotesSettingsPresenter) {
        emotesSettingsFragment.presenter = emotesSettingsPresenter;
    }
}
