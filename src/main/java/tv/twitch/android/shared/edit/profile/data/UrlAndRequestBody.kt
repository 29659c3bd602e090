/*
 * Pairs an upload URL string with the OkHttp request body to send there.
 */
package tv.twitch.android.shared.edit.profile.data

import okhttp3.RequestBody

data class UrlAndRequestBody(
    val uploadUrl: String,
    val requestBody: RequestBody,
)
