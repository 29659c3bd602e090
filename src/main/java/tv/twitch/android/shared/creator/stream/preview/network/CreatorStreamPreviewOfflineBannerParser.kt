/*
 * Turns offline banner query data into a response: the image URL, a missing banner, or an unknown
 * error.
 */
package tv.twitch.android.shared.creator.stream.preview.network

import javax.inject.Inject
import tv.twitch.gql.OfflineBannerQuery

class CreatorStreamPreviewOfflineBannerParser @Inject constructor() {

    fun parseOfflineBannerUrl(data: OfflineBannerQuery.Data): OfflineBannerResponse {
        // A user with a null image URL gives BannerNotAvailable, while a null user falls through
        // to Unknown below.
        data.user?.let { user ->
            user.offlineImageURL?.let {
                return OfflineBannerResponse.Success(it)
            } ?: run {
                return OfflineBannerResponse.Error(OfflineBannerErrorType.BannerNotAvailable)
            }
        }
        return OfflineBannerResponse.Error(OfflineBannerErrorType.Unknown)
    }

}
