/*
 * Contract for items that report a tracking id and details, either of which may be null.
 */
package tv.twitch.android.core

interface TrackedImpressionItem {
    fun trackingId(): String?
    fun trackingDetails(): String?
}
