/*
 * Shows a leaderboard time-period row in a RecyclerView list by putting the model's reset time
 * into a text view. The adapter inflates the layout from getViewHolderResId, the generator wraps
 * that view in LeaderboardTimePeriodViewHolder, and bindToViewHolder fills in the text from the
 * model.
 */
package tv.twitch.android.shared.leaderboards.pager

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.leaderboards.R

class LeaderboardsTimePeriodRecyclerItem(
    activity: FragmentActivity,
    model: LeaderboardsDetailedRowModel.TimePeriod
) : ModelRecyclerAdapterItem<LeaderboardsDetailedRowModel.TimePeriod>(activity, model) {

    public override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // Any other holder type is ignored, so the row stays unbound instead of failing.
        if (viewHolder is LeaderboardTimePeriodViewHolder) {
            viewHolder.resetText.text = model.resetTime
        }
    }

    class LeaderboardTimePeriodViewHolder(view: View)
        : AbstractTwitchRecyclerViewHolder(view) {
        /**
         * The view is looked up once, when the holder is created, and reused on every bind.
         */
        val resetText: TextView = view.findViewById(R.id.reset_text)
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> LeaderboardTimePeriodViewHolder(view) }
    }

    override fun getViewHolderResId(): Int = R.layout.leaderboards_time_period_row_item

}
