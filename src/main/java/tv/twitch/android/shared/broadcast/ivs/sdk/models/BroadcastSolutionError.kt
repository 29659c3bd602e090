/*
 * Copies an IVS BroadcastException into a plain data class. Its uid and code are kept as they are,
 * and the error enum's string form and ordinal are stored as codeName and value.
 */
package tv.twitch.android.shared.broadcast.ivs.sdk.models

import com.amazonaws.ivs.broadcast.BroadcastException

data class BroadcastSolutionError(
    val codeName: String,
    val message: String,
    val uid: Int?,
    val code: Int?,
    val value: Int?
) {
    companion object {
        private val Unknown = BroadcastSolutionError(
            "TTV_EC_UNKNOWN_ERROR",
            "TTV_EC_UNKNOWN_ERROR",
            null,
            null,
            null
        )
    }
}

fun BroadcastException.toBroadcastError(): BroadcastSolutionError {
    return BroadcastSolutionError(
        codeName = error.toString(),
        message = detail,
        uid,
        code,
        value = error.ordinal
    )
}
