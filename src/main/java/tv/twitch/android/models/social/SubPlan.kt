/*
 * Five plain constants with no raw string values or conversion methods.
 */
package tv.twitch.android.models.social

enum class SubPlan {
    Prime,
    Tier1000,
    Tier2000,
    Tier3000,
    Other
}
