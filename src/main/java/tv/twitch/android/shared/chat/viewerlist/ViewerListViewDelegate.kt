/*
 * Renders the states pushed by ViewerListPresenter. Loaded becomes a flat list of header and user
 * rows, while Loading and Error clear the list, and Error also shows the error container. The view
 * talks back only through events: a show request carrying itself so the host can place it, a hide
 * request from the close button, and the username of a tapped user row. Rows are rebuilt in full
 * on every state.
 */
package tv.twitch.android.shared.chat.viewerlist

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.models.chat.Chatters
import tv.twitch.android.shared.chat.R

class ViewerListViewDelegate(context: Context, contentView: View) :
    RxViewDelegate<ViewerListPresenter.State, ViewerListViewDelegate.Event>(context, contentView) {

    /**
     * ShowViewerListRequested carries the delegate itself so the listener can add its view; the
     * delegate never attaches itself anywhere.
     */
    sealed class Event : ViewDelegateEvent {
        data class ShowViewerListRequested(val viewDelegate: BaseViewDelegate) : Event()
        object HideViewerListRequested : Event()
        data class OnUserRowClicked(val username: String) : Event()
    }

    private sealed class Row {
        data class GroupHeader(@StringRes val title: Int, val count: Int) : Row()
        data class User(val username: String) : Row()
    }

    private val viewerList: RecyclerView = findView(R.id.viewer_list)
    private val errorContainer: View = findView(R.id.viewer_list_error_container)
    private val adapter = Adapter()

    init {
        viewerList.layoutManager = LinearLayoutManager(context)
        viewerList.adapter = adapter
        findView<View>(R.id.viewer_list_close_button).setOnClickListener {
            pushEvent(Event.HideViewerListRequested)
        }
    }

    fun requestShow() {
        pushEvent(Event.ShowViewerListRequested(this))
    }

    override fun render(state: ViewerListPresenter.State) {
        // Visible only for Error; Loading shows neither the error nor any rows, since both states
        // empty the list below.
        errorContainer.visibility = if (state is ViewerListPresenter.State.Error) View.VISIBLE else View.GONE
        adapter.rows = when (state) {
            is ViewerListPresenter.State.Loaded -> rowsOf(state.chatters)
            ViewerListPresenter.State.Loading,
            ViewerListPresenter.State.Error -> emptyList()
        }
    }

    /**
     * One group per role, in the order broadcaster, staff, moderators, VIPs, viewers; a role with
     * nobody in it gets no header.
     */
    private fun rowsOf(chatters: Chatters): List<Row> {
        val groups = listOf(
            R.string.viewer_list_broadcaster to chatters.broadcasters,
            R.string.viewer_list_staff to chatters.staff,
            R.string.viewer_list_moderators to chatters.moderators,
            R.string.viewer_list_vips to chatters.vips,
            R.string.viewer_list_viewers to chatters.viewers
        )
        // Example: 1 broadcaster, 0 staff, 2 moderators, 0 VIPs and 3 viewers give header(1), 1
        // user, header(2), 2 users, header(3), 3 users, which is nine rows with no staff or VIP
        // header.
        return groups.filter { it.second.isNotEmpty() }.flatMap { (title, users) ->
            listOf<Row>(Row.GroupHeader(title, users.size)) + users.map { Row.User(it) }
        }
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var rows: List<Row> = emptyList()
            set(value) {
                field = value
                // Rows are replaced, not diffed, so every visible row rebinds on each state.
                notifyDataSetChanged()
            }

        override fun getItemCount(): Int = rows.size

        /**
         * The layout id doubles as the view type, so onCreateViewHolder can inflate it directly.
         */
        override fun getItemViewType(position: Int): Int =
            if (rows[position] is Row.GroupHeader) R.layout.viewer_list_user_group_header else R.layout.viewer_list_user_row

        /**
         * A bare holder; child views are looked up again on each bind rather than cached.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val row = rows[position]) {
                is Row.GroupHeader -> {
                    holder.itemView.findViewById<TextView>(R.id.user_group_title).setText(row.title)
                    holder.itemView.findViewById<TextView>(R.id.user_group_description).text = row.count.toString()
                    holder.itemView.setOnClickListener(null)
                }
                is Row.User -> {
                    holder.itemView.findViewById<TextView>(R.id.user_name).text = row.username
                    // The listener captures this row's username, so rebinding a recycled view
                    // replaces the old one.
                    holder.itemView.setOnClickListener { pushEvent(Event.OnUserRowClicked(row.username)) }
                }
            }
        }
    }

    companion object {
        /**
         * Inflated without a parent, so the view has no layout params until the host adds it.
         */
        fun create(context: Context): ViewerListViewDelegate =
            ViewerListViewDelegate(context, LayoutInflater.from(context).inflate(R.layout.viewer_list_v2, null, false))
    }
}
