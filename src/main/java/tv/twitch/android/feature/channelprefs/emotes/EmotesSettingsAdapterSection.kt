/*
 * Draws the header row of one tier's emote section. The binder creates it with the tier, the
 * number of emotes shown, the unlocked count and the partner flag. bindToViewHolder fills the
 * title with the tier number and chooses the remaining text by tier. It uses the binder's
 * constants, so the header states the same slot count the binder pads to.
 */
package tv.twitch.android.feature.channelprefs.emotes

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tv.twitch.android.core.adapters.AbstractTwitchRecyclerViewHolder
import tv.twitch.android.core.adapters.RecyclerAdapterSection
import tv.twitch.android.core.adapters.ViewHolderGenerator
import tv.twitch.android.core.strings.R as CoreR
import tv.twitch.android.feature.channelprefs.R
import tv.twitch.android.feature.channelprefs.emotes.EmotesSettingsAdapterBinder.Companion.NUM_EMOTES_UNDER_TIER_2
import tv.twitch.android.feature.channelprefs.emotes.EmotesSettingsAdapterBinder.Companion.NUM_EMOTES_UNDER_TIER_3
import tv.twitch.android.models.subscriptions.SubscriptionProductTier

class EmotesSettingsAdapterSection(private val tier: SubscriptionProductTier, private val emotesDisplayed: Int, private val emotesUnlocked: Int, private val isPartner: Boolean, private val context: Context) : RecyclerAdapterSection() {
    /**
     * Looks up the three text views once when the holder is created, so each bind only sets text
     * and visibility.
     */
    private class EmotePickerHeaderViewHolder(root: View) : AbstractTwitchRecyclerViewHolder(root) {
        val title: TextView = root.findViewById(R.id.emote_section_title)
        val unlockedQuantity: TextView = root.findViewById(R.id.emote_section_unlocked)
        val tierInformation: TextView = root.findViewById(R.id.emote_section_tier_information)
    }

    override fun bindToViewHolder(holder: RecyclerView.ViewHolder) {
        (holder as? EmotePickerHeaderViewHolder)
                ?.apply {
                    // These strings are format patterns that are filled in below; their wording
                    // lives in the resources.
                    val titleText = context.resources.getString(CoreR.string.tier_section)
                    val unlockedText = context.resources.getString(CoreR.string.emotes_unlocked_quantity)
                    val unlockMoreText = context.resources.getString(CoreR.string.emotes_unlocked_tier2_and_tier3)

                    this.title.text = String.format(titleText, tier.tierNumber)

                    // Tier 2 and tier 3 both offer this many slots: 5 for partners, 1 otherwise.
                    val amountTier2And3 = if (isPartner) NUM_EMOTES_UNDER_TIER_3 else NUM_EMOTES_UNDER_TIER_2

                    when (tier) {
                        SubscriptionProductTier.TIER_1 -> {
                            // Visibility is set in every branch because a recycled holder may
                            // still carry the state of an earlier tier.
                            tierInformation.visibility = View.GONE
                            // Tier 1 reports emotes shown against emotes unlocked, for example 2
                            // and 4.
                            this.unlockedQuantity.text = String.format(unlockedText, emotesDisplayed, emotesUnlocked)
                        }
                        SubscriptionProductTier.TIER_2 -> {
                            // The quantity selects the plural form; for a partner this passes tier
                            // 1's number and 5 to the benefit text.
                            tierInformation.text = context.resources.getQuantityString(CoreR.plurals.emotes_tier_benefit, amountTier2And3, SubscriptionProductTier.TIER_1.tierNumber, amountTier2And3)
                            this.unlockedQuantity.text = String.format(unlockMoreText, emotesDisplayed, amountTier2And3)
                            tierInformation.visibility = View.VISIBLE
                        }
                        SubscriptionProductTier.TIER_3 -> {
                            tierInformation.text = context.resources.getQuantityString(CoreR.plurals.emotes_tier_benefit, amountTier2And3, SubscriptionProductTier.TIER_2.tierNumber, amountTier2And3)
                            // For a partner with 4 tier 3 emotes, this formats 4 and 5.
                            this.unlockedQuantity.text = String.format(unlockMoreText, emotesDisplayed, amountTier2And3)
                            tierInformation.visibility = View.VISIBLE
                        }
                        // Custom and unknown tiers hide the tier information and set no unlocked
                        // text.
                        SubscriptionProductTier.CUSTOM,
                        SubscriptionProductTier.UNKNOWN -> {
                            tierInformation.visibility = View.GONE
                        }
                    }
                }
    }

    override fun getViewHolderResId(): Int = R.layout.subscription_emotes_section_header

    override fun newViewHolderGenerator(): ViewHolderGenerator {
        return ViewHolderGenerator { root -> EmotePickerHeaderViewHolder(root) }
    }
}
