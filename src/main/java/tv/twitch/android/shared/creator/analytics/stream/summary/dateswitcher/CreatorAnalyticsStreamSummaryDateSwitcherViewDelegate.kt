/*
 * Inflates the date switcher layout and turns clicks on the previous and next buttons into
 * presenter view events. It renders presenter state by enabling each button from its flag and
 * showing the selected stream's time range as localized compact text.
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.dateswitcher

import android.content.Context
import android.view.LayoutInflater
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.LocalizedDateUtil
import tv.twitch.android.shared.creator.analytics.stream.summary.databinding.CreatorAnalyticsStreamSummaryDateSwitcherBinding

class CreatorAnalyticsStreamSummaryDateSwitcherViewDelegate(
    context: Context,
    private val localizedDateUtil: LocalizedDateUtil,
    private val viewBinding: CreatorAnalyticsStreamSummaryDateSwitcherBinding = CreatorAnalyticsStreamSummaryDateSwitcherBinding.inflate(
        LayoutInflater.from(context)
    )
) : RxViewDelegate<CreatorAnalyticsStreamSummaryDateSwitcherPresenter.State, CreatorAnalyticsStreamSummaryDateSwitcherPresenter.Event.View>(
    context,
    viewBinding.root
) {
    init {
        viewBinding.previousStreamButton.setOnClickListener {
            pushEvent(CreatorAnalyticsStreamSummaryDateSwitcherPresenter.Event.View.PreviousButtonClicked)
        }
        viewBinding.nextStreamButton.setOnClickListener {
            pushEvent(CreatorAnalyticsStreamSummaryDateSwitcherPresenter.Event.View.NextButtonClicked)
        }
    }

    override fun render(state: CreatorAnalyticsStreamSummaryDateSwitcherPresenter.State) {
        viewBinding.previousStreamButton.isEnabled = state.hasPreviousStream
        viewBinding.nextStreamButton.isEnabled = state.hasNextStream
        // With no selected date the label is cleared to an empty string rather than keeping the
        // old text.
        viewBinding.streamSummaryDate.text = state.selectedDate?.let {
            localizedDateUtil.localizedCompactDayDateTimeRange(
                startDateTime = it.startTime,
                endDateTime = it.endTime
            )
        }.orEmpty()
    }
}
