package tv.twitch.android.shared.login.components.pub.models

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The phone number screens track a failed add or update under the error's own kind, whatever
 * text the server sent with it.
 */
class UpdateOrAddPhoneNumberErrorTest {

    @Test
    fun trackedErrorIsTheKindOfError() {
        assertEquals("PhoneNumberInUse", UpdateOrAddPhoneNumberError.PhoneNumberInUse.trackingErrorMessage)
        assertEquals("RequestThrottled", UpdateOrAddPhoneNumberError.RequestThrottled.trackingErrorMessage)
        assertEquals("Unknown", UpdateOrAddPhoneNumberError.Unknown("server text").trackingErrorMessage)
    }
}
