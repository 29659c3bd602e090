/*
 * Enumerates the variant names of the simplified cheering and compose experiment.
 */
package tv.twitch.android.provider.experiments.helpers

enum class BitsSimplifiedCheeringAndComposeExperimentVariants(val variantName: String) {
    CONTROL("control"),
    SIMPLIFIED_CHEERING_ENABLED("simplified_cheering_enabled_14.7"),
    COMPOSE_ENABLED("compose_enabled_development");

    companion object {
        /**
         * Returns the names in declaration order, starting with "control", for callers that need
         * the full list.
         */
        fun getVariants() = BitsSimplifiedCheeringAndComposeExperimentVariants
            .values()
            .map {
                it.variantName
            }
    }
}
