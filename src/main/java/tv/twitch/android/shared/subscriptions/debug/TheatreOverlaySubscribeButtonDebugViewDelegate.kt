/*
 * Shows a debug menu for the theatre overlay subscribe button and turns its controls into view
 * events for TheatreOverlaySubscribeButtonDebugPresenter. Listeners set once at construction push
 * events for the show and reset buttons and the short intervals toggle, while render writes
 * presenter State back into the widgets. Each time is shown as a clock time followed by its signed
 * distance from the current time. Factory inflates the layout without attaching it to the given
 * container.
 */
package tv.twitch.android.shared.subscriptions.debug

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.core.ui.kit.primitives.Toggle
import tv.twitch.android.shared.subscriptions.R
import tv.twitch.android.util.CoreDateUtil

class TheatreOverlaySubscribeButtonDebugViewDelegate(
    contentView: View,
    private val coreDateUtil: CoreDateUtil
) : RxViewDelegate<TheatreOverlaySubscribeButtonDebugPresenter.State, TheatreOverlaySubscribeButtonDebugPresenter.Event.View>(
    contentView
) {

    private val showOverlaySubscribeButton: Button =
        contentView.findViewById(R.id.show_overlay_subscribe_button)
    private val resetTimerButton: Button = contentView.findViewById(R.id.reset_timer_button)
    private val lastSeenTimeText: TextView = contentView.findViewById(R.id.last_seen_time_text)
    private val nextEligibleTimeText: TextView =
        contentView.findViewById(R.id.next_eligible_time_text)
    private val shortIntervalsToggle: Toggle =
        contentView.findViewById(R.id.short_intervals_switch)

    /**
     * Each listener only forwards an event; the toggle also passes its new checked value.
     */
    init {
        showOverlaySubscribeButton.setOnClickListener {
            pushEvent(TheatreOverlaySubscribeButtonDebugPresenter.Event.View.ShowTheatreOverlaySubscribeButtonClicked)
        }
        resetTimerButton.setOnClickListener {
            pushEvent(TheatreOverlaySubscribeButtonDebugPresenter.Event.View.ResetDisplayEligibilityTimerButtonClicked)
        }
        shortIntervalsToggle.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(
                TheatreOverlaySubscribeButtonDebugPresenter.Event.View.ShortIntervalsToggleChanged(
                    isChecked
                )
            )
        }
    }

    override fun render(state: TheatreOverlaySubscribeButtonDebugPresenter.State) {
        showOverlaySubscribeButton.isEnabled = state.isShowButtonEnabled
        lastSeenTimeText.text = getFormattedTimeBetween(
            state.currentTimeMillis, state.lastSeenTimeMillis
        )
        nextEligibleTimeText.text = getFormattedTimeBetween(
            state.currentTimeMillis, state.nextEligibleTimeMillis, true
        )
        shortIntervalsToggle.setChecked(state.shortIntervalsEnabled)
    }

    private fun getFormattedTimeBetween(
        currentTimeMillis: Long,
        previousTimeMillis: Long,
        isInFuture: Boolean = false
    ): String {
        // A time of 0 is shown as Never, with no clock time or difference computed.
        return if (previousTimeMillis == 0L) {
            "Never"
        } else {
            val timeInSeconds = TimeUnit.MILLISECONDS.toSeconds(previousTimeMillis)
            val formattedTimestamp = coreDateUtil.getLocalizedDateString(timeInSeconds, "hh:mm:ss")

            // The subtraction order follows direction so that a past last-seen time and a future
            // next-eligible time both come out positive on the expected side of now. Example: now
            // 10,000 ms and next eligible 70,000 ms with isInFuture gives 60 s; last seen 70,000
            // ms without it gives -60 s.
            val secondsBetween = TimeUnit.MILLISECONDS.toSeconds(
                if (isInFuture) previousTimeMillis - currentTimeMillis
                else currentTimeMillis - previousTimeMillis
            )
            // Only the magnitude is formatted and the sign is added back below, so
            // convertSecondsToHMS never receives a negative value.
            val formattedTimeBetween = coreDateUtil.convertSecondsToHMS(abs(secondsBetween))

            // toSeconds truncates toward zero, so a difference under one second in either
            // direction shows as 0 with no minus sign.
            if (secondsBetween >= 0) "$formattedTimestamp ($formattedTimeBetween)"
            else "$formattedTimestamp (-$formattedTimeBetween)"
        }
    }

    class Factory @Inject constructor(
        private val activity: FragmentActivity,
        private val coreDateUtil: CoreDateUtil,
    ) {
        fun create(bottomSheetContainer: ViewGroup): TheatreOverlaySubscribeButtonDebugViewDelegate {
            // With attachToRoot false, the container only supplies layout parameters and does not
            // receive the view, so the caller must add contentView itself.
            val contentView = LayoutInflater.from(activity)
                .inflate(
                    R.layout.theatre_overlay_subscribe_button_debug_menu,
                    bottomSheetContainer,
                    false
                )
            return TheatreOverlaySubscribeButtonDebugViewDelegate(
                contentView = contentView,
                coreDateUtil = coreDateUtil
            )
        }
    }
}
