/*
 * Works over one channel's cheermote list. Parsing splits a chat message on whitespace, turns each
 * prefix-and-amount token into a pending cheermote model and totals the bits. The lookup methods
 * match a prefix case-insensitively, pick the tier whose minimum the amount reaches, and build
 * image URLs or parse tier colors. Scale and light or dark theme come from a shared
 * CheermotesDisplayHelper.
 */
package tv.twitch.android.shared.bits.cheermote

import android.content.Context
import android.graphics.Color
import tv.twitch.android.models.bits.Cheermote
import tv.twitch.android.models.bits.CheermoteAnimationType
import tv.twitch.android.models.bits.CheermoteCampaign
import tv.twitch.android.models.bits.CheermoteType
import tv.twitch.android.util.StringUtils

/**
 * Parses chat messages for cheers and resolves cheermote images and tier colors for a channel.
 */
class CheermotesHelper(
    private val channelId: Int,
    val cheermotes: List<Cheermote>
) {

    companion object {
        fun create(channelId: Int, cheermotes: List<Cheermote>): CheermotesHelper {
            return CheermotesHelper(channelId, cheermotes)
        }

        private val MESSAGE_WHITESPACE_REGEX = "\\s+".toRegex()

        /**
         * The prefix must end with a letter and the amount is the trailing digit run: "Cheer100"
         * gives ("Cheer", "100") and "Kappa5" gives ("Kappa", "5"); a bare "100" or "Cheer" does
         * not match.
         */
        private val CHEER_TOKEN_REGEX = Regex("^([A-Za-z0-9]+[A-Za-z])(\\d+)$")

        private val displayHelper = CheermotesDisplayHelper()
    }

    private fun createChatBitsItem(cheermote: Cheermote, numBits: Int): PendingCheerModel.PendingCheermoteModel {
        return PendingCheerModel.PendingCheermoteModel(cheermote, numBits)
    }

    private fun getBitsTierColor(
        prefix: String,
        bitAmount: Int
    ): Int? {
        val cheermote = cheermotes.find { it.prefix.equals(prefix, true) }
        // Takes the last tier in list order whose minimum is at most the amount; with tiers 1,
        // 100, 1000 and 250 bits, this is the 100 tier.
        val tier = cheermote?.tiers?.findLast { bitAmount >= it.minBitsAmount }
        // The color entry must equal the tier minimum exactly; no tier or no matching entry yields
        // null.
        val colorHex = cheermote?.displayConfig?.colorConfigs?.find { it.bitsAmount == tier?.minBitsAmount }?.colorHex
        return colorHex?.let { Color.parseColor(it) }
    }

    private fun parseTokenToPrefixAmount(token: String): Pair<String, Int>? {
        if (StringUtils.isEmpty(token)) {
            return null
        }

        val result = CHEER_TOKEN_REGEX.matchEntire(token) ?: return null

        if (result.groupValues.size < 3) {
            return null
        }

        val prefix = result.groupValues[1]
        // A digit run too large for Int makes toIntOrNull return null, so the token is rejected.
        val amount = result.groupValues[2].toIntOrNull() ?: return null
        return Pair(prefix, amount)
    }

    fun findCheermoteForPrefix(prefix: String): Cheermote? {
        return cheermotes.find { cheermote ->
            cheermote.prefix.let {
                // Unlike the other lookups, a cheermote with an empty prefix never matches here.
                it.isNotEmpty() && prefix.equals(it, true)
            }
        }
    }

    fun getBitsImageUrl(
        prefix: String,
        bitAmount: Int,
        animationType: CheermoteAnimationType,
        context: Context,
        targetScale: Float? = null
    ): String? {
        val cheermote = cheermotes.find { it.prefix.equals(prefix, true) }
        val tier = cheermote?.tiers?.findLast { bitAmount >= it.minBitsAmount }

        // Null when no cheermote has the prefix or the amount is below every tier minimum.
        return if (cheermote != null && tier != null) {
            // Without an explicit target, the screen density is used as the scale to approach.
            val bestScale = displayHelper.getBestScaleForPrefix(
                cheermotes,
                prefix,
                targetScale ?: context.resources.displayMetrics.density
            )
            cheermote.getImageUrl(
                tier.minBitsAmount,
                animationType,
                displayHelper.getCheermoteBackgroundTheme(context),
                bestScale
            )
        } else null
    }

    fun getBitsImageUrlAndTierColor(
        prefix: String,
        bitAmount: Int,
        animationType: CheermoteAnimationType,
        context: Context
    ): Pair<String?, Int?> {
        return Pair(getBitsImageUrl(prefix, bitAmount, animationType, context), getBitsTierColor(prefix, bitAmount))
    }

    /**
     *  Return a PendingCheermoteModel if the string matches a valid cheermote, otherwise return null
     *  Accepted formats:   <prefix><amount> (can't contain spaces in between)
     *                      e.g. "Cheer100" "Hype10" "Kappa5" etc
     */
    internal fun getBitsItemFromToken(token: String): PendingCheerModel.PendingCheermoteModel? {
        val prefixAmount = parseTokenToPrefixAmount(token) ?: return null
        val prefix = prefixAmount.first
        val amount = prefixAmount.second

        val cheermote = findCheermoteForPrefix(prefix)
        // DISPLAY_ONLY cheermotes are excluded, so their tokens are not counted as cheers.
        return if (cheermote?.type != CheermoteType.DISPLAY_ONLY && cheermote != null) {
            createChatBitsItem(
                cheermote,
                amount
            )
        } else {
            null
        }
    }

    fun getBitsThumbnailUrlAndColor(
        prefix: String,
        context: Context
    ): Pair<String?, Int?> {
        // Uses a fixed 100-bit amount with a static image, so the thumbnail shows whichever tier
        // covers 100.
        return getBitsImageUrlAndTierColor(prefix, 100, CheermoteAnimationType.Static, context)
    }

    fun getCheerImageUrlsForAmount(
        prefix: String,
        bitsAmount: Int,
        context: Context
    ): List<String> {
        // The scale is chosen from the passed prefix, while the images below always come from the
        // cheermote whose prefix is "cheer".
        val bestScale = displayHelper.getBestScaleForPrefix(cheermotes, prefix, context.resources.displayMetrics.density)
        val cheermote = cheermotes.find { it.prefix.equals("cheer", true) } ?: return emptyList()
        val tiers = cheermote.tiers ?: return emptyList()

        // Emits one URL per tier whose minimum is at most the amount, in tier order, skipping null
        // URLs; with tiers 1, 100, 1000 and 500 bits, that is the 1 and 100 images.
        return tiers.asSequence()
            .map { it.minBitsAmount }
            .filter { it <= bitsAmount }
            .mapNotNull {
                cheermote.getImageUrl(
                    it,
                    CheermoteAnimationType.Static,
                    displayHelper.getCheermoteBackgroundTheme(context),
                    bestScale
                )
            }
            .toList()
    }

    fun getFirstActiveCampaignCheermote(): Pair<String, CheermoteCampaign>? {
        // Returns the first cheermote, in list order, whose campaign can be sponsored, paired with
        // its prefix.
        val campaign = cheermotes.find {
            it.campaign?.campaignUserInfo?.canBeSponsored == true
        }
        if (campaign == null) {
            return null
        }
        val thisCampaign = campaign.campaign
        if (thisCampaign != null) {
            return Pair(campaign.prefix, thisCampaign)
        }
        return null
    }

    fun getTierColorForBitsAmount(bitAmount: Int): Int? {
        // Reads colors from the first cheermote only, whatever its prefix, and takes the last
        // color entry whose amount the bits reach; an empty list gives null.
        val cheermote = cheermotes.firstOrNull()
        val colorHex = cheermote?.displayConfig?.colorConfigs?.findLast { bitAmount >= it.bitsAmount }?.colorHex
        return colorHex?.let { Color.parseColor(it) }
    }

    fun parseMessageForBits(message: String): PendingCheerModel? {
        // Empty tokens, such as one from leading whitespace, fail parsing and are dropped by
        // mapNotNull.
        val modelItems = message.split(MESSAGE_WHITESPACE_REGEX)
                .mapNotNull {
                    getBitsItemFromToken(it)
                }
        if (modelItems.isEmpty()) {
            return null
        }
        // With "Cheer100 hi Kappa5" and both prefixes usable, the items are 100 and 5, giving 105.
        val bitsTotal = modelItems.sumOf { pendingBitsItem -> pendingBitsItem.numBits }
        return PendingCheerModel(message, modelItems, bitsTotal)
    }

    /**
     * Equality uses channelId and the cheermote list, matching hashCode below.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CheermotesHelper) {
            return false
        }
        if (channelId != other.channelId) {
            return false
        }
        if (cheermotes != other.cheermotes) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return channelId * 31 + cheermotes.hashCode()
    }

    override fun toString(): String {
        return "CheermotesHelper(channelId=$channelId, cheermotes=$cheermotes)"
    }
}
