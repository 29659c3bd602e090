/*
 * Shows a tooltip for a tapped story mention inside a FrameLayout. Each render clears the
 * container and, when the state holds mention data, inflates a tooltip showing the name, the
 * avatar and a live indicator. It measures the tooltip, picks above or below the touch point,
 * clamps it horizontally and places it with margins. Tapping the tooltip pushes a ToolTipTapped
 * event carrying the same data.
 */
package tv.twitch.android.feature.stories.theatre.mentions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.max
import kotlin.math.min
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.feature.stories.theatre.R
import tv.twitch.android.feature.stories.theatre.databinding.StoriesTheatreMentionToolTipBinding
import tv.twitch.android.shared.creator.briefs.data.models.StreamStatus

class StoryMentionToolTipViewDelegate(
    private val toolTipContainer: FrameLayout
) : RxViewDelegate<StoryMentionToolTipPresenter.State, StoryMentionToolTipPresenter.Event.View>(toolTipContainer) {

    override fun render(state: StoryMentionToolTipPresenter.State) {
        // Clearing first keeps at most one tooltip on screen, and a state with null mentionData
        // leaves the container empty.
        toolTipContainer.removeAllViews()
        state.mentionData?.let { addMentionedUserTooltip(it) }
    }

    private fun addMentionedUserTooltip(data: SelectedMentionData) {
        val tooltipBinding = StoriesTheatreMentionToolTipBinding.inflate(LayoutInflater.from(context))
        tooltipBinding.mentionedUsername.text = data.userInfo.displayName
        tooltipBinding.userAvatar.setAvatarUrl(data.userInfo.profileImageUrl)
        tooltipBinding.liveIndicator.visibilityForBoolean(data.userInfo.streamStatus is StreamStatus.Live)

        tooltipBinding.root.run {
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Measuring with UNSPECIFIED specs gives the tooltip's natural size before it is
            // attached, so its position can be worked out from measuredWidth and measuredHeight.
            measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        }

        val tooltipWidth = tooltipBinding.root.measuredWidth
        val tooltipHeight = tooltipBinding.root.measuredHeight

        // setup tooltip arrow icons along with offsets to visually offset tooltip from tapped user handlename
        val upDownArrowOffset = context.resources.getDimension(R.dimen.stories_mention_tool_tip_offset)

        // This is the largest left margin that keeps the tooltip inside the container; it goes
        // negative when the tooltip is wider than the container, and then the max(0, …) on the x
        // position pins it to 0.
        val xMax = toolTipContainer.width - tooltipWidth

        // Prefer placing the tooltip above the touch point, fall back to below if necessary, and center horizontally or always use the leftmost point if necessary
        val usernameYPos = when {
            (data.touchPoint.y - tooltipHeight - upDownArrowOffset) > (tooltipHeight + upDownArrowOffset) -> {
                // place the arrow bottom and username top
                tooltipBinding.upArrow.visibilityForBoolean(false)
                tooltipBinding.downArrow.visibilityForBoolean(true)
                // Example: touch y 400, tooltip height 100, offset 20 gives 400-100-20=280, which
                // is more than 120, so this branch runs and the top margin is 400-50-20=330.
                data.touchPoint.y.toInt() - tooltipHeight / 2 - upDownArrowOffset.toInt()
            }
            else -> {
                // place the arrow top and username bottom
                tooltipBinding.upArrow.visibilityForBoolean(true)
                tooltipBinding.downArrow.visibilityForBoolean(false)
                // Example: touch y 150 gives 150-100-20=30, which is not more than 120, so the top
                // margin is 150-50+20=120.
                data.touchPoint.y.toInt() - tooltipHeight / 2 + upDownArrowOffset.toInt()
            }
        }
        // Centres on the touch x, then clamps to [0, xMax]. With container 1000 and tooltip 300,
        // xMax is 700, so touch x 900 gives 750, clamped to 700, and touch x 100 gives -50, raised
        // to 0.
        val xPos = max(0, min(data.touchPoint.x.toInt() - tooltipWidth / 2, xMax))

        tooltipBinding.root.run {
            // These fresh params replace the ones used for measuring and carry the computed
            // margins, which place the tooltip in the FrameLayout.
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                leftMargin = xPos
                topMargin = usernameYPos
            }
        }
        toolTipContainer.addView(tooltipBinding.root)

        // Each render inflates a new root, so only one listener is attached per tooltip.
        tooltipBinding.root.setOnClickListener {
            eventDispatcher.pushEvent(StoryMentionToolTipPresenter.Event.View.ToolTipTapped(data))
        }
    }
}
