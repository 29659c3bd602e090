/*
 * Broadcaster settings: chosen labels and allowed label ids, either possibly null.
 */
package tv.twitch.android.models.contentclassification

import tv.twitch.android.models.ContentLabel

data class ContentClassificationBroadcasterSettings(
    val contentLabels: List<ContentLabel>?,
    val allowedLabelsIds: List<String>?,
)
