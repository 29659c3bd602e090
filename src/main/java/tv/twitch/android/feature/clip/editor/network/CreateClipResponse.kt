/*
 * Models the result of a clip-creation request as either a parsed clip or an error reason, so
 * callers can branch on both cases with an exhaustive when.
 */
package tv.twitch.android.feature.clip.editor.network

import tv.twitch.android.models.clips.ClipModel

sealed class CreateClipResponse {
    data class Success(val clip: ClipModel) : CreateClipResponse()

    /**
     * Two Error values are equal exactly when their reasons are equal.
     */
    class Error(val reason: CreateClipError) : CreateClipResponse() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Error) return false

            return reason == other.reason
        }

        override fun hashCode(): Int {
            return reason.hashCode()
        }

        override fun toString(): String {
            return "Error(reason=$reason)"
        }
    }
}
