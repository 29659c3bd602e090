/*
 * Keeps a process-wide set of CredentialsListener objects and forwards each credential event to
 * every registered one. Registering the same listener twice keeps a single entry, and a listener
 * receives events until it is deregistered.
 */
package tv.twitch.android.login

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class CredentialsListenersHolder {
    companion object {
        /**
         * Created on first access; by lazy is synchronized by default, so concurrent first reads
         * get the same instance.
         */
        val instance: CredentialsListenersHolder by lazy {
            CredentialsListenersHolder()
        }
    }

    /**
     * The set is backed by ConcurrentHashMap, so listeners can register or deregister during a
     * notify loop without a ConcurrentModificationException. The order of iteration is not
     * defined.
     */
    private val credentialsListeners = Collections.newSetFromMap(
        ConcurrentHashMap<CredentialsListener, Boolean>()
    )

    fun deregisterCredentialListener(listener: CredentialsListener) {
        credentialsListeners.remove(listener)
    }

    fun notifyCredentialsExited() {
        credentialsListeners.forEach {
            it.onCredentialsExited()
        }
    }

    fun notifyCredentialsFailed() {
        credentialsListeners.forEach {
            it.onCredentialsFailed()
        }
    }

    fun notifyCredentialsRetrieved(username: String, password: String) {
        credentialsListeners.forEach {
            it.onCredentialsRetrieved(username, password)
        }
    }

    fun notifyEmailHintRetrieved(email: String) {
        credentialsListeners.forEach {
            it.onEmailHintRetrieved(email)
        }
    }

    fun notifyPhoneNumberHintRetrieved(phoneNumber: String) {
        credentialsListeners.forEach {
            it.onPhoneNumberHintRetrieved(phoneNumber)
        }
    }

    fun registerCredentialListener(listener: CredentialsListener) {
        credentialsListeners.add(listener)
    }
}
