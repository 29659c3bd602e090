/*
 * Records one chosen sound and image with their indices; either chosen item may be null.
 */
package tv.twitch.android.models

data class ViewerAlertCustomizationSelection(
        val channelID: String,
        val alertSetID: String,
        val viewerCustomizationID: String,
        val soundIndex: Int,
        val sound: ViewerAlertSound?,
        val visualIndex: Int,
        val image: ViewerAlertImage?
)
