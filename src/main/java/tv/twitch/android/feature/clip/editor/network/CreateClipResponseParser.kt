/*
 * Turns the data returned by the create-clip mutation into a CreateClipResponse. A reported error
 * code wins over any clip in the same payload. It is mapped one-to-one onto CreateClipError, and
 * any unlisted code becomes UNKNOWN. Otherwise the clip fragment goes through the injected clip
 * model parser. A missing fragment and a parse that returns null both produce the NULL_CLIP_MODEL
 * error.
 */
package tv.twitch.android.feature.clip.editor.network

import javax.inject.Inject
import tv.twitch.android.core.apollo.schema.CoreClipModelParser
import tv.twitch.gql.CreateClipMutation
import tv.twitch.gql.type.CreateClipErrorCode

class CreateClipResponseParser @Inject constructor(
    private val clipModelParser: CoreClipModelParser
) {
    /**
     * Each listed server code maps to the local error of the same name. The else branch catches
     * every other code, so an unexpected value becomes UNKNOWN instead of failing.
     */
    private fun toCreateClipResultError(code: CreateClipErrorCode): CreateClipError {
        return when (code) {
            CreateClipErrorCode.CHANNEL_BANNED -> {
                CreateClipError.CHANNEL_BANNED
            }
            CreateClipErrorCode.CHANNEL_NOT_CLIPPABLE -> {
                CreateClipError.CHANNEL_NOT_CLIPPABLE
            }
            CreateClipErrorCode.CHANNEL_NOT_LIVE -> {
                CreateClipError.CHANNEL_NOT_LIVE
            }
            CreateClipErrorCode.VIDEO_SUBONLY -> {
                CreateClipError.VIDEO_SUBONLY
            }
            CreateClipErrorCode.CATEGORY_NOT_CLIPPABLE -> {
                CreateClipError.CATEGORY_NOT_CLIPPABLE
            }
            CreateClipErrorCode.DJ_CATEGORY_NOT_CLIPPABLE -> {
                CreateClipError.DJ_CATEGORY_NOT_CLIPPABLE
            }
            CreateClipErrorCode.PARTICIPATING_DJ_CHANNEL_NOT_CLIPPABLE -> {
                CreateClipError.PARTICIPATING_DJ_CHANNEL_NOT_CLIPPABLE
            }
            CreateClipErrorCode.REQUEST_THROTTLED -> {
                CreateClipError.REQUEST_THROTTLED
            }
            CreateClipErrorCode.USER_BANNED -> {
                CreateClipError.USER_BANNED
            }
            CreateClipErrorCode.USER_TIMED_OUT -> {
                CreateClipError.USER_TIMED_OUT
            }
            CreateClipErrorCode.USER_RESTRICTED -> {
                CreateClipError.USER_RESTRICTED
            }
            else -> CreateClipError.UNKNOWN
        }
    }

    fun parseCreateClipResponse(data: CreateClipMutation.Data): CreateClipResponse {
        // This is checked first, so an error code yields an Error even when a clip is also
        // present.
        val errorCode = data.createClip?.error?.code
        if (errorCode != null) {
            val resultError = toCreateClipResultError(errorCode)
            return CreateClipResponse.Error(resultError)
        }

        val clipFragment = data.createClip?.clip?.clipModelFragment
        // The return inside this let leaves the whole function. Only a null fragment falls through
        // to the final NULL_CLIP_MODEL line.
        clipFragment?.let {
            return clipModelParser.parseClipModel(it)?.let { clipModel ->
                CreateClipResponse.Success(clipModel)
            } ?: CreateClipResponse.Error(CreateClipError.NULL_CLIP_MODEL)
        }

        return CreateClipResponse.Error(CreateClipError.NULL_CLIP_MODEL)
    }
}
