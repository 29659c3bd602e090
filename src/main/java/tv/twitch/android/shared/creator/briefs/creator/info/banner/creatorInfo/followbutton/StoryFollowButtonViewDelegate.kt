/*
 * Turns presenter state into which of two buttons is shown, and turns taps on those buttons into
 * view events for the presenter. Clicks leave through eventDispatcher as FollowClicked or
 * UnfollowClicked, and state comes back in through render, which swaps the buttons with a fade.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.creatorInfo.followbutton

import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.creator.briefs.creator.info.banner.databinding.StoryFollowButtonBinding
import tv.twitch.android.shared.ui.elements.AnimationUtil

class StoryFollowButtonViewDelegate(
    private val viewBinding: StoryFollowButtonBinding,
) : RxViewDelegate<StoryFollowButtonPresenter.State, StoryFollowButtonPresenter.Event.View>(viewBinding.root) {

    init {
        viewBinding.followButton.setOnClickListener {
            eventDispatcher.pushEvent(StoryFollowButtonPresenter.Event.View.FollowClicked)
        }

        viewBinding.unfollowButton.setOnClickListener {
            eventDispatcher.pushEvent(StoryFollowButtonPresenter.Event.View.UnfollowClicked)
        }
    }

    override fun render(state: StoryFollowButtonPresenter.State) {
        // The two calls get opposite flags from the same isFollowing value. For example, true
        // fades the follow button out and the unfollow button in, and false does the reverse.
        AnimationUtil.setViewVisibilityWithAlphaAnimation(viewBinding.followButton, !state.isFollowing)
        AnimationUtil.setViewVisibilityWithAlphaAnimation(viewBinding.unfollowButton, state.isFollowing)
    }
}
