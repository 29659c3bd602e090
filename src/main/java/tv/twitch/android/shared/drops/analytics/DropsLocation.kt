/*
 * Drops analytics locations; the string sent can differ from the name, as with DropsClaimFailed.
 */
package tv.twitch.android.shared.drops.analytics

enum class DropsLocation(val value: String) {
    DropsInfo("drops_info"),
    DropsClaimable("drops_claimable"),
    DropsClaimed("drops_claimed"),
    DropsClaimFailed("claim_failed"),
    NoNewDrops("no_new_drops"),
}
