/*
 * Gives video cards a shared base view holder. Each card view is looked up once at construction,
 * and a bottom info delegate is added into the metadata container. onBindDataItem passes the
 * generic adapter item and the class from getClazz to to(). When that call yields a value, it goes
 * to the subclass's onBindVideoDataItem. Subclasses supply both abstract methods.
 */
package tv.twitch.android.shared.ui.cards.vod

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.shared.preview.blur.ObscuredNetworkImageWidget
import tv.twitch.android.shared.ui.cards.R
import tv.twitch.android.shared.ui.cards.common.BottomInfoViewDelegate

abstract class VideoCardViewHolder<T : RecyclerAdapterItem>(view: View) : AbstractTwitchRecyclerViewHolder(view) {
    protected val root: View = view.findViewById(R.id.root)
    protected val viewCount: TextView = view.findViewById(R.id.vod_views)
    protected val duration: TextView = view.findViewById(R.id.vod_length)
    protected val date: TextView = view.findViewById(R.id.vod_date)
    protected val thumbnailLayout: FrameLayout = view.findViewById(R.id.vod_thumbnail_layout)
    protected val thumbnail: ObscuredNetworkImageWidget = view.findViewById(R.id.vod_thumbnail)
    protected val progressWatchedSeekBar: ProgressBar = view.findViewById(R.id.vod_progress_watched)
    protected val subscribeButton: TextView = view.findViewById(R.id.sub_only_subscribe_button)
    protected val tier2PlusTextLayout: LinearLayout = view.findViewById(R.id.tier_2_plus_text)
    protected val tierText: TextView = view.findViewById(R.id.tier_title)
    private val metadataContainer: ViewGroup = view.findViewById(R.id.metadata_widget)

    /**
     * Because this runs in the constructor, the delegate is added to the metadata container once
     * per holder, not on every bind.
     */
    protected val bottomInfoViewDelegate: BottomInfoViewDelegate = BottomInfoViewDelegate
        .createAndAddToContainer(
            view.context,
            metadataContainer
        )

    override fun onBindDataItem(item: RecyclerAdapterItem) {
        // When to() yields null, the subclass binding hook is not called and the views keep their
        // previous content.
        to(item, getClazz())?.run {
            // The qualified this is needed because inside run, plain this refers to the converted
            // item.
            this@VideoCardViewHolder.onBindVideoDataItem(this)
        }
    }

    abstract fun onBindVideoDataItem(item: T)
    /**
     * The returned class is what onBindDataItem hands to to() along with each item.
     */
    abstract fun getClazz(): Class<T>
}
