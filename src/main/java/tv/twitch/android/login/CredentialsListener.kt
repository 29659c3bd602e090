/*
 * Callback base class for credential retrieval results; each method does nothing unless a subclass
 * overrides it.
 */
package tv.twitch.android.login

open class CredentialsListener {
    open fun onCredentialsExited() {}

    open fun onCredentialsFailed() {}

    open fun onCredentialsRetrieved(username: String, password: String) {}

    open fun onEmailHintRetrieved(email: String) {}

    open fun onPhoneNumberHintRetrieved(phoneNumber: String) {}
}
