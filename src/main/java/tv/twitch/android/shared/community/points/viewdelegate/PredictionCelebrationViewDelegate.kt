/*
 * Shows the result of a resolved prediction: a badge icon, a prompt that joins the event and
 * outcome titles, a payout summary, and either a coloured win line with confetti or a loss line. A
 * presenter drives it by calling render with a State. Unresolved hides the whole content view, and
 * Resolved fills in the widgets. Tapping the details text pushes SeeDetails to anyone listening on
 * the delegate's event stream. The layout is inflated once in the constructor and its views are
 * held as fields, so render can be called again and again on the same views.
 */
package tv.twitch.android.shared.community.points.viewdelegate

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView

import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.pub.models.Prediction
import tv.twitch.android.shared.community.points.pub.models.PredictionColor
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.community.points.util.PredictionUtil
import tv.twitch.android.shared.community.points.util.setTextWithLoadedSpanImages
import tv.twitch.android.shared.ui.elements.GlideHelper
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.shared.ui.elements.span.MediaSpan
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.NumberFormatUtil

class PredictionCelebrationViewDelegate(
    context: Context,
    private val predictionUtil: PredictionUtil,
    private val communityPointsUtil: CommunityPointsUtil
) : RxViewDelegate<PredictionCelebrationViewDelegate.State, PredictionCelebrationViewDelegate.Event>(
    context, LayoutInflater.from(context).inflate(R.layout.prediction_celebration_layout, null, false)
) {

    sealed class Event : ViewDelegateEvent {
        object SeeDetails : Event()
    }

    sealed class State : ViewDelegateState {
        object Unresolved : State()
        /**
         * Only this state makes the content visible; userPredictionResultText decides whether the
         * win line and confetti or the loss line are shown.
         */
        data class Resolved(
            val eventTitle: String,
            val pointsImageUrl: String?,
            val badgeImageUrl: String?,
            val outcomeTitle: String,
            val outcomeColor: PredictionColor,
            val topPredictors: List<Prediction>,
            val totalWinnings: Int,
            val totalPredictors: Int,
            val userPredictionResultText: UserPredictionResultText
        ) : State()

        /**
         * Lost hides winText and the confetti and shows lossText. The other two variants show
         * winText and the confetti, and differ only in the text they put in it.
         */
        sealed class UserPredictionResultText {
            data class WonWithPoints(val userWinnings: Int) : UserPredictionResultText()
            object WonWithoutPoints : UserPredictionResultText()
            object Lost : UserPredictionResultText()
        }
    }

    private val icon: NetworkImageWidget = findView(R.id.prediction_icon)
    private val mainPrompt: TextView = findView(R.id.prediction_prompt)
    private val winText: TextView = findView(R.id.win_text)
    private val payoutText: TextView = findView(R.id.payouts_text)
    private val lossText: TextView = findView(R.id.loss_text)
    private val detailButton: TextView = findView(R.id.see_details_text)
    /**
     * Fills the "points-image" placeholder of the win string with the points icon span in
     * setWinText.
     */
    private val annotationSpanHelper = AnnotationSpanHelper(context)
    private val confettiLottieView: LottieAnimationView = findView(R.id.confetti_animation)

    /**
     * The listener is attached once, so each tap emits SeeDetails whatever state was last
     * rendered.
     */
    init {
        detailButton.setOnClickListener {
            pushEvent(Event.SeeDetails)
        }
    }

    /**
     * Visibility and colour are set before the branch, so for Lost the view is hidden and no text
     * is written.
     */
    private fun setWinText(textView: TextView, @ColorInt textColor: Int, imageUrl: String?, userPredictionResultText: State.UserPredictionResultText) {
        textView.visibilityForBoolean(userPredictionResultText != State.UserPredictionResultText.Lost)
        textView.setTextColor(textColor)
        when (userPredictionResultText) {
            is State.UserPredictionResultText.WonWithPoints -> {
                // The icon span is built with the same textColor as the text around it.
                val imageSpanArg = communityPointsUtil.getCommunityPointsIconSpanArg(
                    imageUrl, textColor, mediaSpanType = MediaSpan.Type.Emote)
                // userWinnings is formatted by NumberFormatUtil before it goes into the win
                // string.
                val prediction = NumberFormatUtil.api24PlusLocalizedAbbreviation(userPredictionResultText.userWinnings)
                val spanned = annotationSpanHelper.createAnnotatedSpannable(
                    StringsR.string.prediction_win_exclamation,
                    mapOf("points-image" to imageSpanArg),
                    prediction)
                // Image loading for the spans starts, with textView as its target, before the
                // spanned text is assigned to the view.
                GlideHelper.loadImagesFromSpanned(textView.context, spanned, textView)
                textView.text = spanned
            }
            is State.UserPredictionResultText.WonWithoutPoints -> {
                textView.text = textView.context.getString(StringsR.string.prediction_spectator_win_exclamation)
            }
            is State.UserPredictionResultText.Lost -> {
                // Sets nothing. No text view displays
            }
        }
    }

    override fun render(state: State) {
        // Visibility is set before the when, so Unresolved only hides the content. The widgets
        // keep whatever the last Resolved render wrote into them.
        contentView.visibilityForBoolean(state is State.Resolved)
        when (state) {
            is State.Unresolved -> {
                // no-op
            }
            is State.Resolved -> {
                // The outcome colour resource is resolved to a colour int once and used only for
                // the win line.
                val color = ContextCompat.getColor(context, state.outcomeColor.colorResId)
                icon.setImageURL(state.badgeImageUrl)
                mainPrompt.text = context.getString(StringsR.string.prediction_combine_prompt_result, state.eventTitle, state.outcomeTitle)
                // totalWinnings is widened to Long for getPayoutText. The result goes straight to
                // setTextWithLoadedSpanImages.
                val payoutTextStringResId = predictionUtil.getPayoutText(state.topPredictors, state.pointsImageUrl, state.totalWinnings.toLong(), state.totalPredictors)
                payoutText.setTextWithLoadedSpanImages(context, payoutTextStringResId)
                setWinText(winText, color, state.pointsImageUrl, state.userPredictionResultText)
                // lossText and the confetti use opposite checks on Lost, and the confetti matches
                // winText's visibility, so exactly one of the win or loss lines is shown.
                lossText.visibilityForBoolean(state.userPredictionResultText == State.UserPredictionResultText.Lost)
                confettiLottieView.visibilityForBoolean(state.userPredictionResultText != State.UserPredictionResultText.Lost)
            }
        }
    }
}
