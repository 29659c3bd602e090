/*
 * Checks PassportError.fromCode, the mapping from a sign-in error code to a case. The four known
 * codes each give their own case. The unlisted codes tested, zero, a negative and a large one, all
 * give UnknownError.
 */
package tv.twitch.android.shared.login.components.pub.models

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The login form picks its error handling from the sign-in service's error code.
 */
class PassportErrorTest {

    @Test
    fun loginErrorCodesPickTheirHandling() {
        assertEquals(PassportError.UserCredentialsIncorrect, PassportError.fromCode(3001))
        assertEquals(PassportError.MissingAuthyToken, PassportError.fromCode(3011))
        assertEquals(PassportError.MissingTwitchGuard, PassportError.fromCode(3022))
        // 1000 is the one code tested below the 3000 range, and it maps to IncorrectCaptcha.
        assertEquals(PassportError.IncorrectCaptcha, PassportError.fromCode(1000))
    }

    @Test
    fun unknownCodesFallBackToUnknownError() {
        assertEquals(PassportError.UnknownError, PassportError.fromCode(0))
        assertEquals(PassportError.UnknownError, PassportError.fromCode(-1))
        assertEquals(PassportError.UnknownError, PassportError.fromCode(123456))
    }
}
