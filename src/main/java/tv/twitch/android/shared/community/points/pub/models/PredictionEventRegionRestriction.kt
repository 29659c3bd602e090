/*
 * Enumerates region and category-region lock states, NOT_BLOCKED, and UNKNOWN.
 */
package tv.twitch.android.shared.community.points.pub.models

enum class PredictionEventRegionRestriction {
    REGION_LOCKED,

    CATEGORY_REGION_LOCKED,

    UNKNOWN,

    NOT_BLOCKED
}
