package tv.twitch.android.models.player

/**
 * Debug Properties for asking players to create a manifest to forcibly request certain
 * creative assets
 */
data class ManifestDebugProperties(val forceCreativeId: String?, val forcePreroll: Boolean) {
    companion object {
        /**
         * Key names under which the debug fields are sent.
         */
        const val FORCE_CREATIVE_ID = "force_creative_id"
        const val FORCE_PREROLL = "force_preroll"
    }
}
