package tv.twitch.android.models

import androidx.annotation.Keep

/**
 * Error returned by usher.
 * @param errorCode the error code
 */
@Keep
data class UsherErrorResponse(val errorCode: String)
