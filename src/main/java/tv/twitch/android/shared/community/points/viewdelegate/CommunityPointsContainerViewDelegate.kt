/*
 * Draws the header and bottom bar shared by community-points screens: a title, back, dismiss and
 * more buttons, plus a bottom line that shows the viewer's point balance or their prediction vote
 * and winnings. Each call to render first resets the optional views to defaults, then one branch
 * per ContainerState fills them in, so nothing from the last state carries over. The bottom-line
 * text is built by AnnotationSpanHelper from string resources with a points-icon span, and
 * GlideHelper loads the icon images. Button clicks are sent to the presenter as ContainerEvents
 * through pushEvent.
 */
package tv.twitch.android.shared.community.points.viewdelegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import java.text.NumberFormat
import java.util.Locale
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateContainer
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.models.channel.ChannelInfo
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.core.ChannelSettings
import tv.twitch.android.shared.community.points.pub.models.Prediction
import tv.twitch.android.shared.community.points.pub.models.PredictionEvent
import tv.twitch.android.shared.community.points.pub.models.PredictionOutcome
import tv.twitch.android.shared.community.points.pub.models.PredictionResultType
import tv.twitch.android.shared.community.points.pub.models.PredictionStatus
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.span.MediaSpan
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanArgType
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper

/**
 * Takes either an inflated root view or, through the secondary constructor, inflates its own
 * layout; communityPointsUtil supplies the points icon span.
 */
class CommunityPointsContainerViewDelegate(
    context: Context,
    root: View,
    private val communityPointsUtil: CommunityPointsUtil
) : RxViewDelegate<CommunityPointsContainerViewDelegate.ContainerState, CommunityPointsContainerViewDelegate.ContainerEvent>(
    context,
    root
) {
    /**
     * Every state carries a title, which render always sets; only Onboarding hides the bottom bar
     * and dismiss button, and every other state shows the balance or prediction details.
     */
    sealed class ContainerState(open val title: StringResource) : ViewDelegateState, PresenterState {
        data class ErrorStateWithSettings(
            override val title: StringResource,
            val settings: ChannelSettings
        ) : ContainerState(title)

        data class GoalContributionSuccess(
            override val title: StringResource,
            val settings: ChannelSettings
        ) : ContainerState(title)

        data class GoalEnded(
            override val title: StringResource,
            val settings: ChannelSettings
        ) : ContainerState(title)

        data class GoalWithSettings(
            override val title: StringResource,
            val settings: ChannelSettings
        ) : ContainerState(title)

        data class Onboarding(override val title: StringResource) : ContainerState(title)

        /**
         * Besides the balance settings, holds the prediction and the viewer's own vote, which is
         * null when they have not voted; channelInfo is passed back in the PredictionsMenu event.
         */
        data class PredictionsWithSettings(
            override val title: StringResource,
            val settings: ChannelSettings,
            val predictionEvent: PredictionEvent,
            val userPrediction: Prediction?,
            val channelInfo: ChannelInfo
        ) : ContainerState(title)

        data class StateWithSettings(
            override val title: StringResource,
            val settings: ChannelSettings
        ) : ContainerState(title)
    }

    sealed class ContainerEvent : ViewDelegateEvent {
        /**
         * Raised by the more button in a prediction state and carries the id of the prediction
         * shown when render ran.
         */
        data class PredictionsMenu(val predictionId: String, val channelInfo: ChannelInfo) : ContainerEvent()
        object BackPressed : ContainerEvent()
        object Dismissed : ContainerEvent()
    }

    /**
     * Public so callers can place child views inside the content area of this frame.
     */
    val contentContainer: ViewDelegateContainer = findView<ViewGroup>(R.id.community_points_content_container).toContainer()
    private val annotationSpanHelper = AnnotationSpanHelper(context)
    private val backButton: ImageView = findView(R.id.back_button)
    private val dismissButton: ImageView = findView(R.id.dismiss_button)
    private val moreButton: ImageView = findView(R.id.more_button)
    private val title: TextView = findView(R.id.header_title)
    private val predictionOutcomeText: TextView = findView(R.id.prediction_outcome_text)
    private val predictionWinText: TextView = findView(R.id.prediction_win_text)
    private val balanceText: TextView = findView(R.id.balance_description_text)
    private val bottomContainer: ViewGroup = findView(R.id.bottom_sheet_container)
    /**
     * Uses the device's default locale, so in an English US locale a balance of 12345 shows as
     * "12,345".
     */
    private val formatter: NumberFormat = NumberFormat.getInstance(Locale.getDefault())

    /**
     * Inflates with a null parent and attachToRoot false, so the caller must add the root view to
     * a hierarchy itself.
     */
    constructor(context: Context, communityPointsUtil: CommunityPointsUtil) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.community_points_container, null, false),
        communityPointsUtil
    )

    /**
     * The dismiss click is wired once here because it never changes, while the back button's
     * action varies by state and is reset in every render.
     */
    init {
        dismissButton.setOnClickListener {
            pushEvent(ContainerEvent.Dismissed)
        }
    }

    /**
     * Render may be called many times on the same views, so each optional view and listener is
     * first put back to a known default before the branch for the state changes it.
     */
    override fun render(state: ContainerState) {
        title.text = state.title.getString(context)
        // Onboarding is the only state that hides the bottom bar and dismiss button.
        bottomContainer.visibilityForBoolean(state !is ContainerState.Onboarding)
        dismissButton.visibilityForBoolean(state !is ContainerState.Onboarding)

        // Reset to default state
        balanceText.visibility = View.VISIBLE
        predictionOutcomeText.visibility = View.GONE
        predictionWinText.visibility = View.GONE
        moreButton.visibility = View.GONE
        // Removes the listener from an earlier prediction state so a hidden button can't push a
        // stale PredictionsMenu event.
        moreButton.setOnClickListener(null)
        // By default back emits BackPressed; the error branch below replaces this so back closes
        // the sheet instead.
        backButton.setOnClickListener {
            pushEvent(ContainerEvent.BackPressed)
        }

        when (state) {
            is ContainerState.ErrorStateWithSettings -> {
                createBalanceDescription(
                    balanceText,
                    state.settings,
                    getFormattedPointAmount(state.settings)
                )
                backButton.setOnClickListener {
                    pushEvent(ContainerEvent.Dismissed)
                }
            }
            is ContainerState.Onboarding -> {
                // Onboarding changes only the back icon; the bottom bar is already hidden above.
                backButton.setImageResource(tv.twitch.android.core.resources.R.drawable.ic_arrow_down)
            }
            is ContainerState.PredictionsWithSettings -> {
                moreButton.visibility = View.VISIBLE
                // The lambda captures this state, so the event carries the prediction id and
                // channel info from the latest render.
                moreButton.setOnClickListener {
                    pushEvent(ContainerEvent.PredictionsMenu(state.predictionEvent.id, state.channelInfo))
                }
                // While a prediction is active the balance is shown as a plain number, even when
                // the channel allows free redemptions, unlike the other states, which use
                // getFormattedPointAmount.
                if (state.predictionEvent.status == PredictionStatus.ACTIVE) {
                    val pointsString = formatter.format(state.settings.balance)
                    createBalanceDescription(balanceText, state.settings, pointsString)
                } else {
                    // For a prediction that is no longer active, the balance is replaced by the
                    // viewer's vote and, if they won, their winnings.
                    balanceText.visibility = View.GONE
                    // With no vote, or a vote whose outcome id matches none of the event's
                    // outcomes, the early return leaves the balance, outcome and win lines all
                    // hidden.
                    val userPrediction = state.userPrediction ?: return
                    val predictionOutcome = state
                        .predictionEvent.outcomes.firstOrNull { it.id == userPrediction.outcomeId }
                        ?: return

                    predictionOutcomeText.visibility = View.VISIBLE
                    setPredictionText(
                        predictionOutcomeText,
                        state.settings.imageUrl,
                        predictionOutcome,
                        userPrediction
                    )
                    val result = userPrediction.result
                    // The win line is shown only when a result exists and its type is WIN; any
                    // other result leaves it hidden.
                    if (result != null && result.predictionResultType == PredictionResultType.WIN) {
                        predictionWinText.visibility = View.VISIBLE
                        setWinText(predictionWinText, state.settings.imageUrl, result.pointsWon)
                    }
                }
            }
            is ContainerState.StateWithSettings -> {
                createBalanceDescription(
                    balanceText,
                    state.settings,
                    getFormattedPointAmount(state.settings)
                )
            }
            is ContainerState.GoalContributionSuccess -> {
                createBalanceDescription(
                    balanceText,
                    state.settings,
                    getFormattedPointAmount(state.settings)
                )
            }
            is ContainerState.GoalEnded -> {
                createBalanceDescription(
                    balanceText,
                    state.settings,
                    getFormattedPointAmount(state.settings)
                )
            }
            is ContainerState.GoalWithSettings -> {
                createBalanceDescription(
                    balanceText,
                    state.settings,
                    getFormattedPointAmount(state.settings)
                )
            }
        }
    }

    /**
     * Fills view with the community_points_title string, passing the channel's points name and the
     * amount as format arguments and the points icon under the "points-image" key.
     */
    private fun createBalanceDescription(
        view: TextView,
        settings: ChannelSettings,
        pointsAmount: String
    ) {
        val pointIconSpanArgType = getCommunityPointsIcon(settings.imageUrl)
        val annotationMap = mapOf(
            "points-image" to pointIconSpanArgType
        )
        val spannableString =
            annotationSpanHelper.createAnnotatedSpannable(
                tv.twitch.android.core.strings.R.string.community_points_title,
                annotationMap,
                settings.pointsName,
                pointsAmount
            )
        // Called on the spannable before it is assigned to the view, as in the other text setters
        // below.
        GlideHelper.loadImagesFromSpanned(view.context, spannableString, view)
        view.text = spannableString
    }

    /**
     * Builds the span for the channel's points icon at the small-emote size, passing a tint from
     * the message_input_button_off color; the image URL may be null.
     */
    private fun getCommunityPointsIcon(
        pointsImageUrl: String?
    ): AnnotationSpanArgType {
        // The third parameter is left at its default value
        return communityPointsUtil.getCommunityPointsIconSpanArg(
            pointsImageUrl,
            ContextCompat.getColor(context, tv.twitch.android.core.resources.R.color.message_input_button_off),
            mediaSpanType = MediaSpan.Type.SmallEmote
        )
    }

    /**
     * Channels that let the viewer redeem for free show the infinity sign instead of a count;
     * otherwise a balance of 2500 becomes "2,500" in an English US locale.
     */
    private fun getFormattedPointAmount(settings: ChannelSettings): String {
        return if (settings.canRedeemRewardsForFree) {
            context.getString(tv.twitch.android.core.strings.R.string.infinity_sign)
        } else {
            formatter.format(settings.balance)
        }
    }

    private fun setPredictionText(
        view: TextView,
        pointsImageUrl: String?,
        predictionOutcome: PredictionOutcome,
        userPrediction: Prediction
    ) {
        val pointIconSpanArgType = getCommunityPointsIcon(pointsImageUrl)
        // Besides the points icon, passes the outcome's own color under "outcome-color" as a
        // foreground color span, so the vote text matches that outcome's color.
        val annotationMap = mapOf(
            "points-image" to pointIconSpanArgType,
            "outcome-color" to AnnotationSpanArgType.ForegroundColor(
                ContextCompat.getColor(view.context, predictionOutcome.color.colorResId)
            )
        )
        // The outcome title and the formatted number of points the viewer spent are the two format
        // arguments of prediction_user_vote.
        val spannableString = annotationSpanHelper.createAnnotatedSpannable(
            tv.twitch.android.core.strings.R.string.prediction_user_vote,
            annotationMap,
            predictionOutcome.title,
            formatter.format(userPrediction.points)
        )
        GlideHelper.loadImagesFromSpanned(view.context, spannableString, view)
        view.text = spannableString
    }

    /**
     * Fills view with prediction_win_exclamation, formatting the points won with the same locale
     * formatter as the balance.
     */
    private fun setWinText(
        view: TextView,
        pointsImageUrl: String?,
        points: Int
    ) {
        val pointIconSpanArgType = getCommunityPointsIcon(pointsImageUrl)
        val annotationMap = mapOf(
            "points-image" to pointIconSpanArgType
        )
        val spannableString = annotationSpanHelper.createAnnotatedSpannable(
            tv.twitch.android.core.strings.R.string.prediction_win_exclamation,
            annotationMap,
            formatter.format(points)
        )
        GlideHelper.loadImagesFromSpanned(view.context, spannableString, view)
        view.text = spannableString
    }
}
