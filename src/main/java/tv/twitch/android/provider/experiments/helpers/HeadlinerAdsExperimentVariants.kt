/*
 * Maps headliner ads experiment group keys to ad placement variants.
 */
package tv.twitch.android.provider.experiments.helpers

enum class HeadlinerAdsExperimentVariants(val key: String) {
    CONTROL("control"),
    IN_HEADER_EXPERIMENT("active_16.1"),
    BELOW_STORIES("below_stories_16.5"),
    IN_HEADER_GLOBAL_RELEASE("active_global_16.4");

    companion object {
        /**
         * Matches the key exactly, so case counts. An unknown key returns null, not CONTROL, so
         * callers must handle a missing result.
         */
        fun fromStr(key: String): HeadlinerAdsExperimentVariants? {
            values().forEach { variant ->
                if (variant.key == key) {
                    return variant
                }
            }
            return null
        }

        /**
         * Recomputed on every read.
         */
        val variants: List<String>
            get() = values().map { it.key }
    }
}
