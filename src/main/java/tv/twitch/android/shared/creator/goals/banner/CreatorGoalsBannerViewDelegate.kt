/*
 * Renders the creator goals banner from presenter state and reports when its animation starts and
 * finishes back to the presenter as view events. For a GoalBannerDisplayed state, render picks a
 * marquee path if device animations are on, or a static title, details and image layout if they
 * are off; any other state hides the banner and cancels the marquee. Both paths do their timing
 * work only when isAnimationRunning is false. They push BannerAnimationStarted at once and
 * BannerAnimationCompleted with the banner id later, so re-rendering a banner that is already
 * running starts nothing new.
 */
package tv.twitch.android.shared.creator.goals.banner

import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import kotlin.math.roundToInt
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.creator.goals.R
import tv.twitch.android.shared.ui.elements.animation.MarqueeTextViewAnimation

class CreatorGoalsBannerViewDelegate(
    contentView: View,
    private val experience: Experience
) : RxViewDelegate<CreatorGoalsBannerPresenter.State, CreatorGoalsBannerPresenter.Event.View>(
    contentView
) {
    /**
     * The single text view is used by the marquee path; the title, details and image views below
     * are used only by the static path.
     */
    private val creatorGoalBannerTextView: TextView = findView(R.id.creator_goal_banner_text)
    private val creatorGoalBannerTitle: TextView = findView(R.id.creator_goal_banner_title)
    private val creatorGoalBannerDetails: TextView = findView(R.id.creator_goal_banner_details)
    private val creatorGoalBannerImage: ImageView = findView(R.id.creator_goal_banner_image)

    /**
     * Cancelled before each new run and whenever the banner is hidden, so an earlier run does not
     * keep scrolling.
     */
    private val creatorGoalBannerAnimation =
        MarqueeTextViewAnimation(contentView, creatorGoalBannerTextView, experience)

    // Text size of the Title style, falling back to 18dp
    private val detailsFontSizeInPixels: Int by lazy {
        // Lazy, so the theme is read once, on the first banner that has details.
        val styledAttributes = context.theme.obtainStyledAttributes(
            tv.twitch.android.core.resources.R.style.Title,
            intArrayOf(android.R.attr.textSize)
        )
        // The fallback converts 18 dp with the system density; for example, a density of 2.0 gives
        // 36 px.
        val defaultSize = (18 * Resources.getSystem().displayMetrics.density).roundToInt()
        val styledTextSize: Int = styledAttributes.getDimensionPixelSize(0, defaultSize)
        // The TypedArray is recycled right after its one read, once the size has been taken.
        styledAttributes.recycle()
        styledTextSize
    }

    /**
     * Hides the whole banner, including both layouts, and stops any marquee in progress.
     */
    private fun renderBannerHiddenState() {
        contentView.visibility = View.GONE
        creatorGoalBannerAnimation.cancelAnimations()
    }

    private fun renderGoalBannerDisplayedState(
        goalBannerDisplayedState: CreatorGoalsBannerPresenter.State.Bound.GoalBannerDisplayed
    ) {
        // In the marquee layout only the combined text view shows, with the icon drawn as its left
        // compound drawable.
        creatorGoalBannerTitle.visibility = View.GONE
        creatorGoalBannerDetails.visibility = View.GONE
        creatorGoalBannerImage.visibility = View.GONE
        creatorGoalBannerTextView.visibility = View.VISIBLE
        val icon =
            ContextCompat.getDrawable(context, goalBannerDisplayedState.creatorGoalBanner.iconResourceId)
        creatorGoalBannerTextView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        // Title and details share one line, and only the details get the size span; for example,
        // title "Goal" and details "50/100" give "Goal 50/100" with just "50/100" resized.
        creatorGoalBannerTextView.text = SpannableStringBuilder().apply {
            append(goalBannerDisplayedState.creatorGoalBanner.title.getString(context))
            // Null details add nothing, not even the separating space; blank but non-null details
            // are still appended here.
            goalBannerDisplayedState.creatorGoalBanner.details?.let { details ->
                append(" ")
                append(
                    details,
                    AbsoluteSizeSpan(detailsFontSizeInPixels),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        contentView.visibility = View.VISIBLE
        // A state already marked as running is a re-render, so restarting here would reset the
        // marquee and emit a second start event.
        if (!goalBannerDisplayedState.isAnimationRunning) {
            creatorGoalBannerAnimation.cancelAnimations()
            // The completion event carries this banner's id, captured from the state passed to
            // this render.
            creatorGoalBannerAnimation.animate(MarqueeTextViewAnimation.AnimationConfiguration.LONG) {
                pushEvent(
                    CreatorGoalsBannerPresenter.Event.View.BannerAnimationCompleted(
                        goalBannerDisplayedState.creatorGoalBanner.bannerId
                    )
                )
            }
            // Pushed right after the marquee is started, so it always precedes that run's
            // completion event.
            pushEvent(CreatorGoalsBannerPresenter.Event.View.BannerAnimationStarted)
        }
    }

    private fun renderGoalBannerDisplayedStateWithoutAnimations(
        goalBannerDisplayedState: CreatorGoalsBannerPresenter.State.Bound.GoalBannerDisplayed
    ) {
        // The static layout is the reverse of the marquee one: the combined text view is hidden
        // and the separate title, details and image views are shown.
        creatorGoalBannerTextView.visibility = View.GONE
        creatorGoalBannerTitle.visibility = View.VISIBLE
        creatorGoalBannerDetails.visibility = View.VISIBLE
        creatorGoalBannerImage.visibility = View.VISIBLE
        val icon =
            ContextCompat.getDrawable(context, goalBannerDisplayedState.creatorGoalBanner.iconResourceId)
        creatorGoalBannerTitle.text = goalBannerDisplayedState.creatorGoalBanner.title.getString(context)
        when {
            // Null or blank details hide the details view, whereas the marquee path hides only
            // null details.
            goalBannerDisplayedState.creatorGoalBanner.details.isNullOrBlank() ->
                creatorGoalBannerDetails.visibility = View.GONE
            else -> {
                creatorGoalBannerDetails.visibility = View.VISIBLE
                creatorGoalBannerDetails.text = goalBannerDisplayedState.creatorGoalBanner.details
            }
        }
        creatorGoalBannerImage.setImageDrawable(icon)

        contentView.visibility = View.VISIBLE
        if (!goalBannerDisplayedState.isAnimationRunning) {
            // Report completion after as long as the marquee animation would have taken
            val animationConfiguration = MarqueeTextViewAnimation.AnimationConfiguration.LONG
            // The total is the marquee time plus the start and end delays; for example, 5000 + 2 ×
            // 1000 = 7000 ms.
            val durationMillis =
                animationConfiguration.marqueeAnimationDurationMillis + animationConfiguration.startEndAnimationDelayMillis * 2
            // Sending the completion event after a delay gives the presenter the same
            // start-then-complete sequence as the marquee path.
            contentView.postDelayed({
                pushEvent(
                    CreatorGoalsBannerPresenter.Event.View.BannerAnimationCompleted(
                        goalBannerDisplayedState.creatorGoalBanner.bannerId
                    )
                )
            }, durationMillis)
            pushEvent(CreatorGoalsBannerPresenter.Event.View.BannerAnimationStarted)
        }
    }

    /**
     * The device animation setting is read on every render, so a change takes effect with the next
     * state.
     */
    override fun render(state: CreatorGoalsBannerPresenter.State) {
        when (state) {
            is CreatorGoalsBannerPresenter.State.Bound.GoalBannerDisplayed -> {
                if (experience.areDeviceAnimationsEnabled(context)) {
                    renderGoalBannerDisplayedState(state)
                } else {
                    renderGoalBannerDisplayedStateWithoutAnimations(state)
                }
            }
            else -> renderBannerHiddenState()
        }
    }

    companion object
}
