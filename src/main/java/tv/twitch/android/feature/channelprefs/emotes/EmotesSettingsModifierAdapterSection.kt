/*
 * Renders one header row of the emotes list for a single subscription tier. The adapter builds the
 * row from the layout id and the holder generator. bindToViewHolder then fills the row's title and
 * unlocked-quantity text from the tier and emote count passed at construction. Which of the two
 * views is visible depends on the tier: tiers 2 and 3 show both views, and tier 1 hides both.
 */
package tv.twitch.android.feature.channelprefs.emotes

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterSection
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.feature.channelprefs.R
import tv.twitch.android.models.subscriptions.SubscriptionProductTier

class EmotesSettingsModifierAdapterSection(private val tier: SubscriptionProductTier,
                                           private val emotesDisplayed: Int,
                                           private val context: Context) : RecyclerAdapterSection() {
    override fun bindToViewHolder(holder: RecyclerView.ViewHolder) {
        // Holders of any other type are left untouched.
        if (holder !is EmoteModifierHeaderViewHolder) return
        val emoteQuantityAdvertisement = context.resources.getString(StringsR.string.emotes_unlocked_quantity)
        val tierSectionTitle = context.resources.getString(StringsR.string.modifier_tier_section)

        when (tier) {
            // For UNKNOWN, and likewise CUSTOM below, only the quantity line is hidden; the
            // title's text and visibility are not touched here.
            SubscriptionProductTier.UNKNOWN -> holder.unlockedQuantity.visibility = View.GONE
            // Tier 1 hides both views, so its header shows neither a title nor a quantity.
            SubscriptionProductTier.TIER_1 -> {
                holder.unlockedQuantity.visibility = View.GONE
                holder.title.visibility = View.GONE
            }
            SubscriptionProductTier.TIER_2 -> {
                // The second format argument is fixed per tier: 1 here and 2 for tier 3. For
                // example, emotesDisplayed 5 at tier 2 fills the template with 5 and 1.
                holder.unlockedQuantity.text = String.format(emoteQuantityAdvertisement, emotesDisplayed, 1)
                holder.title.text = String.format(tierSectionTitle, tier.tierNumber)
                // Both views are set back to VISIBLE explicitly because a recycled holder may have
                // been hidden by an earlier tier 1 binding.
                holder.title.visibility = View.VISIBLE
                holder.unlockedQuantity.visibility = View.VISIBLE
            }
            SubscriptionProductTier.TIER_3 -> {
                holder.unlockedQuantity.text = String.format(emoteQuantityAdvertisement, emotesDisplayed, 2)
                holder.title.text = String.format(tierSectionTitle, tier.tierNumber)
                holder.title.visibility = View.VISIBLE
                holder.unlockedQuantity.visibility = View.VISIBLE
            }
            SubscriptionProductTier.CUSTOM -> holder.unlockedQuantity.visibility = View.GONE
        }
    }

    @LayoutRes
    override fun getViewHolderResId(): Int {
        return R.layout.emotes_modifiers_section_header
    }

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { v -> EmoteModifierHeaderViewHolder(v) }
    }

    /**
     * The two text views are looked up once, when the holder is created, and reused on every bind.
     */
    private class EmoteModifierHeaderViewHolder(root: View) : AbstractTwitchRecyclerViewHolder(root) {
        val title: TextView = root.findViewById(R.id.emote_modifier_title)
        val unlockedQuantity: TextView = root.findViewById(R.id.emote_modifier_unlocked)
    }
}
