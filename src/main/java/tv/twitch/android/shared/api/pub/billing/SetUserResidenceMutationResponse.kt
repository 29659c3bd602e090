/*
 * Result of storing a user residence, either success or failure with no detail.
 */
package tv.twitch.android.shared.api.pub.billing

sealed class SetUserResidenceMutationResponse {
    object Success : SetUserResidenceMutationResponse()
    object Failure : SetUserResidenceMutationResponse()
}
