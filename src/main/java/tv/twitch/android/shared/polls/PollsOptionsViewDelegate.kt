/*
 * View for the poll options sheet: it inflates the sheet layout, turns taps on the report and
 * learn-more rows into ViewEvent values, and exposes them as a Flowable that the presenter
 * subscribes to.
 */
package tv.twitch.android.shared.polls

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import io.reactivex.Flowable

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

class PollsOptionsViewDelegate(context: Context, root: View) : BaseViewDelegate(context, root) {

    private val reportContainer = findView<LinearLayout>(R.id.report_layout)
    private val learnMoreContainer = findView<LinearLayout>(R.id.learn_more_layout)

    constructor(context: Context, container: ViewGroup?) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.polls_options_bottom_sheet, container, false)
    )

    /**
     * Kotlin initialises properties in declaration order, so this is set before the init block
     * below attaches the click handlers that push into it.
     */
    private val eventDispatcher = EventDispatcher<ViewEvent>()

    init {
        reportContainer.setOnClickListener {
            eventDispatcher.pushEvent(ViewEvent.ReportClicked)
        }
        learnMoreContainer.setOnClickListener {
            eventDispatcher.pushEvent(ViewEvent.LearnMoreClicked)
        }
    }

    fun onActionTaken(): Flowable<ViewEvent> {
        return eventDispatcher.eventObserver()
    }

    /**
     * The events carry no data, so the presenter's when can match them as plain objects.
     */
    sealed class ViewEvent {
        object ReportClicked : ViewEvent()
        object LearnMoreClicked : ViewEvent()
    }
}
