/*
 * Lists the one-chat experiment group names, and getVariants returns them in declaration order
 * with Control first.
 */
package tv.twitch.android.provider.experiments.helpers

enum class OneChatExperimentVariants(val variant: String) {
    Control("control"),
    Active("active_16.4"),
    ActiveDelayFtue("active_16.4_delay_ftue");

    companion object {
        fun getVariants() = values().map { it.variant }
    }
}
