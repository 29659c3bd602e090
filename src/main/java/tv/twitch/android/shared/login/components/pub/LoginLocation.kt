package tv.twitch.android.shared.login.components.pub

/**
 * The location from which the user was logging in.
 */
enum class LoginLocation {
    /**
     * The user logged in as a new user to sign up and create a new account.
     */
    SignUp,

    /**
     * The user logged into an account that was deactivated.
     */
    ReactivateAccount,

    /**
     * The user logged in from another location.
     */
    Other
}
