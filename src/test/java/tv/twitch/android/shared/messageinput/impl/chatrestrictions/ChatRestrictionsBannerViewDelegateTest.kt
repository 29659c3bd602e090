/*
 * Renders the chat restrictions banner in its channel email verification state and checks that the
 * label shows the verified string. Under the plain Application used here, the test hands the
 * application to ApplicationContext itself, before creating the view delegate.
 */
package tv.twitch.android.shared.messageinput.impl.chatrestrictions

import android.app.Application
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tv.twitch.android.app.core.ApplicationContext
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.messageinput.impl.R
import tv.twitch.android.shared.messageinput.pub.chatrestrictions.ChatRestrictionsDisplayType

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatRestrictionsBannerViewDelegateTest {

    @Test
    fun emailVerifiedChannelShowsTheVerifiedLabel() {
        val context = RuntimeEnvironment.getApplication()
        ApplicationContext.getInstance().setContext(context)
        // The second argument to create is null here.
        val viewDelegate = ChatRestrictionsBannerViewDelegate.create(context, null)

        viewDelegate.render(ChatRestrictionsBannerViewDelegate.State(ChatRestrictionsDisplayType.CHANNEL_EMAIL_VERIFICATION))

        val label = viewDelegate.contentView.findViewById<TextView>(R.id.chat_restrictions_label_text)
        // The expected text comes from the same context, so the check holds under any locale's
        // wording.
        assertEquals(context.getString(StringsR.string.chat_input_label_verified), label.text.toString())
    }
}
