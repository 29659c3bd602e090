/*
 * Shows one progress bar per item in a recycler list. Each item holds a key and a map of values,
 * and its view holder reads the bar's value from that map when bound. Writes to the map appear the
 * next time the row is rebound.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.progressbars.adapter

import android.view.View
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterItem
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.ui.kit.primitives.ProgressBar
import tv.twitch.android.shared.creator.briefs.player.overlay.R

/**
 * The map is held by reference, so values written to it after the item is built are the ones read
 * at bind time.
 */
class CreatorBriefsProgressBarAdapterItem(
    val progressValuesMap: Map<String, Int>,
    val key: String,
) : RecyclerAdapterItem {
    class CreatorBriefsProgressBarItemViewHolder(view: View) : AbstractTwitchRecyclerViewHolder(view) {

        private val progressBar: ProgressBar = view.findViewById(R.id.progress_bar)

        override fun onBindDataItem(item: RecyclerAdapterItem) {
            val briefItem = to(item, CreatorBriefsProgressBarAdapterItem::class.java)
            if (briefItem != null) {
                // A key with no entry in the map throws instead of showing a default value. A null
                // result from the cast leaves the bar untouched.
                progressBar.progress = briefItem.progressValuesMap[briefItem.key]
                    ?: throw IllegalStateException("Progress value not found for key: ${briefItem.key}")
            }
        }
    }

    override fun getViewHolderResId(): Int = R.layout.briefs_progress_bar_adapter_item
    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { view -> CreatorBriefsProgressBarItemViewHolder(view) }
    }
}
