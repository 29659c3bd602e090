/*
 * Fills the channel video list fragment's four injected fields, from the header text to the VOD
 * request type, one per static method. Each method is a single field write with no validation, so
 * the methods can run in any order and null is stored unchanged.
 */
package tv.twitch.android.feature.profile;

import javax.inject.Named;

import tv.twitch.android.models.player.VodRequestType;
import tv.twitch.android.shared.videos.list.VideoListPresenter;

public final class ChannelVideoListFragment_MembersInjector {
    /**
     * The header qualifier picks out which String binding supplies the section header, because the
     * String type alone cannot tell bindings apart.
     */
    @Named("header")
    public static void injectSectionHeader(ChannelVideoListFragment instance, String sectionHeader) {
        instance.sectionHeader = sectionHeader;
    }

    public static void injectVideoListPresenter(ChannelVideoListFragment instance, VideoListPresenter videoListPresenter) {
        instance.videoListPresenter = videoListPresenter;
    }

    public static void injectVideosContext(ChannelVideoListFragment instance, VideoListPresenter.VideosContext videosContext) {
        instance.videosContext = videosContext;
    }

    public static void injectVodRequestType(ChannelVideoListFragment instance, VodRequestType vodRequestType) {
        instance.vodRequestType = vodRequestType;
    }
}
