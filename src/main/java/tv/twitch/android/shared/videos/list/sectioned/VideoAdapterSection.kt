/*
 * An adapter section holding video items, with a header that shows text, an optional "view all"
 * label and optional click handling. It uses the IF_CONTENT header display setting. When the
 * header view holder is bound to a section, it copies headerText, actionListener and showSeeMore
 * from it. The two internal fields must be set before the header binds for the header to reflect
 * them.
 */
package tv.twitch.android.shared.videos.list.sectioned

import android.view.View
import android.widget.TextView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.ActionListener
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.RecyclerAdapterSection
import tv.twitch.android.core.adapters.SectionHeaderDisplayConfig
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.videos.list.R

// The ActionListener is notified when the section header is clicked
class VideoAdapterSection(
        items: MutableList<RecyclerAdapterItem>,
        private val headerText: String)
    : RecyclerAdapterSection(items, SectionHeaderDisplayConfig.IF_CONTENT) {

    /**
     * While this is null, the header root is not clickable.
     */
    internal var actionListener: ActionListener? = null
    internal var showSeeMore: Boolean = false

    override fun getViewHolderResId(): Int = R.layout.video_section_header

    /**
     * Each created header holder is a VideoAdapterHeader built on the inflated header view.
     */
    override fun newViewHolderGenerator(): ViewHolderGenerator = ViewHolderGenerator { VideoAdapterHeader(it) }

    class VideoAdapterHeader(itemView: View) : AbstractTwitchRecyclerViewHolder(itemView) {

        private val headerText: TextView = itemView.findViewById(R.id.video_section_header_text)
        private val root: View = itemView.findViewById(R.id.root)
        private val viewAllAction: TextView = itemView.findViewById(R.id.view_all_button)

        private var actionListener: ActionListener? = null

        init {
            // The listener is registered once and reads the field at click time. Rebinding the
            // holder to another section changes the click target without registering again.
            root.setOnClickListener { actionListener?.onActionRequested() }
        }

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            // Items that are not a VideoAdapterSection are ignored, so the holder keeps what it
            // showed before.
            if (item is VideoAdapterSection) {
                actionListener = item.actionListener
                headerText.text = item.headerText
                root.isClickable = item.actionListener != null
                // INVISIBLE hides the "view all" label but keeps its space in the layout, so the
                // header width does not change.
                viewAllAction.visibility = if (item.showSeeMore) View.VISIBLE else View.INVISIBLE
            }
        }
    }
}
