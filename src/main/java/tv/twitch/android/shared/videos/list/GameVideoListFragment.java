/*
 * Game-specific video list screen that fills VideoListFragment's hooks with an injected presenter
 * and VOD request type, plus an empty-list title taken from a game-videos string resource.
 */
package tv.twitch.android.shared.videos.list;

import javax.inject.Inject;

import tv.twitch.android.models.player.VodRequestType;

public class GameVideoListFragment extends VideoListFragment {
    /**
     * Set by GameVideoListFragment_MembersInjector; both fields must be filled before onCreate,
     * because the base class registers the presenter there.
     */
    @Inject
    VodRequestType mVodRequestType;

    @Inject
    VideoListPresenter mPresenter;

    @Override
    protected VideoListPresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public String getNoContentConfigTitle() {
        return getString(tv.twitch.android.core.strings.R.string.game_videos_empty_title);
    }

    @Override
    protected VodRequestType getVodType() {
        return mVodRequestType;
    }
}
