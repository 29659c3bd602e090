/*
 * Injects an EmoteSettingsPrefixPresenter by assigning it straight to the prefix fragment's
 * presenter field.
 */
package tv.twitch.android.feature.channelprefs.emotes;

public final class EmoteSettingsPrefixFragment_MembersInjector {
    public static void injectPresenter(EmoteSettingsPrefixFragment emoteSettingsPrefixFragment, EmoteSettingsPrefixPresenter emoteSettingsPrefixPresenter) {
        emoteSettingsPrefixFragment.presenter = emoteSettingsPrefixPresenter;
    }
}
