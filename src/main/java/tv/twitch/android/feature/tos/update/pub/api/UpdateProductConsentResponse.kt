/*
 * Result of a consent update: a single Success object, or a Failure carrying an error code.
 */
package tv.twitch.android.feature.tos.update.pub.api

sealed class UpdateProductConsentResponse {
    object Success : UpdateProductConsentResponse()

    data class Failure(val error: UpdateUserProductConsentErrorCode) : UpdateProductConsentResponse()
}
