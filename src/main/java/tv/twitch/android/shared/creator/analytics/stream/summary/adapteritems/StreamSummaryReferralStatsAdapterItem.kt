/*
 * Shows a titled list of referral statistics as one recycler row, with an empty-state text when
 * there are none. Each bind clears the list container and inflates one row layout per stat. Each
 * row gets a name, a value string and a progress bar whose progress is the stat's raw value. The
 * tracking details use the same emptiness test as the empty text, so an impression with no stats
 * is reported as "not_enough_data_to_display" and otherwise as "data_displayed".
 */
package tv.twitch.android.shared.creator.analytics.stream.summary.adapteritems

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.TrackedImpressionItem
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.ui.kit.primitives.ProgressBar
import tv.twitch.android.shared.creator.analytics.stream.summary.R
import tv.twitch.android.shared.creator.analytics.stream.summary.models.StreamSummaryReferralDisplayModel

class StreamSummaryReferralStatsAdapterItem(private val context: Context, private val displayModel: StreamSummaryReferralDisplayModel) : RecyclerAdapterItem,
    TrackedImpressionItem {

    override fun getViewHolderResId(): Int {
        return R.layout.stream_summary_referral_item
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { v -> ReferralStatsViewHolder(v, context) }
    }

    override fun trackingDetails(): String {
        // This test must stay in step with the emptiness check in onBindDataItem, so that the
        // tracked state matches what is shown.
        return if (displayModel.referralStats.isEmpty()) "not_enough_data_to_display" else "data_displayed"
    }

    override fun trackingId(): String? {
        return displayModel.trackingString
    }

    /**
     * The holder keeps its four fixed views from construction; only the rows inside statsList
     * change from bind to bind.
     */
    class ReferralStatsViewHolder(private val view: View, private val context: Context) : AbstractTwitchRecyclerViewHolder(view) {

        private val title: TextView = view.findViewById(R.id.referral_item_title)
        private val subtitle: TextView = view.findViewById(R.id.referral_item_subtitle)
        private val emptyText: TextView = view.findViewById(R.id.referral_item_empty)
        private val statsList: LinearLayout = view.findViewById(R.id.referral_stats_list)

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            to(item, StreamSummaryReferralStatsAdapterItem::class.java)?.let {

                title.setText(it.displayModel.referralStatTitle)
                subtitle.setText(it.displayModel.referralStatSubtitle)

                // remove all subviews
                statsList.removeAllViews()
                // The empty text is visible only when there are no stats. In that case the loop
                // below adds nothing, so only the title, the subtitle and this text remain.
                emptyText.visibilityForBoolean(it.displayModel.referralStats.isEmpty())

                // The inflater is built from the bound item's context, not from the context the
                // holder was constructed with.
                val layoutInflater = LayoutInflater.from(it.context)
                for (referralStat in it.displayModel.referralStats) {
                    // Passing statsList as the parent with attachToRoot false resolves the row's
                    // layout params against the LinearLayout, and the next line attaches the row
                    // explicitly.
                    val referralStatView = layoutInflater.inflate(R.layout.stream_summary_referral_row, statsList, false)
                    statsList.addView(referralStatView)

                    val referralStatTitle: TextView = referralStatView.findViewById(R.id.referral_row_title)
                    val referralStatStat: TextView = referralStatView.findViewById(R.id.referral_row_value)
                    val referralStatProgressBar: ProgressBar = referralStatView.findViewById(R.id.referral_row_progress_bar)
                    referralStatTitle.setText(referralStat.name)
                    referralStatStat.setText(referralStat.valueString)
                    // rawValue is written straight into progress with no scaling, while
                    // valueString is the text shown beside it.
                    referralStatProgressBar.progress = referralStat.rawValue
                }
            }
        }
    }
}
