/*
 * Pairs the control and active standard-gifting groups; variants lists their strings.
 */
package tv.twitch.android.provider.experiments.helpers

enum class MeowStandardGiftingExperimentVariants(val value: String) {
    CONTROL("control"),
    ACTIVE("active_20.4");

    companion object {
        val variants: List<String>
            get() = values().map { it.value }
    }
}
