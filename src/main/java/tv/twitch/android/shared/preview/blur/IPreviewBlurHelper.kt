/*
 * Decides, for each thumbnail blur reason, whether to blur a preview.
 */
package tv.twitch.android.shared.preview.blur

import tv.twitch.android.models.ThumbnailProperties

interface IPreviewBlurHelper {
    fun shouldBlurForReason(blurReason: ThumbnailProperties.BlurReason): Boolean
}
