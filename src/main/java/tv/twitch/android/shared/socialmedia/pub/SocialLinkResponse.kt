/*
 * Models the outcome of a social link request as either a list of links or one error code, where
 * each code can be turned into text.
 */
package tv.twitch.android.shared.socialmedia.pub

import tv.twitch.android.models.profile.SocialMediaLink

sealed class SocialLinkResponse {
    data class Failure(val errorCode: SocialLinkErrorCode) : SocialLinkResponse()
    data class Success(val socialMediaLinks: List<SocialMediaLink>) : SocialLinkResponse()

    sealed class SocialLinkErrorCode {
        object FailedTitleModeration : SocialLinkErrorCode()
        object InvalidUrl: SocialLinkErrorCode()
        object NoLinksFound: SocialLinkErrorCode()
        object NotFound: SocialLinkErrorCode()
        object TitleTooLong: SocialLinkErrorCode()
        object TooMany: SocialLinkErrorCode()
        data class Unknown(override val errorString: String): SocialLinkErrorCode()

        /**
         * Defaults to the object's simple class name, so InvalidUrl gives "InvalidUrl"; Unknown
         * overrides it with the string it carries.
         */
        open val errorString: String
            get() = this::class.java.simpleName
    }
}
