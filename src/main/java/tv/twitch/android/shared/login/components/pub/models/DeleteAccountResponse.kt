/*
 * Two-outcome result of deleting an account; neither case carries any detail.
 */
package tv.twitch.android.shared.login.components.pub.models

sealed class DeleteAccountResponse {
    object Success : DeleteAccountResponse()
    object Error : DeleteAccountResponse()
}
