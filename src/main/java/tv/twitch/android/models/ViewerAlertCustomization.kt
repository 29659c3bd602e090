/*
 * Groups channel alert images and sounds; generated equals compares the nullable arrays by
 * reference.
 */
package tv.twitch.android.models

data class ViewerAlertCustomization(
        val channelId: String,
        val alertSetID: String,
        val viewerCustomizationID: String,
        val images: Array<ViewerAlertImage>?,
        val sounds: Array<ViewerAlertSound>?
)
