/*
 * Checks shouldPostToChatAfterComplete for four callout types, with the id fixed and only the type
 * varying.
 */
package tv.twitch.android.shared.callouts.model

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import tv.twitch.android.shared.callouts.PrivateCalloutsType

class PrivateCalloutsCommonModelTest {
    private fun callout(type: PrivateCalloutsType) = PrivateCalloutsCommonModel(id = "id", type = type)

    @Test
    fun completedCalloutIsPostedToChatWhenChatHasAMessageForItsType() {
        // Both of these types post to chat after completing, while the two in the next test do
        // not.
        assertTrue(callout(PrivateCalloutsType.RESUB_ANNIVERSARY).shouldPostToChatAfterComplete)
        assertTrue(callout(PrivateCalloutsType.WATCH_STREAK_REACHED).shouldPostToChatAfterComplete)
    }

    @Test
    fun dropInsAndNewCheerIconCalloutsAreNotPostedToChat() {
        assertFalse(callout(PrivateCalloutsType.DROP_INS).shouldPostToChatAfterComplete)
        assertFalse(callout(PrivateCalloutsType.NEW_CHEER_ICON).shouldPostToChatAfterComplete)
    }
}
