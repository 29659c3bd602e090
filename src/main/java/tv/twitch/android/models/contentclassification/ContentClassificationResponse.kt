/*
 * Wraps one content classification that may be null.
 */
package tv.twitch.android.models.contentclassification

data class ContentClassificationResponse(
    val contentClassification: ContentClassification?
)
