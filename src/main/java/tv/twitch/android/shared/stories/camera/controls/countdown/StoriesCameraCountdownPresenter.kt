/*
 * Shows how much recording time is left by listening for CameraX status events and rendering the
 * remaining seconds. Attaching first pushes a null time, which hides the indicator. It then
 * subscribes to the shared recording event stream. Each Status event becomes a new State that
 * renderViewOnStateChange passes to the view delegate. show and hide only inflate or detach the
 * view through the factory.
 */
package tv.twitch.android.shared.stories.camera.controls.countdown

import androidx.camera.video.VideoRecordEvent
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.data.source.SharedEventDispatcher
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.registerWithContainer
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.util.CoreDateUtil

class StoriesCameraCountdownPresenter @Inject constructor(
    private val dateUtil: CoreDateUtil,
    private val viewFactory: StoriesCameraCountdownViewDelegateFactory,
    private val videoRecordEventDispatcher: SharedEventDispatcher<VideoRecordEvent>,
) : RxPresenter<StoriesCameraCountdownPresenter.State, StoriesCameraCountdownViewDelegate>() {

    data class State(
        val formattedTimeString: String?,
    ) : PresenterState, ViewDelegateState

    init {
        registerWithContainer(viewFactory)

        renderViewOnStateChange()
    }

    /**
     * Passes the difference to convertSecondsToHMS, so the result is the time left rather than the
     * time elapsed.
     */
    private fun getFormattedTimeString(start: Long, end: Long): String {
        return dateUtil.convertSecondsToHMS(end - start)
    }

    private fun observeTimeElapsed() {
        // Only Status events are used; start and finalize events are dropped by the ofType filter.
        directSubscribe(
            videoRecordEventDispatcher.dataObserver().ofType(VideoRecordEvent.Status::class.java),
        ) { videoRecordEvent ->
            val start = TimeUnit.NANOSECONDS.toSeconds(
                videoRecordEvent.recordingStats.recordedDurationNanos,
            )
            // Both conversions truncate. With a 60000 ms limit and 15.7e9 ns recorded, end is 60
            // and start is 15, so 45 seconds are formatted.
            val end = TimeUnit.MILLISECONDS.toSeconds(
                videoRecordEvent.outputOptions.durationLimitMillis,
            )
            pushState(
                State(
                    formattedTimeString = getFormattedTimeString(start, end),
                ),
            )
        }
    }

    private fun pushStateInitial() {
        pushState(
            State(formattedTimeString = null),
        )
    }

    fun hide() {
        viewFactory.detach()
    }

    fun show() {
        viewFactory.inflate()
    }

    override fun attach(viewDelegate: StoriesCameraCountdownViewDelegate) {
        super.attach(viewDelegate)
        // Pushing null before subscribing keeps the indicator hidden until the first status event
        // arrives.
        pushStateInitial()
        observeTimeElapsed()
    }
}
