/*
 * Converts the follow/sub button style carried by a SubscribeDisplayed state into the subscribe
 * button style of the same name.
 */
package tv.twitch.android.shared.subscriptions.button

internal object SubscribeStyleMapper : (TheatreFollowSubscribeButtonPresenter.State.SubscribeDisplayed) -> SubscribeButtonStyle {
    /**
     * The when is an expression with no else branch. A new FollowSubButtonStyle entry therefore
     * stops compilation here until it is mapped, which keeps the two style sets in step.
     */
    override fun invoke(it: TheatreFollowSubscribeButtonPresenter.State.SubscribeDisplayed) = when (it.followSubButtonViewModel.followSubButtonStyle) {
        FollowSubButtonStyle.Default -> SubscribeButtonStyle.Default
        FollowSubButtonStyle.DefaultSameColor -> SubscribeButtonStyle.DefaultSameColor
        FollowSubButtonStyle.DefaultNoIcon -> SubscribeButtonStyle.DefaultNoIcon
        FollowSubButtonStyle.LightWithIcon -> SubscribeButtonStyle.LightWithIcon
        FollowSubButtonStyle.LightNoIcon -> SubscribeButtonStyle.LightNoIcon
        FollowSubButtonStyle.OverlayCircularNoText -> SubscribeButtonStyle.OverlayCircularNoText
        FollowSubButtonStyle.LightForceNoIcon -> SubscribeButtonStyle.LightForceNoIcon
    }
}
