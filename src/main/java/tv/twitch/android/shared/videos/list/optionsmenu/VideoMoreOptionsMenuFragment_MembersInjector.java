/*
 * Writes the given presenter straight into the fragment's presenter field, which must therefore be
 * visible within this package.
 */
package tv.twitch.android.shared.videos.list.optionsmenu;

public final class VideoMoreOptionsMenuFragment_MembersInjector {
    public static void injectPresenter(VideoMoreOptionsMenuFragment videoMoreOptionsMenuFragment, VideoMoreOptionsMenuPresenter videoMoreOptionsMenuPresenter) {
        videoMoreOptionsMenuFragment.presenter = videoMoreOptionsMenuPresenter;
    }
}
