/*
 * Recycler adapter item that shows the leaderboard header as a single row. The condensed-or-flat
 * choice is fixed when the item is constructed. On each bind, all view work is handed to the data
 * binder, and clicks go out through the given event dispatcher.
 */
package tv.twitch.android.shared.leaderboards.header

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.ModelRecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.leaderboards.R
import tv.twitch.android.shared.leaderboards.header.LeaderboardsHeaderViewDelegate.Event

class LeaderboardsHeaderRecyclerItem(
    context: Context,
    viewModel: LeaderboardsHeaderItemViewModel,
    private val shouldShowCondensedLayout: Boolean,
    private val dataBinder: LeaderboardsHeaderDataBinder,
    private val eventDispatcher: EventDispatcher<Event>
) : ModelRecyclerAdapterItem<LeaderboardsHeaderItemViewModel>(context, viewModel) {

    override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
        // A holder of any other type is left untouched.
        if (viewHolder !is LeaderboardsHeaderItemViewHolder) {
            return
        }
        // The minimum width is set before the full bind, and both calls get the same condensed
        // flag, so they act on the same three slots.
        dataBinder.updateRankMinWidth(context, viewHolder.headerViewBinding, shouldShowCondensedLayout)
        dataBinder.bindLeaderboardHeader(context, model.type, model.state, shouldShowCondensedLayout, viewHolder.headerViewBinding, eventDispatcher)
    }

    override fun getViewHolderResId() = R.layout.leaderboards_header_view

    override fun newViewHolderGenerator() = ViewHolderGenerator { LeaderboardsHeaderItemViewHolder(it) }
}
