/*
 * Inflates the predictions help menu and turns taps on its four rows into
 * PredictionsMenuViewEvents. Event dispatch is delegated to an EventDispatcher, either passed in
 * or created fresh for each instance. The secondary constructor inflates the layout itself. The
 * click listeners are set in init, which runs after the row properties above it are initialised.
 */
package tv.twitch.android.shared.community.points.viewdelegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.core.mvp.viewdelegate.IEventDispatcher
import tv.twitch.android.shared.community.points.R
import tv.twitch.android.shared.community.points.ui.PredictionsMenuViewEvents

class PredictionBottomSheetMenuViewDelegate(
    context: Context,
    root: View,
    eventDispatcher: EventDispatcher<PredictionsMenuViewEvents> = EventDispatcher()
) : BaseViewDelegate(context, root),
    IEventDispatcher<PredictionsMenuViewEvents> by eventDispatcher {

    /**
     * attachToRoot is false, so group only supplies layout params and the caller adds the view.
     * With a null group the root's layout params are dropped.
     */
    constructor(context: Context, group: ViewGroup?) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.prediction_bottom_sheet_menu, group, false)
    )

    private val howToPlayItem = findView<View>(R.id.prediction_help_instructions)
    private val termsItem = findView<View>(R.id.prediction_help_terms)
    private val feedbackItem = findView<View>(R.id.prediction_help_feedback)
    private val reportPredictionItem = findView<View>(R.id.prediction_help_report)

    /**
     * Kotlin runs initialisers in textual order, so this block must stay below the row properties
     * it uses.
     */
    init {
        howToPlayItem.setOnClickListener { pushEvent(PredictionsMenuViewEvents.HowToPlayLink) }
        termsItem.setOnClickListener { pushEvent(PredictionsMenuViewEvents.TermsLink) }
        feedbackItem.setOnClickListener { pushEvent(PredictionsMenuViewEvents.FeedbackLink) }
        reportPredictionItem.setOnClickListener { pushEvent(PredictionsMenuViewEvents.ReportPrediction) }
    }
}
