/*
 * Renders one goal's contribution details: description, points raised, amount needed, an image,
 * and a progress bar with a pointer label that slides along it. render fills these fields from the
 * Loaded goal and then calls updateProgress. updateProgress derives the fraction raised, sets the
 * bar and the percent text, and moves the pointer and its arrow by changing their horizontal bias
 * through a ConstraintSet on the root layout. Loading leaves the views untouched, and no events
 * are emitted.
 */
package tv.twitch.android.shared.community.points.viewdelegate

import android.content.Context
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import kotlin.math.min
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.strings.R as StringR
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.presenters.GoalContributionPresenter
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.util.NumberFormatUtil

class GoalContributionDetailsViewDelegate(
    context: Context,
    private val root: ConstraintLayout
) :
    RxViewDelegate<GoalContributionPresenter.State, ViewDelegateEvent>(context, root) {

    private val descriptionText = findView<TextView>(R.id.goal_description_text)
    private val pointsContributed = findView<TextView>(R.id.goal_points_raised)
    private val amountNeeded = findView<TextView>(R.id.goal_amount_needed)
    private val pointerImage = findView<NetworkImageWidget>(R.id.goal_pointer_image)
    private val pointerText = findView<TextView>(R.id.goal_pointer_text)
    private val progressBar = findView<ProgressBar>(R.id.goal_details_progress_bar)

    /**
     * Clones the root's current constraints, changes only the bias of the given view and applies
     * them back; a bias of 0 places the view at its start constraint and 1 at its end.
     */
    private fun setHorizontalBias(root: ConstraintLayout, id: Int, bias: Float) {
        val constraintSet = ConstraintSet().apply { clone(root) }
        constraintSet.setHorizontalBias(id, bias)
        constraintSet.applyTo(root)
    }

    private fun updateProgress(points: Int, amountNeeded: Int) {
        pointsContributed.text = NumberFormatUtil.format(points)
        // Float division keeps the fraction, so 250 of 1000 points gives 0.25, a percentCompleted
        // of 25 and a bar progress of 2500 of 10000. Once points pass the goal the fraction
        // exceeds 1, and only the pointer bias below is capped at 1, not the percent text.
        val progressFraction = points / amountNeeded.toFloat()
        val percentCompleted = (100 * progressFraction).toInt()

        // The progress bar max is 10000, so each percent is 100 steps
        progressBar.progress = percentCompleted * 100
        pointerText.text = context.getString(StringR.string.goal_percent_raised_text, percentCompleted)

        setHorizontalBias(root, R.id.goal_pointer, min(progressFraction, 1f))
        setHorizontalBias(root, R.id.goal_pointer_arrow, min(progressFraction, 1f))
    }

    override fun render(state: GoalContributionPresenter.State) {
        when (state) {
            is GoalContributionPresenter.State.Loading -> {
            }
            is GoalContributionPresenter.State.Loaded -> {
                descriptionText.text = state.goal.description
                amountNeeded.text = NumberFormatUtil.format(state.goal.amountNeeded)
                // The max is set before updateProgress runs, and updateProgress multiplies its
                // percent by 100 to fit this 10000-step range.
                progressBar.max = 10000
                // The goal's own image is used when it has one, otherwise its default image, in
                // both cases the 4x URL.
                val imageUrl = state.goal.image?.url4x ?: state.goal.defaultImage.url4x
                pointerImage.setImageURL(imageUrl)

                updateProgress(state.goal.pointsContributed, state.goal.amountNeeded)
            }
        }
    }

    companion object
}
