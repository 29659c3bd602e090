/*
 * Represents the result of setting freeform tags: success with tags, or an error code.
 */
package tv.twitch.android.models.broadcast

import tv.twitch.android.models.tags.FreeformTag

sealed class SetFreeformTagsResponse {
    data class Success(val tags: List<FreeformTag>) : SetFreeformTagsResponse()
    /**
     * The error case also carries a list of failed tags.
     */
    data class Error(val code: SetFreeformTagsErrorCode, val failedFreeformTags: List<FreeformTag>) :
        SetFreeformTagsResponse()
}
