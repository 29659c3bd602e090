package tv.twitch.android.shared.login.components.pub

/**
 * This class manages sign in and out.
 */
interface ILoginManager {

    /**
     * @param username The username or email address used to log in.
     * @param location The location from where the user logged in.
     */
    fun login(username: String, location: LoginLocation)

    /**
     * @param revokeTokens Indicates if we should revoke the auth token
     */
    fun logout(revokeTokens: Boolean)

    /**
     * Each register call should be matched by the deregister call with the same listener instance.
     */
    fun registerLoginListener(listener: LoginListener)

    fun deregisterLoginListener(listener: LoginListener)

    fun registerLogoutListener(listener: LogoutListener)

    fun deregisterLogoutListener(listener: LogoutListener)

    /**
     * onAccountLoginError is the failure callback, so a listener also hears about login attempts
     * that did not succeed.
     */
    interface LoginListener {
        fun onAccountLogin()
        fun onAccountLoginError()
    }

    interface LogoutListener {
        fun onAccountLogout()
    }
}
