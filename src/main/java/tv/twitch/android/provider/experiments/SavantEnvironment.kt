/*
 * Enumerates Savant environments and exposes their names in declaration order.
 */
package tv.twitch.android.provider.experiments

enum class SavantEnvironment {
    PRODUCTION, TEST, DEVELOPMENT;
    companion object {
        val names = values().map { it.name }
    }
}
