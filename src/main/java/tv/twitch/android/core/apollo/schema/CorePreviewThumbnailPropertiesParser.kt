/*
 * Maps a preview-thumbnail fragment's blur reason onto the app's ThumbnailProperties.BlurReason.
 */
package tv.twitch.android.core.apollo.schema

import javax.inject.Inject
import tv.twitch.android.models.ThumbnailProperties
import tv.twitch.android.models.ThumbnailProperties.BlurReason
import tv.twitch.gql.fragment.GuestStarUserDetailsFragmentImpl_ResponseAdapter.PreviewThumbnailPropertiesFragment
import tv.twitch.gql.type.BlurReasonType

class CorePreviewThumbnailPropertiesParser @Inject constructor() {

    fun parsePreviewThumbnailProperties(data: PreviewThumbnailPropertiesFragment): ThumbnailProperties {
        return ThumbnailProperties(
            blurReason = toBlurReason(data.blurReason)
        )
    }

    /**
     * Both BLUR_NOT_REQUIRED and the unknown fallback become NONE, so a blur reason this client
     * does not know is treated the same as no blur.
     */
    private fun toBlurReason(blurReason: BlurReasonType): BlurReason {
        return when(blurReason) {
            BlurReasonType.BLUR_REASON_TYPE_SEXUAL_THEMES -> BlurReason.SEXUAL_THEMES
            BlurReasonType.BLUR_NOT_REQUIRED -> BlurReason.NONE
            BlurReasonType.UNKNOWN__ -> BlurReason.NONE
        }
    }
}
