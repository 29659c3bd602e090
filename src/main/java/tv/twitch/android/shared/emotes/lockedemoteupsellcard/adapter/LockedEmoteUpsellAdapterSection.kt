/*
 * Supplies the header of the upsell list, a single text line stating how many emotes are included.
 * The count given at construction selects the plural form and fills the text, and a holder of
 * another type is skipped when binding.
 */
package tv.twitch.android.shared.emotes.lockedemoteupsellcard.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterSection
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.shared.emotes.R
import tv.twitch.android.core.strings.R as CoreStringsR

class LockedEmoteUpsellAdapterSection(
    private val context: Context,
    private val numEmotes: Int
) : RecyclerAdapterSection() {

    override fun bindToViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as? RelatedEmotesCountViewHolder)?.let {
            // numEmotes is passed twice, once to choose the plural quantity and once as the format
            // argument; for example, 1 selects the singular string with 1 inserted.
            it.title.text = context.resources.getQuantityString(
                CoreStringsR.plurals.locked_emote_upsell_emotes_included_text,
                numEmotes,
                numEmotes
            )
        }
    }

    private class RelatedEmotesCountViewHolder(root: View) : AbstractTwitchRecyclerViewHolder(root) {
        val title: TextView = root.findViewById(R.id.num_emotes_header)
    }

    override fun getViewHolderResId(): Int = R.layout.related_emotes_count_header

    override fun newViewHolderGenerator(): ViewHolderGenerator =
        ViewHolderGenerator {
            RelatedEmotesCountViewHolder(it)
        }
}
