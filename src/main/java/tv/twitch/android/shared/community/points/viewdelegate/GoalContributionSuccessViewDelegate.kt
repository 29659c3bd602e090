/*
 * Renders the success panel of a goal contribution from a loaded presenter state: the goal icon
 * and title, the running total of points raised, and two thank-you lines. The total either counts
 * up from a previous value or is set directly, depending on the state's count-up flag. When the
 * state asks for it, a floating label showing the contributed amount slides up while fading in,
 * then fades out. The label's three animators are built once and reused on every play, while a
 * fresh counting animator is made for each render that needs one. Loading states leave every view
 * unchanged.
 */
package tv.twitch.android.shared.community.points.viewdelegate

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.presenters.GoalContributionPresenter
import tv.twitch.android.shared.ui.elements.AnimationUtil
import tv.twitch.android.shared.ui.elements.animation.EaseInEaseOutInterpolator
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.util.NumberFormatUtil

/**
 * View that shows goal contribution information when the current user is a contributor.
 * The user can see their personal contribution as well as the overall results.
 */
class GoalContributionSuccessViewDelegate(
    context: Context,
    root: ConstraintLayout
) : RxViewDelegate<GoalContributionPresenter.State, GoalContributionViewDelegate.ContributionButtonClickEvent>(context, root) {

    companion object {
        // Amount subtracted from the container when animating
        private const val ANIM_HEIGHT_SUBTRACTION = -35
        private const val COUNT_UP_DURATION_MS: Long = 500
        private const val FADE_ANIM_DURATION_MS: Long = 200
        private const val SLIDE_ANIM_DURATION_MS: Long = 500
    }

    private val pointsRaised: TextView = findView(R.id.goal_points_raised)
    private val icon: NetworkImageWidget = findView(R.id.goal_icon)
    private val title: TextView = findView(R.id.goal_title)

    private val mainText: TextView = findView(R.id.goal_successfully_contributed_text)
    private val subText: TextView = findView(R.id.goal_thank_you_text)

    private val contributeToGoalAnimText: TextView = contentView.findViewById(R.id.goal_contribute_to_goal_animation)

    private val contributeToGoalFadeOutAnim: ObjectAnimator = ObjectAnimator.ofFloat(contributeToGoalAnimText, "alpha", 1f, 0f).apply {
        duration = FADE_ANIM_DURATION_MS
    }
    private val contributeToGoalFadeInAnim: ObjectAnimator = ObjectAnimator.ofFloat(contributeToGoalAnimText, "alpha", 0f, 1f).apply {
        duration = FADE_ANIM_DURATION_MS
    }
    /**
     * With only one value given, the slide starts from the label's current translationY and ends
     * 35 pixels higher, since translationY is measured in pixels.
     */
    private val contributeToGoalAnimation: ObjectAnimator = ObjectAnimator.ofFloat(contributeToGoalAnimText, "translationY", ANIM_HEIGHT_SUBTRACTION.toFloat()).apply {
        duration = SLIDE_ANIM_DURATION_MS
        interpolator = AccelerateDecelerateInterpolator()
    }

    private val easeInEaseOutInterpolator: EaseInEaseOutInterpolator = EaseInEaseOutInterpolator(5.0)

    /**
     * Returns an unstarted animator, and the caller starts it. Each tick writes the formatted
     * intermediate integer into the view, so a count from 100 to 600 shows values climbing to 600
     * over 500 ms.
     */
    private fun createCountingAnimation(view: TextView, startValue: Int, endValue: Int): ValueAnimator {
        return ValueAnimator.ofInt(startValue, endValue).apply {
            duration = COUNT_UP_DURATION_MS

            // Ease in and out so the count slows down as it approaches the end value.
            interpolator = easeInEaseOutInterpolator

            addUpdateListener { valueAnimator ->
                // Modify the number value on the screen as the animation runs.
                view.text = NumberFormatUtil.format(valueAnimator.animatedValue)
            }
        }
    }

    /**
     * The text is set before the set starts, so the label never shows an old amount while it fades
     * in.
     */
    private fun playContributeToGoalAnimation(amount: Int) {
        contributeToGoalAnimText.text = context.getString(StringsR.string.points_changed_plus, NumberFormatUtil.format(amount))
        AnimatorSet().apply {
            with(AnimationUtil) {
                // Resetting translationY to 0 matters because the slide animator has no start
                // value. Without the reset, the next play would move from -35 to -35 and not move
                // at all. The label is fully transparent by then, so the jump back can't be seen.
                addListener(onEnd = {
                    contributeToGoalAnimText.translationY = 0f
                })
            }
            // The slide (500 ms) and the fade-in (200 ms) start together. The fade-out waits for
            // the slide to finish, so it runs from 500 to 700 ms.
            play(contributeToGoalAnimation)
                .with(contributeToGoalFadeInAnim)
                .before(contributeToGoalFadeOutAnim)
        }.start()
    }

    override fun render(state: GoalContributionPresenter.State) {
        when (state) {
            is GoalContributionPresenter.State.Loading -> Unit
            is GoalContributionPresenter.State.Loaded -> {
                // Falls back to the goal's default image when the goal has no image of its own.
                icon.setImageURL(state.goal.image?.url4x ?: state.goal.defaultImage.url4x)
                // The count-up runs only when the state asks for it, starting from the previous
                // total; otherwise the current total is shown directly.
                if (state.countUpAnimation is GoalContributionPresenter.CountUpAnimation.Start) {
                    createCountingAnimation(
                        pointsRaised, state.countUpAnimation.previousValue, state.goal.pointsContributed
                    ).start()
                } else {
                    pointsRaised.text = NumberFormatUtil.format(state.goal.pointsContributed)
                }
                // The floating label plays only for a Start value. Other values leave it as it
                // was.
                if (state.goalContributionAnimation is GoalContributionPresenter.GoalContributionAnimation.Start) {
                    playContributeToGoalAnimation(state.goalContributionAnimation.amount)
                }

                title.text = state.goal.title
                // The main line shows only this user's contribution for the current stream, worded
                // with the channel's own name for its points.
                mainText.text = context.getString(StringsR.string.goal_thank_you_container_text, NumberFormatUtil.format(state.userPointsContributedThisStream), state.channelSettings.pointsName)
                subText.text = context.getString(StringsR.string.goal_thank_you_container_subtext, state.streamerName)
            }
        }
    }
}
