/*
 * Gives ChannelPreferencesMainFragment its presenter by directly assigning the supplied
 * ChannelPreferencesMainPresenter to the fragment's field.
 */
package tv.twitch.android.feature.channelprefs.main;

public final class ChannelPreferencesMainFragment_MembersInjector {
    public static void injectPresenter(ChannelPreferencesMainFragment channelPreferencesMainFragment, ChannelPreferencesMainPresenter channelPreferencesMainPresenter) {
        channelPreferencesMainFragment.presenter = channelPreferencesMainPresenter;
    }
}
