/*
 * Holds one cheermote's tiers, campaign and display settings, and builds its image URLs from a
 * template string. getImageUrl first finds the display type in displayConfig whose animation
 * matches the request. It then swaps each placeholder in the template for the prefix, theme,
 * animation, tier, scale and file extension.
 */
package tv.twitch.android.models.bits

data class Cheermote(
    val id: String,
    val prefix: String,
    val type: CheermoteType,
    val tiers: List<CheermoteTier>,
    val campaign: CheermoteCampaign?,
    val displayConfig: CheermoteDisplayConfig,
    private val templateUrl: String
) {
    /**
     * Every type except DISPLAY_ONLY can be used to cheer.
     */
    fun canCheer(): Boolean {
        return type != CheermoteType.DISPLAY_ONLY
    }

    fun getImageUrl(
        tier: Int,
        animationType: CheermoteAnimationType,
        backgroundTheme: CheermoteBackgroundTheme,
        scale: String
    ): String? {
        // If no display type has the requested animation, no URL is built and null is returned.
        val displayType = displayConfig
            .displayTypes
            .firstOrNull { it.animation == animationType }
            ?: return null

        // Each replace swaps every case-sensitive match in turn, and tier 100 becomes the text
        // "100". The prefix is lowercased, so it cannot match the uppercase placeholders replaced
        // after it.
        return templateUrl.replace(TEMPLATE_URL_PREFIX_PLACEHOLDER, prefix.lowercase())
            .replace(TEMPLATE_URL_BACKGROUND_PLACEHOLDER, backgroundTheme.typeString)
            .replace(TEMPLATE_URL_ANIMATION_PLACEHOLDER, displayType.animation.typeString)
            .replace(TEMPLATE_URL_TIER_PLACEHOLDER, tier.toString())
            .replace(TEMPLATE_URL_SCALE_PLACEHOLDER, scale)
            .replace(TEMPLATE_URL_EXTENSION_PLACEHOLDER, displayType.extension)
    }

    companion object {
        private const val TEMPLATE_URL_PREFIX_PLACEHOLDER = "PREFIX"
        private const val TEMPLATE_URL_BACKGROUND_PLACEHOLDER = "BACKGROUND"
        private const val TEMPLATE_URL_ANIMATION_PLACEHOLDER = "ANIMATION"
        private const val TEMPLATE_URL_TIER_PLACEHOLDER = "TIER"
        private const val TEMPLATE_URL_SCALE_PLACEHOLDER = "SCALE"
        private const val TEMPLATE_URL_EXTENSION_PLACEHOLDER = "EXTENSION"
    }
}
