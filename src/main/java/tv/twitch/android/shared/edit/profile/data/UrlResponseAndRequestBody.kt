/*
 * Pairs a parsed upload URL result with the OkHttp request body to upload.
 */
package tv.twitch.android.shared.edit.profile.data

import okhttp3.RequestBody

data class UrlResponseAndRequestBody(
    val imageUploadUrlResponse: CreateImageUploadURLResponse,
    val requestBody: RequestBody,
)
