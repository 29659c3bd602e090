/*
 * Shows a prediction banner built from one of three states and turns taps on it into events. The
 * constructor inflates the banner layout, looks up its views and passes several of them to
 * PredictionHighlightAnimation, which runs the progress bar, description and outcome text, and
 * marquee animations. render chooses what to show from the state. Active fills the title and
 * description, may fill the outcome text, and starts the timer. Resolved shows the result and
 * payout text. Inactive cancels the animations and resets the text views. The menu and dismiss
 * icons ignore taps until they are enabled, and when the progress animation ends the banner pushes
 * DismissBanner.
 */
package tv.twitch.android.shared.community.points.viewdelegate

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.core.ChannelSettings
import tv.twitch.android.shared.community.points.pub.models.Prediction
import tv.twitch.android.shared.community.points.ui.PredictionHighlightAnimation
import tv.twitch.android.shared.community.points.util.CommunityPointsUtil
import tv.twitch.android.shared.community.points.util.PredictionUtil
import tv.twitch.android.shared.community.points.util.setTextWithLoadedSpanImages
import tv.twitch.android.shared.ui.elements.span.MediaSpan
import tv.twitch.android.shared.ui.elements.span.annotation.AnnotationSpanHelper
import tv.twitch.android.util.NumberFormatUtil

/**
 * The layout is inflated with no parent, so the root view is detached until whoever hosts this
 * delegate attaches it.
 */
class PredictionHighlightViewDelegate(
    context: Context,
    private val predictionUtil: PredictionUtil,
    private val communityPointsUtil: CommunityPointsUtil,
    experience: Experience
) : RxViewDelegate<PredictionHighlightViewDelegate.State, PredictionHighlightViewDelegate.Event>(
    context,
    View.inflate(context, R.layout.prediction_banner_layout, null)
) {

    /**
     * Each of these ids is looked up once, during construction, in the inflated banner layout.
     */
    private val predictionIcon: ImageView = findView(R.id.prediction_icon)
    private val titleText: TextView = findView(R.id.title_text)
    private val descriptionText: TextView = findView(R.id.prediction_event_description_text)
    private val outcomeText: TextView = findView(R.id.outcome_description_text)
    private val menuIcon: ImageView = findView(R.id.menu_icon)
    private val dismissIcon: ImageView = findView(R.id.dismiss_icon)
    private val predictionHighlightContainer: ViewGroup = findView(R.id.prediction_highlight_container)
    private val marqueeBg: View = findView(R.id.marquee_bg)
    private val marqueeText: TextView = findView(R.id.marquee_text)
    private val progressIndicator: ProgressBar = findView(R.id.highlight_timing_indicator)

    private val annotationSpanHelper = AnnotationSpanHelper(context)
    /**
     * Kotlin initializes properties in declaration order, so this line must stay below the view
     * fields it passes in. render animates these views only through this helper.
     */
    private val predictionAnimations = PredictionHighlightAnimation(outcomeText, descriptionText, progressIndicator, marqueeText, marqueeBg, experience)

    init {
        // The icons start inert, with no click listener and not clickable, so taps before
        // setDismissAndMenuClickable push no events.
        menuIcon.isClickable = false
        dismissIcon.isClickable = false
        menuIcon.setOnClickListener(null)
        dismissIcon.setOnClickListener(null)

        // Unlike the icons, the whole container reacts to taps from the start.
        predictionHighlightContainer.setOnClickListener { pushEvent(Event.HighlightClicked) }
    }

    // Enables the menu and dismiss icons; for single-option predictions this only happens
    // once the description text animation has ended.
    private fun setDismissAndMenuClickable() {
        menuIcon.isClickable = true
        dismissIcon.isClickable = true

        // setOnClickListener replaces any earlier listener, so repeated calls from render or from
        // animation ends push one event per tap, not several.
        menuIcon.setOnClickListener { pushEvent(Event.MenuClicked) }
        dismissIcon.setOnClickListener { pushEvent(Event.DismissBanner) }
    }

    /**
     * Builds the points-spent callout from a points-icon span bound to the "points-image"
     * annotation and the two outcome totals as localized abbreviations, then hands the result to
     * setTextWithLoadedSpanImages on the given view.
     */
    private fun setOutcomeText(view: TextView, imageUrl: String?, firstOutcomeAmount: Int, secondOutcomeAmount: Int) {
        val imageSpanArgType = communityPointsUtil.getCommunityPointsIconSpanArg(
            imageUrl,
            ContextCompat.getColor(view.context, color.text_base),
            mediaSpanType = MediaSpan.Type.Reward
        )

        val spanComputer = annotationSpanHelper.createAnnotatedSpannable(
            string.prediction_callout_points_spent,
            mapOf("points-image" to imageSpanArgType),
            NumberFormatUtil.api24PlusLocalizedAbbreviation(firstOutcomeAmount),
            NumberFormatUtil.api24PlusLocalizedAbbreviation(secondOutcomeAmount)
        )

        view.setTextWithLoadedSpanImages(view.context, spanComputer)
    }

    /**
     * The listener is attached to the animator returned by startDescriptionTextAnimation, so only
     * that animator's end enables the icons.
     */
    private fun startHighlightAnimation() {
        predictionAnimations.startDescriptionTextAnimation().addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                // Only make the menu and dismiss icons clickable after the description text animation ends
                setDismissAndMenuClickable()
            }

            override fun onAnimationStart(animation: Animator) {
                // intentional empty override. Necessary for using the addListener method.
            }
            override fun onAnimationCancel(animation: Animator) {
                // intentional empty override. Necessary for using the addListener method.
            }
            override fun onAnimationRepeat(animation: Animator) {
                // intentional empty override. Necessary for using the addListener method.
            }
        })
    }

    /**
     * Compact mode hides the title, menu and dismiss icons, shows the small prediction icon and
     * makes the description a single marquee line. A TextView marquee only scrolls while the view
     * is selected, so isSelected follows the compact flag. Non-compact mode restores multi-line
     * text with an end ellipsis.
     */
    private fun updateVisibilityForCompact(compact: Boolean) {
        dismissIcon.visibilityForBoolean(!compact)
        menuIcon.visibilityForBoolean(!compact)
        titleText.visibilityForBoolean(!compact)
        predictionIcon.visibilityForBoolean(compact)

        descriptionText.isSelected = compact
        if (compact) {
            descriptionText.isSingleLine = true
            descriptionText.ellipsize = TextUtils.TruncateAt.MARQUEE
        } else {
            descriptionText.isSingleLine = false
            descriptionText.ellipsize = TextUtils.TruncateAt.END
        }
    }

    override fun render(state: State) {
        when (state) {
            is State.Active -> {
                titleText.text = context.getString(string.prediction_callout_title, state.channelSettings.pointsName)
                descriptionText.text = state.predictionTitle
                updateVisibilityForCompact(state.isCompact)

                // The progress bar gets both the total and the remaining time. When it ends,
                // progressEndListener pushes DismissBanner, which closes the banner once time runs
                // out.
                predictionAnimations.startProgressAnimation(progressEndListener, state.totalDurationMs, state.timeRemainingMs)

                // Multi-option banners enable the icons at once and set no outcome text.
                // Single-option banners show the two outcome totals and enable the icons only when
                // the description animation ends.
                if (state.isMultiOption) {
                    setDismissAndMenuClickable()
                } else {
                    setOutcomeText(outcomeText, state.channelSettings.imageUrl, state.firstOutcomeAmount, state.secondOutcomeAmount)
                    startHighlightAnimation()
                }

                if (state.isCompact) {
                    // Cancel any currently running animations on outcome and description text views.
                    predictionAnimations.cancelDescriptionTextAnimations()
                }

                // FULL and SINGLE cancel any running marquee before starting a new one, so two
                // marquees never overlap. NONE leaves a running marquee as it is.
                when (state.showStartMarquee) {
                    DesiredStartMarquee.FULL -> {
                        predictionAnimations.cancelMarqueeAnimations()
                        // FULL plays two messages: the start notice, then an explanation that uses
                        // the channel's points name.
                        predictionAnimations.doubleMarqueeAnimation(
                            context.getString(string.prediction_started),
                            context.getString(string.prediction_explanation, state.channelSettings.pointsName)
                        )
                    }
                    DesiredStartMarquee.SINGLE -> {
                        predictionAnimations.cancelMarqueeAnimations()
                        predictionAnimations.singleMarqueeAnimation(context.getString(string.prediction_started))
                    }
                    DesiredStartMarquee.NONE -> { /* no-op */ }
                }
            }

            is State.Inactive -> {
                // Inactive only stops and resets animations. It does not change view visibility or
                // the icon click listeners.
                predictionAnimations.cancelAnimationsAndResetTextViews()
            }

            is State.Resolved -> {
                // The title puts the prediction title and the winning outcome into one string.
                titleText.text = context.getString(
                    string.prediction_combine_prompt_result,
                    state.predictionTitle,
                    state.winningOutcomeTitle
                )
                // totalWinnings is widened to Long here because getPayoutText takes a Long.
                descriptionText.setTextWithLoadedSpanImages(
                    context,
                    predictionUtil.getPayoutText(
                        state.topPredictors,
                        state.pointsImageUrl,
                        state.totalWinnings.toLong(),
                        state.totalPredictors
                    )
                )

                // The running progress and description animations are cancelled before progress
                // restarts with no durations, so the helper's own timing applies. The icons keep
                // whatever clickable state they had.
                predictionAnimations.cancelProgressAnimation()
                predictionAnimations.cancelDescriptionTextAnimations()
                predictionAnimations.startProgressAnimation(progressEndListener)

                updateVisibilityForCompact(state.isCompact)

                // Resolved uses a plain Boolean, so it can only show the single result marquee or
                // none at all.
                if (state.showStartMarquee) {
                    predictionAnimations.cancelMarqueeAnimations()
                    predictionAnimations.singleMarqueeAnimation(context.getString(string.prediction_result, state.winningOutcomeTitle))
                }
            }
        }
    }

    /**
     * This property is declared after init and render, but render only runs after construction has
     * finished, so it is always set by the time it is read.
     */
    private val progressEndListener = object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            pushEvent(Event.DismissBanner)
        }
    }

    sealed class State : ViewDelegateState {
        /**
         * channelSettings supplies the points name for the text and the icon URL for the outcome
         * callout. The two amounts feed only the single-option outcome text.
         */
        data class Active(
            val predictionTitle: String,
            val firstOutcomeAmount: Int,
            val secondOutcomeAmount: Int,
            val channelSettings: ChannelSettings,
            val showStartMarquee: DesiredStartMarquee,
            val totalDurationMs: Long,
            val timeRemainingMs: Long,
            val isCompact: Boolean,
            val isMultiOption: Boolean
        ) : State()

        /**
         * The fields feed the title and the payout text. topPredictors, pointsImageUrl and
         * totalPredictors go straight to getPayoutText.
         */
        data class Resolved(
            val predictionTitle: String,
            val winningOutcomeTitle: String,
            val topPredictors: List<Prediction>,
            val totalWinnings: Int,
            val pointsImageUrl: String?,
            val totalPredictors: Int,
            val showStartMarquee: Boolean,
            val isCompact: Boolean
        ) : State()

        object Inactive : State()
    }

    /**
     * MenuClicked and DismissBanner come from the icons once they are enabled. DismissBanner also
     * fires when the progress timer ends. HighlightClicked comes from the container.
     */
    sealed class Event : ViewDelegateEvent {
        object MenuClicked : Event()
        object DismissBanner : Event()
        object HighlightClicked : Event()
    }

    /**
     * NONE shows no marquee, SINGLE shows only the start notice, and FULL shows the start notice
     * followed by the explanation.
     */
    enum class DesiredStartMarquee {
        NONE,
        SINGLE,
        FULL
    }
}
