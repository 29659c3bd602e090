/*
 * Hosts the whole goal contribution card. It inflates the layout and wraps two sub-containers in
 * child delegates, one for goal details and one for the success panel. On each loaded state it
 * shows exactly one child and passes the state to it. Confetti is visible only alongside the
 * success panel. Below the panels, the buttons are rebuilt from the contribution state: either a
 * label giving the reason contributing is disabled, or left and right buttons. Each button embeds
 * the channel's points icon and an amount, and a tap pushes a ContributionButtonClickEvent.
 * Loading states change nothing.
 */
package tv.twitch.android.shared.community.points.viewdelegate

import android.content.Context
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.resources.R as UiKitR
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.models.ButtonType
import tv.twitch.android.shared.community.points.models.ContributionState
import tv.twitch.android.shared.community.points.presenters.GoalContributionPresenter
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.messageinput.pub.tray.Icon
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.span.MediaSpan
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.NumberFormatUtil

/**
 * This view delegate displays either a goal's details or the contribution result and allows the user to contribute.
 */
class GoalContributionViewDelegate(
    context: Context,
    private val communityPointsUtil: CommunityPointsUtil,
    private val annotationSpanHelper: AnnotationSpanHelper
) : RxViewDelegate<GoalContributionPresenter.State, GoalContributionViewDelegate.ContributionButtonClickEvent>(
    context, LayoutInflater.from(context).inflate(R.layout.goal_contribution_layout, null, false)
) {
    /**
     * Carries the side that was tapped and the amount that button showed when it was last
     * rendered.
     */
    data class ContributionButtonClickEvent(val buttonType: ButtonType, val amount: Int) : ViewDelegateEvent

    private val goalContributionSuccessViewDelegate: GoalContributionSuccessViewDelegate
    private val goalDetailsViewDelegate: GoalContributionDetailsViewDelegate

    private val buttonLeft: TextView = findView(R.id.goal_button_left)
    private val buttonRight: TextView = findView(R.id.goal_button_right)
    private val buttonDisabled: TextView = findView(R.id.goal_button_disabled)
    private val confettiAnimation: LottieAnimationView = findView(R.id.confetti_animation)

    /**
     * The children wrap views found inside this delegate's inflated layout, so all three delegates
     * share one view hierarchy.
     */
    init {
        goalContributionSuccessViewDelegate = GoalContributionSuccessViewDelegate(context, findView(R.id.goal_contribution_success))
        goalDetailsViewDelegate = GoalContributionDetailsViewDelegate(context, findView(R.id.goal_contribution_details))
    }

    /**
     * Only a user-generated icon supplies a URL. For any other icon, or none, null goes to the
     * span-argument helper. The chosen string's "points-image" annotation is replaced by the icon
     * span, and the formatted amount fills the string's argument.
     */
    private fun createButtonSpannable(icon: Icon?, type: ButtonType, amount: Int, view: TextView): Spannable {
        val imageUrl = (icon as? Icon.UserGeneratedIcon)?.url
        val imageSpanArgs = communityPointsUtil.getCommunityPointsIconSpanArg(
            imageUrl,
            ContextCompat.getColor(context, UiKitR.color.white),
            mediaSpanType = MediaSpan.Type.Reward
        )

        @StringRes val resId = when (type) {
            ButtonType.LEFT -> StringsR.string.goal_min_button_text
            ButtonType.RIGHT -> StringsR.string.goal_max_button_text
        }

        val buttonText = annotationSpanHelper.createAnnotatedSpannable(
            resId,
            mapOf("points-image" to imageSpanArgs),
            NumberFormatUtil.format(amount)
        )

        // Starts loading the images behind the media spans into the button, so the icon can appear
        // after the text does.
        GlideHelper.loadImagesFromSpanned(context, buttonText, view)

        return buttonText
    }

    /**
     * An amount of zero hides the button entirely. For example, Enabled with a leftAmount of 0
     * leaves only the right button. Each render replaces the click listener, so a tap reports the
     * amount from the latest render.
     */
    private fun setButtonState(view: TextView, icon: Icon?, type: ButtonType, amount: Int) {
        if (amount == 0) {
            view.visibility = View.GONE
        } else {
            view.text = createButtonSpannable(icon, type, amount, view)
            view.setOnClickListener {
                pushEvent(ContributionButtonClickEvent(type, amount))
            }
            view.visibility = View.VISIBLE
        }
    }

    /**
     * The disabled label and the two active buttons are mutually exclusive. The Disabled case
     * hides both active buttons and shows the state's reason string resource.
     */
    private fun setContributionState(state: GoalContributionPresenter.State.Loaded) {
        when (state.contributionState) {
            is ContributionState.Disabled -> {
                buttonLeft.visibility = View.GONE
                buttonRight.visibility = View.GONE
                buttonDisabled.visibility = View.VISIBLE
                buttonDisabled.text = context.getString(state.contributionState.reasonDisabledString)
            }
            is ContributionState.Enabled -> {
                buttonDisabled.visibility = View.GONE
                setButtonState(buttonLeft, state.channelSettings.icon, ButtonType.LEFT, state.contributionState.leftAmount)
                setButtonState(buttonRight, state.channelSettings.icon, ButtonType.RIGHT, state.contributionState.rightAmount)
            }
        }
    }

    override fun render(state: GoalContributionPresenter.State) {
        when (state) {
            is GoalContributionPresenter.State.Loading -> Unit
            is GoalContributionPresenter.State.Loaded -> {
                // Visibility is set before render, so the hidden child keeps whatever it last
                // drew.
                if (state.isShowingGoalDetails) {
                    goalDetailsViewDelegate.setVisibility(View.VISIBLE)
                    goalContributionSuccessViewDelegate.setVisibility(View.GONE)
                    goalDetailsViewDelegate.render(state)
                } else {
                    goalContributionSuccessViewDelegate.setVisibility(View.VISIBLE)
                    goalDetailsViewDelegate.setVisibility(View.GONE)
                    goalContributionSuccessViewDelegate.render(state)
                }

                confettiAnimation.visibilityForBoolean(!state.isShowingGoalDetails)
                // The buttons update on every loaded state, whichever panel is showing.
                setContributionState(state)
            }
        }
    }
}
