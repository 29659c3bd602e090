/*
 * Blurs previews only for sexual themes; reason NONE leaves them unblurred.
 */
package tv.twitch.android.shared.preview.blur

import javax.inject.Inject
import tv.twitch.android.models.ThumbnailProperties

class PreviewBlurHelper @Inject constructor() : IPreviewBlurHelper {
    override fun shouldBlurForReason(blurReason: ThumbnailProperties.BlurReason): Boolean {
        // This when is exhaustive, so any added BlurReason needs a case here.
        return when (blurReason) {
            ThumbnailProperties.BlurReason.NONE -> false
            ThumbnailProperties.BlurReason.SEXUAL_THEMES -> true
        }
    }
}
