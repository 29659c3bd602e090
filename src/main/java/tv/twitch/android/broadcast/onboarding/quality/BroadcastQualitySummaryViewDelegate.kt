/*
 * Shows the quality summary state as two texts: the params' own summary string and an approximate
 * hourly upload figure that switches from megabytes to gigabytes at 1024.
 */
package tv.twitch.android.broadcast.onboarding.quality

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import android.content.Context
import android.view.View
import android.widget.TextView
import tv.twitch.android.app.core.setTextAndVisible
import tv.twitch.android.broadcast.R
import tv.twitch.android.broadcast.onboarding.quality.BroadcastQualitySummaryPresenter.State
import tv.twitch.android.broadcast.onboarding.quality.BroadcastQualitySummaryPresenter.State.QualityParamsUpdated
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.R as StringsR

class BroadcastQualitySummaryViewDelegate(context: Context, view: View) :
    RxViewDelegate<State, ViewDelegateEvent>(context, view) {
    private val summaryTextView: TextView = contentView.findViewById(R.id.menu_item_broadcast_quality_summary)
    private val approximateDataTextView: TextView = contentView.findViewById(R.id.menu_item_broadcast_quality_aproximate)

    override fun render(state: State) {
        ((state as? QualityParamsUpdated)?.let {
            summaryTextView.text = it.qualityParams.toSummaryString(context)
            approximateDataTextView.setTextAndVisible(constructApproxTrafficText(it.mbPerHour))
        })
    }

    private fun constructApproxTrafficText(mbPerHour: Int): CharSequence {
        // Below 1024 the whole MB count is shown. From 1024 up it is divided by 1024 as a float,
        // so 1536 MB per hour becomes 1.5 GB per hour and exactly 1024 becomes 1.0.
        return if (mbPerHour < 1024) {
            context.getString(StringsR.string.approximate_upload_mb_per_hour, mbPerHour)
        } else {
            context.getString(StringsR.string.approximate_upload_gb_per_hour, mbPerHour.toFloat() / 1024f)
        }
    }
}
