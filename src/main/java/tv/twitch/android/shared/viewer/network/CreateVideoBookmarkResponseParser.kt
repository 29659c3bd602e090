/*
 * Converts a CreateVideoBookmarkMutation result into a CreateVideoBookmarkResponse that carries
 * only an app-level error code. The private when maps each generated GraphQL error constant
 * one-to-one onto the app enum, and a null code means no error was reported.
 * parseCreateVideoBookmarkResponse is the single entry point.
 */
package tv.twitch.android.shared.viewer.network

import javax.inject.Inject
import tv.twitch.android.shared.video.bookmarks.pub.CreateVideoBookmarkResponse
import tv.twitch.gql.CreateVideoBookmarkMutation
import tv.twitch.gql.type.CreateVideoBookmarkErrorCode

class CreateVideoBookmarkResponseParser @Inject constructor() {

    private fun parseCreateVideoBookmarkErrorCode(errorCode: CreateVideoBookmarkErrorCode?):
            CreateVideoBookmarkResponse.ErrorCode? =
        when (errorCode) {
            // Null stays null, which the response treats as the absence of an error.
            null -> null
            CreateVideoBookmarkErrorCode.BROADCASTER_NOT_LIVE ->
                CreateVideoBookmarkResponse.ErrorCode.BROADCASTER_NOT_LIVE
            CreateVideoBookmarkErrorCode.ARCHIVES_DISABLED ->
                CreateVideoBookmarkResponse.ErrorCode.ARCHIVES_DISABLED
            CreateVideoBookmarkErrorCode.BROADCAST_FORMAT_INVALID_RERUN ->
                CreateVideoBookmarkResponse.ErrorCode.BROADCAST_FORMAT_INVALID_RERUN
            CreateVideoBookmarkErrorCode.BROADCAST_FORMAT_INVALID_PREMIERE ->
                CreateVideoBookmarkResponse.ErrorCode.BROADCAST_FORMAT_INVALID_PREMIERE
            CreateVideoBookmarkErrorCode.VOD_NOT_READY ->
                CreateVideoBookmarkResponse.ErrorCode.VOD_NOT_READY
            CreateVideoBookmarkErrorCode.INTERNAL_SERVER_ERROR ->
                CreateVideoBookmarkResponse.ErrorCode.INTERNAL_SERVER_ERROR
            CreateVideoBookmarkErrorCode.USER_UNAUTHORIZED ->
                CreateVideoBookmarkResponse.ErrorCode.USER_UNAUTHORIZED
            CreateVideoBookmarkErrorCode.MAX_DESCRIPTION_LENGTH_EXCEEDED ->
                CreateVideoBookmarkResponse.ErrorCode.MAX_DESCRIPTION_LENGTH_EXCEEDED
            // UNKNOWN__ is the generated constant for server values unknown when the schema was
            // built, and it maps to UNKNOWN.
            CreateVideoBookmarkErrorCode.UNKNOWN__ ->
                CreateVideoBookmarkResponse.ErrorCode.UNKNOWN
        }

    fun parseCreateVideoBookmarkResponse(data: CreateVideoBookmarkMutation.Data) : CreateVideoBookmarkResponse {
        // A null createVideoBookmark or a null error also ends up as a null code, so a missing
        // payload looks the same as success.
        return CreateVideoBookmarkResponse(
            parseCreateVideoBookmarkErrorCode(data.createVideoBookmark?.error?.code))
    }
}
