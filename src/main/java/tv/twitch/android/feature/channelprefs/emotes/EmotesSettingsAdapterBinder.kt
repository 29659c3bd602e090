/*
 * Rebuilds a sectioned emote list from a ChannelPrefsEmotesModel. bindItems clears the adapter,
 * then for each tier adds a header section holding the tier's emotes followed by empty
 * placeholders. For partners it also adds a second section holding the tier's modifiers and their
 * placeholders. Two helpers compute the placeholder counts by subtracting what a tier shows from
 * the slots it offers. The companion constants are shared with the section header, so the header
 * states the same slot count.
 */
package tv.twitch.android.feature.channelprefs.emotes

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.app.core.ThemeManager
import tv.twitch.android.core.adapters.TwitchSectionAdapter
import tv.twitch.android.models.emotes.ChannelPrefsEmotesModel
import tv.twitch.android.models.emotes.EmoteModifierBackgroundTheme
import tv.twitch.android.models.emotes.EmoteTierModel
import tv.twitch.android.models.emotes.UserEmoteSubscriptionProductsModel
import tv.twitch.android.models.subscriptions.SubscriptionProductTier

class EmotesSettingsAdapterBinder @Inject constructor(
    private val context: Context,
    private val adapter: TwitchSectionAdapter
) {

    companion object {
        /**
         * Number of slots a non-partner's tier 2 or tier 3 section offers.
         */
        const val NUM_EMOTES_UNDER_TIER_2 = 1
        /**
         * Number of slots a partner's tier 2 or tier 3 section offers.
         */
        const val NUM_EMOTES_UNDER_TIER_3 = 5
    }

    private fun getEmoteSettingsModifierAdapterSection(tier: SubscriptionProductTier, modifiersDisplayed: Int, context: Context, numEmptySlots: Int, emoteTierModel: EmoteTierModel): EmotesSettingsModifierAdapterSection {
        // Night mode picks the dark modifier background, so modifier images match the app theme.
        val theme = if (ThemeManager.isNightModeEnabled(context)) {
            EmoteModifierBackgroundTheme.DarkMode
        } else {
            EmoteModifierBackgroundTheme.LightMode
        }
        val emotesSettingsModifierAdapterSection = EmotesSettingsModifierAdapterSection(tier, modifiersDisplayed, context)

        val emotesModifierItemList =  emoteTierModel.emoteModifiers.map {
            EmoteSettingsModifierItem(context, theme, it.modifier.imageUrl)
        }

        emotesSettingsModifierAdapterSection.setAdapterItems(emotesModifierItemList)

        // A zero or negative count makes this range empty, so no placeholders are added.
        for (i in 0 until numEmptySlots) {
            emotesSettingsModifierAdapterSection.add(EmoteSettingsEmptyAdapterItem())
        }

        return emotesSettingsModifierAdapterSection
    }

    // Placeholders fill a tier up to the number of emote slots it offers.
    private fun getNumEmptyEmoteDisplays(numUnlockedEmotes: Int, numEmotesDisplayed: Int, userEmoteSubscriptionProductsModel: UserEmoteSubscriptionProductsModel, currentTier: SubscriptionProductTier): Int {
        val emotesNeededTierBoost = if (userEmoteSubscriptionProductsModel.isPartner) NUM_EMOTES_UNDER_TIER_3 else NUM_EMOTES_UNDER_TIER_2
        return when (currentTier) {
            // Tier 1 pads up to the unlocked count: with 4 unlocked and 2 shown, 2 placeholders
            // follow.
            SubscriptionProductTier.TIER_1 -> numUnlockedEmotes - numEmotesDisplayed
            // For a partner with 3 tier 2 emotes this gives 5 - 3 = 2; a non-partner showing 1
            // emote gets 0.
            SubscriptionProductTier.TIER_2 -> emotesNeededTierBoost - numEmotesDisplayed
            SubscriptionProductTier.TIER_3 -> emotesNeededTierBoost - numEmotesDisplayed
            SubscriptionProductTier.UNKNOWN, SubscriptionProductTier.CUSTOM -> 0
        }
    }

    // Tier 2 offers one modifier slot and tier 3 two; other tiers offer none.
    private fun getNumEmptyModifierSlots(numModifiersToDisplay: Int, currentTier: SubscriptionProductTier): Int {
        return when (currentTier) {
            SubscriptionProductTier.TIER_1 -> 0
            SubscriptionProductTier.TIER_2 -> 1 - numModifiersToDisplay
            // A tier 3 with one modifier gets 2 - 1 = 1 empty slot; more modifiers than slots
            // gives a negative count, which adds nothing.
            SubscriptionProductTier.TIER_3 -> 2 - numModifiersToDisplay
            SubscriptionProductTier.CUSTOM, SubscriptionProductTier.UNKNOWN -> 0
        }
    }

    fun bindItems(emoteModel: ChannelPrefsEmotesModel) {
        // Clearing first makes a repeated call replace the list rather than append to it.
        adapter.removeAllSections()
        val userEmoteSubscriptionProductsModel = emoteModel.userEmoteSubscriptionProductsModel
        // With no unlock data the count is 0, so tier 1 shows its emotes with no placeholders.
        val numUnlockedEmotes = emoteModel.emotesUnlockModel?.currentEmotesUnlocked ?: 0
        for (emoteTier: EmoteTierModel in userEmoteSubscriptionProductsModel.emotes) {
            val numEmotesToDisplay = emoteTier.emotes.size
            val currentTier = emoteTier.tier

            // The header gets the raw counts and the partner flag so its text can state the same
            // slot figures computed below.
            val emotesSettingsAdapterSection = EmotesSettingsAdapterSection(currentTier, numEmotesToDisplay, numUnlockedEmotes, userEmoteSubscriptionProductsModel.isPartner, context)
            val numEmptyDisplays = getNumEmptyEmoteDisplays(numUnlockedEmotes, numEmotesToDisplay, userEmoteSubscriptionProductsModel, currentTier)

            emotesSettingsAdapterSection.setAdapterItems(emoteTier.emotes.map { EmoteSettingsAdapterItem(context, it) })
            for (i in 0 until numEmptyDisplays) {
                emotesSettingsAdapterSection.add(EmoteSettingsEmptyAdapterItem())
            }
            adapter.addSection(emotesSettingsAdapterSection)

            // Only partners get a modifier section; it is added right after the tier's emote
            // section, so each tier's two sections stay adjacent.
            if (userEmoteSubscriptionProductsModel.isPartner) {
                val numModifiersToDisplay = emoteTier.emoteModifiers.size
                val numEmptySlots = getNumEmptyModifierSlots(numModifiersToDisplay, currentTier)
                val emoteModifierSection = getEmoteSettingsModifierAdapterSection(currentTier, numModifiersToDisplay, context, numEmptySlots, emoteTier)
                adapter.addSection(emoteModifierSection)
            }
        }
    }
}
