/*
 * Keys that may be looked up in an action's postActionContent JSON.
 */
package tv.twitch.android.shared.callouts

enum class PrivateCalloutsPostActionContentAllowedKeywords(val value: String) {
    MILESTONE_ID("milestoneId"),
    THRESHOLD("threshold"),
    COPO_BONUS("copoBonus"),
}
