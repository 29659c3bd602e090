package tv.twitch.android.shared.hypetrain.ongoing.banner

import tv.twitch.android.shared.hypetrain.model.HypeTrainViewTransition

// Last step of the start sequence: reports the start as rendered.
internal class StartRenderedAction(
    private val delegate: HypeTrainBannerViewDelegate,
    private val start: HypeTrainViewTransition.Start
) : () -> Unit {

    /**
     * Final step of the start chain: scroll, fade out, instructions, then this event.
     */
    override fun invoke() {
        delegate.pushEvent(
            HypeTrainBannerViewDelegate.ViewEvent.OnRenderCompleted(
                start.event
            )
        )
    }
}
