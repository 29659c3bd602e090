/*
 * Puts a ChannelVideosContentProvider into the fragment's field named presenter; nothing else in
 * the fragment is set here.
 */
package tv.twitch.android.feature.profile;

public final class MainVideoListForChannelFragment_MembersInjector {
    public static void injectPresenter(MainVideoListForChannelFragment instance, ChannelVideosContentProvider channelVideosContentProvider) {
        instance.presenter = channelVideosContentProvider;
    }
}
