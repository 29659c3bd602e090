/*
 * Lists the two kinds of account identifier: email or phone number.
 */
package tv.twitch.android.shared.login.components.models

enum class AccountType {
    Email,
    PhoneNumber
}
