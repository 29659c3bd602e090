/*
 * Holds the id string that ContentLabel.isMatureContentLabel compares against.
 */
package tv.twitch.android.models

object ContentLabelIds {
    const val MATURE_CONTENT_ID = "MatureGame"
}
