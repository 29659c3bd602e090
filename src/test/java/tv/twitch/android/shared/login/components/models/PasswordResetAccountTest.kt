package tv.twitch.android.shared.login.components.models

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Forgot-username requests carry the contact the user typed in the field of its kind.
 */
class PasswordResetAccountTest {

    @Test
    fun forgotUsernameRequestUsesTheAccountsContactField() {
        assertEquals(
            ForgotUsernameRequestInfoModel(email = "a@b.co"),
            PasswordResetAccount(AccountType.Email, "a@b.co").toForgotUsernameModel()
        )
        assertEquals(
            ForgotUsernameRequestInfoModel(phoneNumber = "+15550100"),
            PasswordResetAccount(AccountType.PhoneNumber, "+15550100").toForgotUsernameModel()
        )
    }
}
