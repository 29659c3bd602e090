/*
 * Hands the given ChannelSettingsPresenter to the fragment by writing it directly into its
 * presenter field.
 */
package tv.twitch.android.feature.channelprefs.channelsettings;

public final class ChannelSettingsFragment_MembersInjector {
    public static void injectPresenter(ChannelSettingsFragment channelSettingsFragment, ChannelSettingsPresenter channelSettingsPresenter) {
        channelSettingsFragment.presenter = channelSettingsPresenter;
    }
}
