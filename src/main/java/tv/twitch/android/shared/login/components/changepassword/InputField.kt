/*
 * Identifies which of the three password inputs a text change came from.
 */
package tv.twitch.android.shared.login.components.changepassword

enum class InputField {
    CURRENT_PASSWORD, NEW_PASSWORD, CONFIRM_NEW_PASSWORD
}
