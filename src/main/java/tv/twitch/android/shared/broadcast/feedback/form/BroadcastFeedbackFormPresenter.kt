package tv.twitch.android.shared.broadcast.feedback.form

import io.reactivex.Flowable
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.analytics.AnalyticsTracker
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.presenter.viewEventObserver
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher

/**
 * Runs the feedback form of a broadcast: a submitted rating and text are tracked under the event
 * name the broadcast type provides, and viewEventObserver emits once the form is submitted or
 * dismissed.
 */
class BroadcastFeedbackFormPresenter @Inject constructor(
    private val analyticsTracker: AnalyticsTracker,
    @Named("broadcast_feedback_event_name") private val feedbackEventName: String,
    @Named("broadcast_feedback_sub_screen_name") private val feedbackSubScreenName: String,
) : RxPresenter<BroadcastFeedbackFormViewDelegate.State, BroadcastFeedbackFormViewDelegate>() {

    private val formClosedDispatcher = EventDispatcher<Unit>()

    val viewEventObserver: Flowable<Unit> = formClosedDispatcher.eventObserver()

    init {
        pushState(BroadcastFeedbackFormViewDelegate.State.Collapsed)
        renderViewOnStateChange()
        directSubscribe(viewEventObserver()) { onViewEvent(it) }
    }

    private fun onViewEvent(event: BroadcastFeedbackFormViewDelegate.Event) {
        when (event) {
            is BroadcastFeedbackFormViewDelegate.Event.RatingChanged ->
                pushState(BroadcastFeedbackFormViewDelegate.State.Expanded(event.rating))
            is BroadcastFeedbackFormViewDelegate.Event.SubmitClicked -> {
                analyticsTracker.trackEvent(
                    feedbackEventName,
                    mapOf(
                        "sub_screen" to feedbackSubScreenName,
                        "rating" to event.rating,
                        "feedback" to event.feedback
                    )
                )
                formClosedDispatcher.pushEvent(Unit)
            }
            BroadcastFeedbackFormViewDelegate.Event.DismissClicked -> formClosedDispatcher.pushEvent(Unit)
        }
    }

    /**
     * Clears the rating and text, so the form starts empty each time it is shown.
     */
    fun resetToDefault() {
        pushState(BroadcastFeedbackFormViewDelegate.State.Collapsed)
    }
}
