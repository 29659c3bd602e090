/*
 * Builds the text, tint, visibility and click behavior of the per-outcome views on a
 * channel-points prediction card from a PredictionUserState. Each public setter picks visibility
 * by the state subtype and hands off to private helpers that build annotated spannables through
 * one shared AnnotationSpanHelper. Spannables carrying a points icon go through
 * GlideHelper.loadImagesFromSpanned before they are set as text. User actions leave only through
 * the IEventDispatcher passed in, as LearnMoreClicked from blocked-message links or
 * PredictOnOutcome from the custom-amount dialog.
 */
package tv.twitch.android.shared.community.points.viewdelegate

import android.content.Context
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import javax.inject.Inject

import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.app.core.visibilityForBooleanInvisible
import tv.twitch.android.core.mvp.viewdelegate.IEventDispatcher
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.ui.kit.resources.R as UiKitR
import tv.twitch.android.shared.community.points.models.OutcomeDetails
import tv.twitch.android.shared.community.points.models.PredictionBlockedMessageType
import tv.twitch.android.shared.community.points.models.PredictionButtonType
import tv.twitch.android.shared.community.points.models.PredictionType
import tv.twitch.android.shared.community.points.models.PredictionUserState
import tv.twitch.android.shared.community.points.ui.PredictionsAlertDialogFactory
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.community.points.viewdelegate.PredictionViewDelegateEvent.LearnMoreClicked
import tv.twitch.android.shared.community.points.viewdelegate.PredictionViewDelegateEvent.PredictOnOutcome
import tv.twitch.android.shared.messageinput.pub.tray.Icon
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.span.MediaSpan.Type
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType.BoldClickable
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType.ForegroundColor
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType.LocalImage
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.NumberFormatUtil

/**
 * The injected context supplies colors in getSpendButtonSpannable and setSpectatorVotedState,
 * while other methods read colors through the target view's own context.
 */
class PredictionViewHelper @Inject constructor(
    private val context: Context,
    private val communityPointsUtil: CommunityPointsUtil,
    private val alertDialogFactory: PredictionsAlertDialogFactory
) {

    /**
     * Built once from the injected context and reused by every spannable builder; each map passed
     * to it pairs an annotation name with the span argument applied to it.
     */
    private val annotationSpanHelper: AnnotationSpanHelper = AnnotationSpanHelper(context)

    /**
     * Maps the blocked reason to a string resource and wraps it with a clickable learn-more span.
     * NO_MESSAGE yields null, so the caller ends up with a visible TextView holding no text.
     * formatArgs are forwarded unchanged; spectators pass the channel points name here, while
     * blocked predictors pass none.
     */
    private fun getBlockedUserSpannable(
        blockedType: PredictionBlockedMessageType,
        predictionViewDelegateSpectatorEventDispatcher: IEventDispatcher<PredictionViewDelegateEvent>,
        vararg formatArgs: String
    ): Spannable? {
        // show specific message based on the blocked reason
        val blockedTextResId = when (blockedType) {
            PredictionBlockedMessageType.STREAMER_BLOCKED -> StringsR.string.prediction_blocked_by_streamer
            PredictionBlockedMessageType.SPECTATOR_REGION_BLOCKED -> StringsR.string.prediction_region_blocked_spectator
            PredictionBlockedMessageType.SPECTATOR_CATEGORY_BLOCKED -> StringsR.string.prediction_category_blocked_spectator
            PredictionBlockedMessageType.GENERIC -> StringsR.string.prediction_blocked_generic
            PredictionBlockedMessageType.NO_MESSAGE -> null
        }

        // A null resource id short-circuits to null without calling the span helper.
        return blockedTextResId?.let {
            annotationSpanHelper.createAnnotatedSpannable(
                it, mapOf(
                    "learn-more-link" to BoldClickable(
                        clickListener = { predictionViewDelegateSpectatorEventDispatcher.pushEvent(LearnMoreClicked) })
                ),
                *formatArgs
            )
        }
    }

    /**
     * Builds the label of a spend button, tinting the points icon white when enabled and in the
     * disabled-label color otherwise. Points are printed with toString, so 1000 stays "1000",
     * unlike setSpentPointsText which goes through NumberFormatUtil.
     */
    private fun getSpendButtonSpannable(emoteUrl: String?, isEnabled: Boolean, points: Int): Spannable? {
        val textColorResId = if (isEnabled) {
            UiKitR.color.white
        } else R.color.button_label_disabled

        val emoteImageSpanArg = communityPointsUtil.getCommunityPointsIconSpanArg(
            emoteUrl,
            ContextCompat.getColor(context, textColorResId),
            mediaSpanType = Type.Reward,
        )
        return annotationSpanHelper.createAnnotatedSpannable(
            StringsR.string.prediction_points_spent,
            mapOf(
                "points-image" to emoteImageSpanArg
            ), points.toString()
        )
    }

    /**
     * The defaults let a disabled call pass only the view and false, as the blocked-predictor
     * branch does. With no dispatcher, a cast from the dialog is dropped silently.
     */
    private fun setCustomAmountState(
        customView: ImageView,
        isEnabled: Boolean,
        colorTint: Int = R.color.button_background_disabled,
        outcomeTitle: String = "",
        maxPoints: Int = 0,
        predictionPosition: Int = 0,
        predictionViewDelegateEventDispatcher: IEventDispatcher<PredictionViewDelegateEvent>? = null
    ) {
        // When disabled, the disabled background color wins over the outcome tint.
        val colorId = if (isEnabled) colorTint else R.color.button_background_disabled
        customView.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(customView.context, colorId))
        customView.isEnabled = isEnabled
        // The listener is attached even when disabled; Android does not deliver clicks to a
        // disabled view. Each bind replaces the earlier listener, so the dialog always sees the
        // latest title, limit and position.
        customView.setOnClickListener {
            // The dialog gets colorTint rather than colorId, so it shows the outcome color
            // whatever the button's enabled state.
            alertDialogFactory.createCustomPredictionAmountDialog(
                colorTint,
                outcomeTitle,
                maxPoints,
                onCastPredictionClicked = {
                    predictionViewDelegateEventDispatcher?.pushEvent(
                        PredictOnOutcome(
                            amount = it, predictionType = PredictionType.CUSTOM,
                            predictionIndex = predictionPosition
                        )
                    )
                }
            ).show()
        }
    }

    /**
     * Renders the fixed-amount button. It spends 10 points unless a caller overrides the amount,
     * and the spectator branch passes 0.
     */
    private fun setDefaultPredictionButtonState(
        defaultPredictionView: TextView,
        isEnabled: Boolean,
        icon: Icon,
        colorTint: Int = R.color.button_background_disabled,
        predictionAmount: Int = 10
    ) {
        val colorResId = if (isEnabled) colorTint else R.color.button_background_disabled
        // Only a UserGeneratedIcon contributes a URL; any other Icon passes null to
        // getCommunityPointsIconSpanArg.
        val spannable = getSpendButtonSpannable((icon as? Icon.UserGeneratedIcon)?.url, isEnabled, predictionAmount)
        // Starts the image loads for media spans in the text before the text is assigned to the
        // view.
        GlideHelper.loadImagesFromSpanned(defaultPredictionView.context, spannable, defaultPredictionView)
        defaultPredictionView.text = spannable
        defaultPredictionView.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(defaultPredictionView.context, colorResId))
        defaultPredictionView.isEnabled = isEnabled
    }

    /**
     * Shows the blocked message for blocked predictors and for both spectator states, and hides it
     * for allowed predictors, Locked and Resolved.
     */
    fun setBannedText(
        blockedUserMessage: TextView,
        userPredictionState: PredictionUserState,
        channelPointsName: String,
        eventDispatcher: IEventDispatcher<PredictionViewDelegateEvent>
    ) {
        when (userPredictionState) {
            is PredictionUserState.ActiveBlockedPredictor -> {
                blockedUserMessage.visibilityForBoolean(true)
                blockedUserMessage.text = getBlockedUserSpannable(
                    userPredictionState.blockedMessageType,
                    eventDispatcher
                )
                // Without LinkMovementMethod the learn-more span would be drawn but taps on it
                // would not reach its click listener.
                blockedUserMessage.movementMethod = LinkMovementMethod()
            }
            is PredictionUserState.ActiveNotPredictedSpectator,
            is PredictionUserState.ActivePredictedSpectator -> {
                blockedUserMessage.visibilityForBoolean(true)
                blockedUserMessage.text = getBlockedUserSpannable(
                    userPredictionState.blockedMessageType,
                    eventDispatcher,
                    channelPointsName
                )
                blockedUserMessage.movementMethod = LinkMovementMethod()
            }

            is PredictionUserState.ActiveAllowedPredictor,
            is PredictionUserState.Locked,
            is PredictionUserState.Resolved -> {
                blockedUserMessage.visibilityForBoolean(false)
            }
        }
    }

    /**
     * position indexes buttonStateList, so for an allowed predictor it must lie within that list
     * or the lookup throws. A PREDICTION visibility type shows the default and custom buttons,
     * SPECTATOR shows only the spectator text, and any other type hides all three.
     */
    fun setPredictionButtonState(
        position: Int,
        defaultVoteText: TextView,
        customVoteButton: ImageView,
        spectatorVoteText: TextView,
        icon: Icon,
        userPredictionState: PredictionUserState,
        outcomeDetails: OutcomeDetails,
        eventDispatcher: IEventDispatcher<PredictionViewDelegateEvent>
    ) {

        val predictionButtonType = userPredictionState.buttonVisibilityType
        defaultVoteText.visibilityForBoolean(predictionButtonType == PredictionButtonType.PREDICTION)
        customVoteButton.visibilityForBoolean(userPredictionState.buttonVisibilityType == PredictionButtonType.PREDICTION)

        spectatorVoteText.visibilityForBoolean(
            userPredictionState.buttonVisibilityType == PredictionButtonType.SPECTATOR
        )

        when (userPredictionState) {
            is PredictionUserState.ActiveAllowedPredictor ->
            {
                // The enabled flags come per outcome. For example, entry 1 can enable the default
                // button and disable custom amounts, while entry 0 differs.
                setDefaultPredictionButtonState(
                    defaultVoteText, userPredictionState.buttonStateList[position].isDefaultPredictionButtonEnabled,
                    icon,colorTint = outcomeDetails.color
                )

                setCustomAmountState(
                    customView = customVoteButton,
                    isEnabled = userPredictionState.buttonStateList[position].isCustomAmountEnabled,
                    colorTint = outcomeDetails.color,
                    outcomeTitle = outcomeDetails.title,
                    maxPoints = userPredictionState.communityPointsPredictionLimit,
                    predictionPosition = position,
                    predictionViewDelegateEventDispatcher = eventDispatcher
                )


            }
            is PredictionUserState.ActiveBlockedPredictor -> {
                // Both buttons are drawn disabled in the disabled background color, and the custom
                // button is given no dispatcher.
                setDefaultPredictionButtonState(
                    defaultVoteText, false, icon
                )
                setCustomAmountState(
                    customView = customVoteButton, isEnabled = false
                )
            }

            is PredictionUserState.ActiveNotPredictedSpectator -> {
                // Reuses the spend-button renderer on the spectator text. It is enabled, in the
                // outcome color, with an amount of 0.
                setDefaultPredictionButtonState(
                    spectatorVoteText, true, icon, colorTint = outcomeDetails.color, 0
                )

            }

            is PredictionUserState.ActivePredictedSpectator,
            is PredictionUserState.Locked,
            is PredictionUserState.Resolved -> {

            }
        }
    }

    /**
     * Shows the amount already spent, formatted by NumberFormatUtil, with a small icon in the base
     * text color.
     */
    private fun setSpentPointsText(spentPoints: TextView, emoteUrl: String?, points: Int) {
        val emoteImageSpanArg = communityPointsUtil.getCommunityPointsIconSpanArg(
            emoteUrl, ContextCompat.getColor(spentPoints.context, R.color.text_base), mediaSpanType = Type.SmallEmote
        )
        val spentSpannable = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.string.prediction_amount_spent, mapOf(
                "points-image" to emoteImageSpanArg
            ), NumberFormatUtil.format(points)
        )
        GlideHelper.loadImagesFromSpanned(spentPoints.context, spentSpannable, spentPoints)
        spentPoints.text = spentSpannable
    }

    /**
     * Only an ActivePredictedSpectator shows this text; the spannable colors the chosen outcome
     * title with that outcome's color and passes the title as the format argument.
     */
    fun setSpectatorVotedState(
        spectatorVotedText: TextView,
        icon: Icon,
        userPredictionState: PredictionUserState
    ) {
        val isVisible = userPredictionState is PredictionUserState.ActivePredictedSpectator
        spectatorVotedText.visibilityForBoolean(isVisible)

        if (isVisible) {

            val emoteImageSpanArg = communityPointsUtil.getCommunityPointsIconSpanArg(
                (icon as? Icon.UserGeneratedIcon)?.url,
                ContextCompat.getColor(context, R.color.text_base), mediaSpanType = Type.Reward
            )
            val spannable = annotationSpanHelper.createAnnotatedSpannable(
                StringsR.string.prediction_spectator_predicted, mapOf(
                    "outcome-title" to ForegroundColor(
                        ContextCompat.getColor(
                            context,
                            (userPredictionState as PredictionUserState.ActivePredictedSpectator).outcomeColor
                        )
                    ),
                    "points-image" to emoteImageSpanArg
                ), userPredictionState.outcomeTitle
            )

            GlideHelper.loadImagesFromSpanned(context, spannable, spectatorVotedText)

            spectatorVotedText.text = spannable
        }
    }

    /**
     * For an allowed predictor, the view is INVISIBLE, keeping its layout space, unless
     * userSpentState points at this position. For example, a spend on outcome 1 shows the amount
     * at position 1 and hides it at position 0, and a null userSpentState hides it everywhere. All
     * other states use GONE.
     */
    fun setUserSpentText(
        pointsSpentTextView: TextView,
        icon: Icon,
        position: Int,
        predictionUserState: PredictionUserState
    ) {
        when (predictionUserState) {
            is PredictionUserState.ActiveAllowedPredictor -> {
                val userSpentState = predictionUserState.userSpentState
                val emoteUrl = (icon as? Icon.UserGeneratedIcon)?.url
                pointsSpentTextView.visibilityForBooleanInvisible(
                    userSpentState?.predictionIndex == position
                )
                if (userSpentState?.predictionIndex == position) {
                    setSpentPointsText(pointsSpentTextView, emoteUrl, userSpentState.amount)
                }
            }

            is PredictionUserState.ActiveBlockedPredictor,
            is PredictionUserState.ActiveNotPredictedSpectator,
            is PredictionUserState.ActivePredictedSpectator,
            PredictionUserState.Locked,
            PredictionUserState.Resolved -> {
                pointsSpentTextView.visibility = View.GONE
            }
        }
    }

    /**
     * The winner spannable with its local success icon is rebuilt on every call, even when the
     * view ends up GONE.
     */
    fun setWinnerText(winnerText: TextView, isVisible: Boolean) {
        winnerText.text = annotationSpanHelper.createAnnotatedSpannable(
            StringsR.string.prediction_winner,
            mapOf("success-icon" to LocalImage(R.drawable.ic_success_small, Type.SmallEmote))
        )
        winnerText.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
