/*
 * Renders a two-outcome prediction panel from PredictionViewDelegateState. It fills a left column
 * for outcome index 0 and a right column for index 1, and emits PredictOnOutcome events when a
 * vote control is tapped. render is the entry point: Loading hides the details container, while
 * DetailsLoaded shows it, fills both columns, rewires the expand/collapse click handler and hands
 * banned text, spent text and button states to PredictionViewHelper. The only mutable state is
 * areDetailsCollapsed, which each click on the details container flips and which no render resets.
 */
package tv.twitch.android.shared.community.points.viewdelegate

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import tv.twitch.android.app.core.invisibleForNullableString
import tv.twitch.android.app.core.setTextAndVisibilityIfValid
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.app.core.visibilityForBooleanInvisible
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.models.OutcomeDetails
import tv.twitch.android.shared.community.points.models.PredictionDetailsUIModel
import tv.twitch.android.shared.community.points.models.PredictionType
import tv.twitch.android.shared.community.points.models.PredictionUserState
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.messageinput.pub.tray.Icon
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.util.TransitionHelper
import tv.twitch.android.shared.ui.menus.message.CountdownTextViewDelegate

/**
 * This class is responsible for rendering the content for 2-option predictions.
 *
 * Clicking on the details [ConstraintLayout] will trigger an animation which will expand and collapse it.
 */
class TwoOptionPredictionViewDelegate(
    context: Context,
    private val predictionViewHelper: PredictionViewHelper,
    private val communityPointsUtil: CommunityPointsUtil,
    private val transitionHelper: TransitionHelper,
) : RxViewDelegate<PredictionViewDelegateState, PredictionViewDelegateEvent>(
    context,
    LayoutInflater.from(context).inflate(R.layout.two_option_prediction_layout, null, false),
) {

    /**
     * Target of both the expand/collapse click listener and the ConstraintSet swaps. It is set to
     * GONE while loading and VISIBLE once details arrive.
     */
    private val detailsContainer: ConstraintLayout = findView(R.id.prediction_event_details_container)

    private val eventTitleText: TextView = findView(R.id.prediction_event_title)
    private val eventSubtitleText: TextView = findView(R.id.prediction_event_subtitle)
    /**
     * Internal rather than private, so code elsewhere in the module can reach it;
     * countdownTextViewDelegate below also wraps this same view.
     */
    internal val countdownText: TextView = findView(R.id.prediction_event_countdown)
    private val communityPointsPercentageText: TextView = findView(R.id.channel_points_percentage_description)
    private val communityPointsPoolText: TextView = findView(R.id.channel_points_pool_description)
    private val blockedUserMessage: TextView = findView(R.id.blocked_user_message)

    private val detailText: TextView = findView(R.id.prediction_detail_text)
    private val detailSubtext: TextView = findView(R.id.prediction_detail_subtext)
    private val ratioText: TextView = findView(R.id.ratio_detail_text)

    // Outcome Details
    private val leftDefaultVoteText: TextView = findView(R.id.outcome_left_spend)
    /**
     * Passed to PredictionViewHelper together with the default and spectator views; this class
     * sets no click listener on it.
     */
    private val leftCustomVoteButton: ImageView = findView(R.id.outcome_left_edit)

    private val rightDefaultVoteText: TextView = findView(R.id.outcome_right_spend)
    private val rightCustomVoteButton: ImageView = findView(R.id.outcome_right_edit)

    private val leftSpectatorVoteText: TextView = findView(R.id.outcome_left_spectator_spend)
    private val rightSpectatorVoteText: TextView = findView(R.id.outcome_right_spectator_spend)
    private val spectatorVotedText: TextView = findView(R.id.spectator_voted_text)

    // Left Outcome
    private val leftWinnerText: TextView = findView(R.id.winner_callout_text_left)
    private val leftOutcomeTitle: TextView = findView(R.id.left_outcome_title)
    private val leftOutcomePercentage: TextView = findView(R.id.left_outcome_percentage)
    private val leftOutcomeProgressBar: ProgressBar = findView(R.id.left_outcome_progress)
    private val leftChannelPointsPool: TextView = findView(R.id.channel_points_pool_left_amount)
    private val leftReturnRatio: TextView = findView(R.id.return_ratio_left_amount)
    private val leftTotalVoters: TextView = findView(R.id.total_voters_left_amount)
    private val leftHighestVote: TextView = findView(R.id.highest_vote_left_amount)
    private val leftHighestVoter: TextView = findView(R.id.highest_voter_left_amount)
    private val pointsSpentLeftText: TextView = findView(R.id.points_spent_text_left)

    // Right Outcome
    private val rightWinnerText: TextView = findView(R.id.winner_callout_text_right)
    private val rightOutcomeTitle: TextView = findView(R.id.right_outcome_title)
    private val rightOutcomePercentage: TextView = findView(R.id.right_outcome_percentage)
    private val rightOutcomeProgressBar: ProgressBar = findView(R.id.right_outcome_progress)
    private val rightChannelPointsPool: TextView = findView(R.id.channel_points_pool_right_amount)
    private val rightReturnRatio: TextView = findView(R.id.return_ratio_right_amount)
    private val rightTotalVoters: TextView = findView(R.id.total_voters_right_amount)
    private val rightHighestVote: TextView = findView(R.id.highest_vote_right_amount)
    private val rightHighestVoter: TextView = findView(R.id.highest_voter_right_amount)
    private val pointsSpentRightText: TextView = findView(R.id.points_spent_text_right)

    /**
     * Starts true, so the first click on the details container applies the expanded layout. A new
     * render does not reset it, so the panel keeps its current expanded or collapsed shape across
     * state updates.
     */
    private var areDetailsCollapsed = true

    /**
     * Nothing is built until something reads .value. This class never reads it, so the countdown
     * delegate for countdownText is only created when outside code asks for it.
     */
    val countdownTextViewDelegate: Lazy<CountdownTextViewDelegate> = lazy {
        CountdownTextViewDelegate(
            context,
            countdownText,
            CountdownTextViewDelegate.CountdownTextViewModel(StringsR.string.prediction_submission_closing_time),
        )
    }

    init {
        // Outcome indices are fixed by side: 0 for the left column and 1 for the right. Default
        // votes carry only the prediction type and that index.
        leftDefaultVoteText.setOnClickListener {
            pushEvent(PredictionViewDelegateEvent.PredictOnOutcome(PredictionType.DEFAULT_PREDICTION, 0))
        }
        rightDefaultVoteText.setOnClickListener {
            pushEvent(PredictionViewDelegateEvent.PredictOnOutcome(PredictionType.DEFAULT_PREDICTION, 1))
        }
        leftSpectatorVoteText.setOnClickListener {
            // Spectator events pass a third argument of 0, which the default-vote events above
            // leave out.
            pushEvent(PredictionViewDelegateEvent.PredictOnOutcome(PredictionType.SPECTATOR, 0, 0))
        }
        rightSpectatorVoteText.setOnClickListener {
            pushEvent(PredictionViewDelegateEvent.PredictOnOutcome(PredictionType.SPECTATOR, 1, 0))
        }

        // Only the numeric stat fields get monospace. Titles and the highest-voter names keep
        // their normal typeface.
        listOf(
            leftChannelPointsPool,
            leftReturnRatio,
            leftTotalVoters,
            leftHighestVote,
            rightChannelPointsPool,
            rightReturnRatio,
            rightTotalVoters,
            rightHighestVote,
        ).forEach(::formatForMonospace)
    }

    /**
     * letterSpacing is measured in ems, so -0.1f pulls each glyph a tenth of the text size closer.
     * This offsets the wider monospace glyphs.
     */
    private fun formatForMonospace(view: TextView) {
        view.apply {
            typeface = Typeface.MONOSPACE
            letterSpacing = -0.1f
        }
    }

    /**
     * Called on every DetailsLoaded render, so each call replaces the previous listener. The
     * captured winningOutcome therefore always matches the latest state.
     */
    private fun setAnimationListener(winningOutcome: Int) {
        detailsContainer.setOnClickListener {
            val layoutId: Int
            val percentageSize: Float

            val leftOutcomeGravity: Int
            val rightOutcomeGravity: Int
            // The branch is chosen from the state before the click. Going from collapsed to
            // expanded uses the expanded layout, 24sp percentages and START/END title gravity.
            // Going from expanded to collapsed uses 40sp percentages and swaps the gravity to
            // END/START.
            if (areDetailsCollapsed) {
                layoutId = R.layout.prediction_event_details_expanded
                percentageSize = 24f
                leftOutcomeGravity = Gravity.START
                rightOutcomeGravity = Gravity.END
            } else {
                layoutId = R.layout.prediction_event_details_collapsed
                percentageSize = 40f
                leftOutcomeGravity = Gravity.END
                rightOutcomeGravity = Gravity.START
            }

            val constraintSet = ConstraintSet()
            // Cloning from a layout id reads only that layout's constraints. They are later
            // matched to detailsContainer's children by view id.
            constraintSet.clone(context, layoutId)

            // Started before the gravity, text-size and constraint changes, so all of those
            // changes are made after the transition begins on the container.
            transitionHelper.beginDelayedTransition(detailsContainer)
            leftOutcomeTitle.gravity = leftOutcomeGravity
            rightOutcomeTitle.gravity = rightOutcomeGravity
            leftOutcomePercentage.textSize = percentageSize
            rightOutcomePercentage.textSize = percentageSize

            // ConstraintSet also carries each view's visibility from the cloned layout. The winner
            // callouts are therefore set again after applyTo. A winning index other than 0 or 1
            // leaves both callouts INVISIBLE, which keeps their space.
            constraintSet.applyTo(detailsContainer)
            leftWinnerText.visibilityForBooleanInvisible(winningOutcome == 0)
            rightWinnerText.visibilityForBooleanInvisible(winningOutcome == 1)
            // Flipped only after the new layout is applied, so the next click picks the opposite
            // branch.
            areDetailsCollapsed = !areDetailsCollapsed
        }
    }

    /**
     * render passes state.iconName as totalChannelPoints. The same string fills the percentage
     * description, through a format string, and the pool text unchanged.
     */
    private fun setDetailsInformation(totalChannelPoints: String, icon: Icon, viewModel: PredictionDetailsUIModel) {
        // The listener is rebound here so the click handler uses this model's winningOutcomeIndex.
        setAnimationListener(viewModel.winningOutcomeIndex)
        // Each side is told whether it holds the winning index; at most one of these two calls
        // receives true.
        predictionViewHelper.setWinnerText(leftWinnerText, viewModel.winningOutcomeIndex == 0)
        predictionViewHelper.setWinnerText(rightWinnerText, viewModel.winningOutcomeIndex == 1)
        communityPointsPercentageText.text =
            context.getString(StringsR.string.prediction_channel_points_percent, totalChannelPoints)
        communityPointsPoolText.text = totalChannelPoints
        setLeftOutcomeDetails(icon, viewModel.leftOutcomeDetails)
        setRightOutcomeDetails(icon, viewModel.rightOutcomeDetails)
    }

    /**
     * Image views are looked up on every call instead of being cached as fields.
     * outcomeDetails.color is a color resource id, resolved through ContextCompat for the tint,
     * the text colors and the progress bar.
     */
    private fun setLeftOutcomeDetails(currencyIcon: Icon, outcomeDetails: OutcomeDetails) {
        val channelPointsPoolImage = findView<NetworkImageWidget>(R.id.channel_points_pool_left_image)
        val returnRatioImage = findView<NetworkImageWidget>(R.id.return_ratio_left_image)
        val totalVotersImage = findView<NetworkImageWidget>(R.id.total_voters_left_image)
        val highestVoteImage = findView<NetworkImageWidget>(R.id.highest_vote_left_image)
        val highestVoterImage = findView<NetworkImageWidget>(R.id.highest_voter_left_image)

        // The pool image gets the currency icon through CommunityPointsUtil. The other four images
        // are only tinted with the outcome color.
        communityPointsUtil.setPointsIcon(channelPointsPoolImage, currencyIcon, context, outcomeDetails.color)

        // Tint the left outcome images
        listOf(returnRatioImage, totalVotersImage, highestVoteImage, highestVoterImage).forEach {
            ImageViewCompat.setImageTintList(
                it,
                ColorStateList.valueOf(ContextCompat.getColor(context, outcomeDetails.color)),
            )
        }

        leftOutcomeTitle.text = outcomeDetails.title
        leftOutcomeTitle.setTextColor(ContextCompat.getColor(context, outcomeDetails.color))

        leftOutcomePercentage.text = outcomeDetails.percentageString
        leftOutcomePercentage.setTextColor(ContextCompat.getColor(context, outcomeDetails.color))

        // The Int percentage is used directly as progress, so the bar's max, set in the layout,
        // defines the scale.
        leftOutcomeProgressBar.progress = outcomeDetails.percentage
        leftOutcomeProgressBar.progressTintList = ContextCompat.getColorStateList(context, outcomeDetails.color)

        leftChannelPointsPool.text = outcomeDetails.channelPointsAmount
        leftReturnRatio.text = outcomeDetails.returnRatio
        leftTotalVoters.text = outcomeDetails.totalVoters
        leftHighestVote.text = outcomeDetails.highestVote
        leftHighestVoter.text = outcomeDetails.highestVoter
    }

    /**
     * Reads outcomeDetailsList[0] and [1] directly, so a list with fewer than two entries throws
     * IndexOutOfBoundsException. The column text, by contrast, comes from leftOutcomeDetails and
     * rightOutcomeDetails.
     */
    private fun setPredictButtonStates(
        currencyIcon: Icon,
        userPredictionState: PredictionUserState,
        viewModel: PredictionDetailsUIModel,
    ) {
        // The same index convention as the click listeners applies here: 0 for the left views and
        // 1 for the right. This delegate is passed in as the last argument.
        predictionViewHelper.setPredictionButtonState(
            0,
            leftDefaultVoteText,
            leftCustomVoteButton,
            leftSpectatorVoteText,
            currencyIcon,
            userPredictionState,
            viewModel.outcomeDetailsList[0],
            this,
        )
        predictionViewHelper.setPredictionButtonState(
            1,
            rightDefaultVoteText,
            rightCustomVoteButton,
            rightSpectatorVoteText,
            currencyIcon,
            userPredictionState,
            viewModel.outcomeDetailsList[1],
            this,
        )
        // Updated after both outcome button states are set, from the same user prediction state.
        predictionViewHelper.setSpectatorVotedState(spectatorVotedText, currencyIcon, userPredictionState)
    }

    /**
     * Mirrors setLeftOutcomeDetails using the right-side view ids and the right outcome's color.
     */
    private fun setRightOutcomeDetails(currencyIcon: Icon, outcomeDetails: OutcomeDetails) {
        val channelPointsPoolImage = findView<NetworkImageWidget>(R.id.channel_points_pool_right_image)
        val returnRatioImage = findView<NetworkImageWidget>(R.id.return_ratio_right_image)
        val totalVotersImage = findView<NetworkImageWidget>(R.id.total_voters_right_image)
        val highestVoteImage = findView<NetworkImageWidget>(R.id.highest_vote_right_image)
        val highestVoterImage = findView<NetworkImageWidget>(R.id.highest_voter_right_image)

        communityPointsUtil.setPointsIcon(channelPointsPoolImage, currencyIcon, context, outcomeDetails.color)

        // Tint the right outcome images
        listOf(returnRatioImage, totalVotersImage, highestVoteImage, highestVoterImage).forEach {
            ImageViewCompat.setImageTintList(
                it,
                ColorStateList.valueOf(ContextCompat.getColor(context, outcomeDetails.color)),
            )
        }

        rightOutcomeTitle.text = outcomeDetails.title
        rightOutcomeTitle.setTextColor(ContextCompat.getColor(context, outcomeDetails.color))

        rightOutcomePercentage.text = outcomeDetails.percentageString
        rightOutcomePercentage.setTextColor(ContextCompat.getColor(context, outcomeDetails.color))

        rightOutcomeProgressBar.progress = outcomeDetails.percentage
        rightOutcomeProgressBar.progressTintList = ContextCompat.getColorStateList(context, outcomeDetails.color)

        rightChannelPointsPool.text = outcomeDetails.channelPointsAmount
        rightReturnRatio.text = outcomeDetails.returnRatio
        rightTotalVoters.text = outcomeDetails.totalVoters
        rightHighestVote.text = outcomeDetails.highestVote
        rightHighestVoter.text = outcomeDetails.highestVoter
    }

    /**
     * Both states are handled. Each DetailsLoaded render rewrites every dynamic field, so
     * rendering the same state again gives the same content.
     */
    override fun render(state: PredictionViewDelegateState) {
        when (state) {
            is PredictionViewDelegateState.Loading -> {
                detailsContainer.visibility = View.GONE
                // Loading changes only the container visibility and the subtitle. The title and
                // the other fields keep whatever the last DetailsLoaded state set, hidden behind
                // the gone container.
                eventSubtitleText.setText(StringsR.string.edit_clip_loading)
            }
            is PredictionViewDelegateState.DetailsLoaded -> {
                detailsContainer.visibility = View.VISIBLE
                eventTitleText.text = state.predictionDetails.title
                eventSubtitleText.invisibleForNullableString(state.predictionDetails.subtitle)

                // Runs before the helper calls, so both outcome columns and the click handler are
                // in place before banned text, spent text and button states are applied.
                setDetailsInformation(state.iconName, state.icon, state.predictionDetails)
                predictionViewHelper.setBannedText(blockedUserMessage, state.userPredictionState, state.iconName, this)
                // Spent text uses the same index convention: 0 for the left column and 1 for the
                // right.
                predictionViewHelper.setUserSpentText(pointsSpentLeftText, state.icon, 0, state.userPredictionState)
                predictionViewHelper.setUserSpentText(pointsSpentRightText, state.icon, 1, state.userPredictionState)
                setPredictButtonStates(state.icon, state.userPredictionState, state.predictionDetails)
                detailText.setTextAndVisibilityIfValid(state.predictionDetails.detailText)
                detailSubtext.invisibleForNullableString(state.predictionDetails.detailSubtext)
                // The ratio text is shown for every user state except Locked.
                val isNotLocked = state.userPredictionState !is PredictionUserState.Locked
                ratioText.visibilityForBoolean(isNotLocked)
            }
        }
    }

    companion object
}
