/*
 * Renders the card shown after a goal ends, filling every view from GoalEndedPresenter state on
 * each render. It shows the title, a percent raised, a line of points contributed against points
 * needed with the channel's points icon, and the goal image. The percent turns to the success
 * color and confetti appears only when the state marks the goal as reached. Its single event,
 * ActionButtonClicked, is pushed from a click listener attached once at construction.
 */
package tv.twitch.android.shared.community.points.viewdelegate

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R as CoreR
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.resources.R as UiKitR
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.presenters.GoalEndedPresenter
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.messageinput.pub.tray.Icon
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.span.MediaSpan
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.NumberFormatUtil

/**
 * View delegate used for presenting information when a goal ends. This includes showing
 * the percent raised, the points contributed against the amount needed, and a confetti
 * animation when the goal was reached.
 */
class GoalEndedViewDelegate(
    context: Context,
    private val communityPointsUtil: CommunityPointsUtil,
    private val annotationSpanHelper: AnnotationSpanHelper
) : RxViewDelegate<GoalEndedPresenter.State, GoalEndedViewDelegate.ActionButtonClicked>(
    context,
    LayoutInflater.from(context).inflate(R.layout.goal_ended_layout, null, false)
) {
    /**
     * Carries no data, so the one instance is pushed on every tap.
     */
    object ActionButtonClicked : ViewDelegateEvent

    private val titleText: TextView = findView(R.id.goal_ended_title_text)
    private val percentText: TextView = findView(R.id.goal_ended_percent_text)
    private val channelPointsText: TextView = findView(R.id.goal_ended_channel_points_text)
    private val actionButton: TextView = findView(R.id.goal_ended_action_button)
    private val icon: NetworkImageWidget = findView(R.id.goal_ended_icon)
    private val confettiLottieView: LottieAnimationView = findView(R.id.confetti_animation)

    init {
        actionButton.setOnClickListener { pushEvent(ActionButtonClicked) }
    }

    /**
     * A URL is passed only for a user-generated icon, together with the base text color. The
     * string gets three arguments in order: the formatted points contributed, the formatted amount
     * needed, and the points name.
     */
    private fun setChannelPointsText(pointsContributed: Int, amountNeeded: Int, pointsName: String, icon: Icon?) {
        val imageUrl = (icon as? Icon.UserGeneratedIcon)?.url
        val imageSpanArgs = communityPointsUtil.getCommunityPointsIconSpanArg(
            imageUrl,
            ContextCompat.getColor(context, CoreR.color.text_base),
            mediaSpanType = MediaSpan.Type.Reward
        )

        val contribution = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.string.goal_ended_channel_points,
            mapOf("points-image" to imageSpanArgs),
            NumberFormatUtil.format(pointsContributed),
            NumberFormatUtil.format(amountNeeded),
            pointsName
        )

        // Image loading for the spans starts before the text is assigned, so the icon may fill in
        // after the line appears.
        GlideHelper.loadImagesFromSpanned(context, contribution, channelPointsText)
        channelPointsText.text = contribution
    }

    private fun setPercentText(isCompleted: Boolean, pointsContributed: Int, amountNeeded: Int) {
        // The percentage is truncated toward zero. For example, 999 of 1000 gives 99.9, shown as
        // 99, and 1500 of 1000 gives 150. If amountNeeded is 0, a positive total becomes Infinity
        // and then Int.MAX_VALUE, while 0 of 0 becomes NaN and then 0.
        percentText.text = context.getString(StringsR.string.goal_percent_raised_text, ((pointsContributed.toFloat() / amountNeeded) * 100).toInt())
        // The completion flag comes from the state's goalReached, not from comparing the two
        // totals.
        val color = if (isCompleted) {
            ContextCompat.getColor(context, UiKitR.color.text_success)
        } else {
            ContextCompat.getColor(context, CoreR.color.text_alt_2)
        }
        percentText.setTextColor(color)
    }

    override fun render(state: GoalEndedPresenter.State) {
        val pointsContributed = state.goal.pointsContributed
        val amountNeeded = state.goal.amountNeeded
        titleText.text = context.getString(StringsR.string.goal_ended_title, state.goal.title)
        actionButton.text = context.getString(StringsR.string.goal_ended_button)
        setPercentText(state.goalReached, pointsContributed, amountNeeded)
        setChannelPointsText(pointsContributed, amountNeeded, state.channelSettings.pointsName, state.channelSettings.icon)
        // Confetti is shown only for a reached goal and hidden otherwise, so a reused view never
        // keeps stale confetti.
        confettiLottieView.visibilityForBoolean(state.goalReached)
        // Uses the goal's own image when it has one, otherwise the default image.
        icon.setImageURL(state.goal.image?.url4x ?: state.goal.defaultImage.url4x)
    }
}
