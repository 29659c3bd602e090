/*
 * Holds the two display strings for one list row.
 */
package tv.twitch.android.feature.creator.analytics.allstreamsummarieslist

class CreatorAnalyticsAllStreamSummariesListItemModel(
    val broadcastDate: String,
    val timeInterval: String
)
