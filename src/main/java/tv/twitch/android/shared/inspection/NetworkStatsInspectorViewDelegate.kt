/*
 * Shows a debug dialog that lists recorded HTTP traffic stats and turns its buttons and switches
 * into events for a presenter. The view delegate inflates the dialog layout and wires the close
 * button, the clear button and both switches to pushEvent. It also hosts a RecyclerView backed by
 * a TwitchAdapter. Each render call builds one recycler item per HttpTrafficStats and sets both
 * switches from the State. Each item binds a summary, a detail text that is hidden until tapped,
 * an optional image thumbnail and an alternating row color. Its view holder gets the clipboard and
 * toast helpers from the item, so a long press on the detail copies it.
 */
package tv.twitch.android.shared.inspection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import tv.twitch.android.app.core.CopyToClipboardHelper
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.TwitchAdapter
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.network.analytics.HttpTrafficStats
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget
import tv.twitch.android.util.ImageUtil
import tv.twitch.android.util.ToastUtil

/**
 * Both helpers are built from the context unless supplied, then handed to every item and view
 * holder that render creates.
 */
class NetworkStatsInspectorViewDelegate(
    context: Context,
    container: ViewGroup?,
    private val copyToClipboardHelper: CopyToClipboardHelper = CopyToClipboardHelper(context),
    private val toastUtil: ToastUtil = ToastUtil.create(context)
) : RxViewDelegate<NetworkStatsInspectorViewDelegate.State, NetworkStatsInspectorViewDelegate.Event>(
    context,
    LayoutInflater.from(context).inflate(R.layout.network_stats_debug_dialog, container, false),
) {

    private val closeButton: View = contentView.findViewById(R.id.close_button)
    private val clearButton: View = contentView.findViewById(R.id.clear_button)
    private val enabledSwitch: SwitchCompat = contentView.findViewById(R.id.enabled_switch)
    private val inspectBodySwitch: SwitchCompat = contentView.findViewById(R.id.inspect_body_switch)
    private val recyclerView: RecyclerView = contentView.findViewById(R.id.recycler_view)
    private val adapter: TwitchAdapter = TwitchAdapter()

    init {
        closeButton.setOnClickListener {
            pushEvent(Event.CloseButtonClicked)
        }
        clearButton.setOnClickListener {
            pushEvent(Event.ClearButtonClicked)
        }
        // CompoundButton calls this listener whenever the checked value changes, including when
        // render assigns isChecked. A render that flips the switch therefore also pushes
        // EnabledSwitchClicked.
        enabledSwitch.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.EnabledSwitchClicked(isChecked))
        }
        inspectBodySwitch.setOnCheckedChangeListener { _, isChecked ->
            pushEvent(Event.InspectRequestAndResponseBody(isChecked))
        }

        // The adapter must be attached before render supplies items, and the layout manager stacks
        // the rows vertically.
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    /**
     * The State carries the complete list, so every render replaces all rows rather than appending
     * to them.
     */
    data class State(
        val statsList: List<HttpTrafficStats>,
        val isEnabled: Boolean,
        val inspectRequestAndResponseBody: Boolean,
    ) : ViewDelegateState, PresenterState

    sealed class Event : ViewDelegateEvent {
        object CloseButtonClicked : Event()
        object ClearButtonClicked : Event()
        data class EnabledSwitchClicked(val checked: Boolean) : Event()
        data class InspectRequestAndResponseBody(val checked: Boolean) : Event()
    }

    /**
     * New item objects are created for every stats entry on each call, and an empty statsList
     * leaves the list with no rows.
     */
    override fun render(state: State) {
        val items = state.statsList.map {
            NetworkStatsRecyclerItem(
                stats = it,
                copyToClipboardHelper = copyToClipboardHelper,
                toastUtil = toastUtil,
            )
        }
        adapter.setAdapterItems(items)

        enabledSwitch.isChecked = state.isEnabled
        inspectBodySwitch.isChecked = state.inspectRequestAndResponseBody
    }

    private class NetworkStatsRecyclerItem(
        private val stats: HttpTrafficStats,
        private val copyToClipboardHelper: CopyToClipboardHelper,
        private val toastUtil: ToastUtil,
    ) : RecyclerAdapterItem {

        override fun bindToViewHolder(viewHolder: RecyclerView.ViewHolder) {
            // Holders of any other type are left untouched.
            if (viewHolder is NetworkStatsItemViewHolder) {
                viewHolder.summary.text = stats.getSummary()
                viewHolder.detail.text = stats.toString()

                val url = stats.url.toString()
                // The URL string is wrapped in a File only so ImageUtil can check its extension.
                // When the check fails, the thumbnail is set to GONE explicitly, because a reused
                // holder may still show an image from an earlier row.
                if (ImageUtil.isImageExtension(File(url))) {
                    viewHolder.thumbnail.setImageURL(url, crossFade = true)
                    viewHolder.thumbnail.visibility = View.VISIBLE
                } else {
                    viewHolder.thumbnail.visibility = View.GONE
                }

                // Even positions get the body background and odd positions get the purple shade.
                // For example, rows 0 and 2 use background_body and rows 1 and 3 use
                // twitch_purple_11. The color is reset on every bind, so recycled holders stay in
                // step with their new position.
                val itemBackgroundColor = if (viewHolder.adapterPosition % 2 == 0) {
                    tv.twitch.android.core.resources.R.color.background_body
                } else {
                    tv.twitch.android.core.ui.kit.resources.R.color.twitch_purple_11
                }
                viewHolder.itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        viewHolder.itemView.context,
                        itemBackgroundColor
                    )
                )
            }
        }

        /**
         * The adapter inflates this layout as the root view that the generator below receives.
         */
        override fun getViewHolderResId(): Int = R.layout.network_stats_item

        override fun newViewHolderGenerator(): ViewHolderGenerator {
            // Each new view holder receives the same helper instances this item holds.
            return ViewHolderGenerator { rootView ->
                NetworkStatsItemViewHolder(
                    rootView = rootView,
                    copyToClipboardHelper = copyToClipboardHelper,
                    toastUtil = toastUtil,
                )
            }
        }

        private class NetworkStatsItemViewHolder(
            rootView: View,
            copyToClipboardHelper: CopyToClipboardHelper,
            toastUtil: ToastUtil,
        ) : AbstractTwitchRecyclerViewHolder(rootView) {
            val summary: TextView = itemView.findViewById(R.id.summary)
            val detail: TextView = itemView.findViewById(R.id.detail)
            val thumbnail: NetworkImageWidget = itemView.findViewById(R.id.thumbnail)

            init {
                // The detail starts collapsed, and tapping the summary toggles it between GONE and
                // VISIBLE.
                detail.isVisible = false
                summary.setOnClickListener {
                    if (detail.isVisible) {
                        detail.visibility = View.GONE
                    } else {
                        detail.visibility = View.VISIBLE
                    }
                }

                // Returning true consumes the long press so that no click handling follows it. The
                // text copied is the detail being pressed.
                detail.setOnLongClickListener {
                    copyToClipboardHelper.copyTextToClipboard(detail.text)
                    toastUtil.showToast(tv.twitch.android.core.strings.R.string.copied_to_clipboard_toast)
                    true
                }
            }
        }
    }
}
