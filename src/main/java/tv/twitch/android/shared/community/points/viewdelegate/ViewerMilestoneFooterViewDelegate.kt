/*
 * Inflates the milestone footer layout, keeps references to its title, sub-text, share and
 * streak-info buttons, progress bar and new-item pill, and copies every field of a State onto
 * those views in render. State is a plain class with hand-written equals, hashCode and toString
 * covering all seven fields, so two states holding the same values compare equal. Clicks on the
 * two buttons become presenter view events through the inherited event dispatcher, and their
 * listeners are set again on each render.
 */
package tv.twitch.android.shared.community.points.viewdelegate

import android.content.Context
import android.text.Spannable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.core.ui.kit.primitives.Pill
import tv.twitch.android.core.ui.kit.primitives.ProgressBar
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.presenters.ViewerMilestoneFooterPresenter
import tv.twitch.android.shared.ui.elements.GlideHelper

/**
 * The layout is inflated with a null parent and attachToRoot false, so the root's layout_*
 * attributes take effect only once a container adds this view.
 */
class ViewerMilestoneFooterViewDelegate(context: Context) : RxViewDelegate<ViewerMilestoneFooterViewDelegate.State, ViewerMilestoneFooterPresenter.Event.View>(
    LayoutInflater.from(context).inflate(R.layout.viewer_milestone_footer, null, false)
) {
    /**
     * Each view is looked up once, when the delegate is constructed, so render only assigns
     * properties and never searches the hierarchy.
     */
    private val milestoneTitle = findView<TextView>(R.id.milestone_title)
    private val milestoneSubText = findView<TextView>(R.id.milestone_sub_text)
    private val milestoneStreakInfoButton = findView<Button>(R.id.milestone_streak_info_button)
    private val milestoneShareButton = findView<Button>(R.id.milestone_share_button)
    private val milestoneProgressBar = findView<ProgressBar>(R.id.milestone_progress_bar)
    private val newItemIndicator = findView<Pill>(R.id.milestone_new_item_indicator)

    /**
     * The two visibility fields hold View visibility constants such as View.VISIBLE or View.GONE
     * and are applied unchanged. showNewItemIndicator is a boolean that render maps to a
     * visibility itself. milestoneSubText may be a Spannable carrying image spans.
     */
    class State(
        val milestoneTitleText: StringResource,
        val milestoneSubText: CharSequence,
        val milestoneProgressBarValue: Int,
        val milestoneProgressBarMax: Int,
        val milestoneShareButtonVisibility: Int,
        val milestoneStreakInfoButtonVisibility: Int,
        val showNewItemIndicator: Boolean,
    ) : ViewDelegateState {
        // Compares all seven fields in turn and returns false at the first mismatch.
        // milestoneSubText is compared with the CharSequence's own equals.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is State) return false

            if (milestoneTitleText != other.milestoneTitleText) return false
            if (milestoneSubText != other.milestoneSubText) return false
            if (milestoneProgressBarValue != other.milestoneProgressBarValue) return false
            if (milestoneProgressBarMax != other.milestoneProgressBarMax) return false
            if (milestoneShareButtonVisibility != other.milestoneShareButtonVisibility) return false
            if (milestoneStreakInfoButtonVisibility !=
                other.milestoneStreakInfoButtonVisibility
            ) {
                return false
            }
            if (showNewItemIndicator != other.showNewItemIndicator) return false

            return true
        }

        // Folds the fields in the same order equals checks them, so equal states always hash
        // equally. Int fields are added directly. For example, a title hash of 1 and a sub-text
        // hash of 2 give 31 * 1 + 2 = 33 after two steps. Overflow simply wraps around.
        override fun hashCode(): Int {
            var result = milestoneTitleText.hashCode()
            result = 31 * result + milestoneSubText.hashCode()
            result = 31 * result + milestoneProgressBarValue
            result = 31 * result + milestoneProgressBarMax
            result = 31 * result + milestoneShareButtonVisibility
            result = 31 * result + milestoneStreakInfoButtonVisibility
            result = 31 * result + showNewItemIndicator.hashCode()
            return result
        }

        // Lists every field by name, in declaration order.
        override fun toString(): String {
            return "State(milestoneTitleText=$milestoneTitleText, " +
                "milestoneSubText=$milestoneSubText, " +
                "milestoneProgressBarValue=$milestoneProgressBarValue, " +
                "milestoneProgressBarMax=$milestoneProgressBarMax, " +
                "milestoneShareButtonVisibility=$milestoneShareButtonVisibility, " +
                "milestoneStreakInfoButtonVisibility=$milestoneStreakInfoButtonVisibility, " +
                "showNewItemIndicator=$showNewItemIndicator)"
        }
    }

    /**
     * Sets every view from the state on each call, so a render fully replaces what the previous
     * state showed.
     */
    override fun render(state: State) {
        // The StringResource is resolved against the delegate's context at render time, not when
        // the State is built.
        milestoneTitle.text = state.milestoneTitleText.getString(context)
        milestoneSubText.text = state.milestoneSubText
        // Only Spannable sub-text is handed to GlideHelper, with the sub-text view passed as the
        // target for images found in the spans. Plain text skips image loading.
        if (state.milestoneSubText is Spannable) {
            GlideHelper.loadImagesFromSpannedAndGetTargets(
                context,
                state.milestoneSubText,
                milestoneSubText,
            )
        }
        milestoneProgressBar.progress = state.milestoneProgressBarValue
        milestoneProgressBar.max = state.milestoneProgressBarMax
        milestoneShareButton.visibility = state.milestoneShareButtonVisibility
        milestoneStreakInfoButton.visibility = state.milestoneStreakInfoButtonVisibility
        // GONE, not INVISIBLE, so a hidden pill takes no layout space.
        newItemIndicator.visibility = if (state.showNewItemIndicator) View.VISIBLE else View.GONE

        // Calling setOnClickListener replaces the earlier listener, so repeated renders leave
        // exactly one listener per button. The lambdas read nothing from the state.
        milestoneStreakInfoButton.setOnClickListener {
            eventDispatcher.pushEvent(ViewerMilestoneFooterPresenter.Event.View.StreakResetCtaClicked)
        }

        milestoneShareButton.setOnClickListener {
            eventDispatcher.pushEvent(ViewerMilestoneFooterPresenter.Event.View.StreakShareButtonClicked)
        }
    }
}
