/*
 * Builds a gigantified emote span for a highlighted message under Robolectric and checks that the
 * span carries no LeadingMarginSpan.
 */
package tv.twitch.android.shared.chat.messages.refactor

import android.text.Spanned
import android.text.style.LeadingMarginSpan
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.twitch.android.core.resources.R
import tv.twitch.android.routing.routers.WebViewDialogRouter
import tv.twitch.android.shared.chat.messagefactory.TextStyle
import tv.twitch.android.shared.chat.messages.ChatMessageUser
import tv.twitch.android.shared.chat.pub.model.messages.MessageTokenV2
import tv.twitch.android.shared.ui.elements.span.ISpanHelper

@RunWith(RobolectricTestRunner::class)
class ChatMessageSpanFactoryV2Test {
    /**
     * Makes a dynamic proxy for interface T whose every method throws, so a dependency that the
     * tested method touches fails loudly instead of quietly returning a default; Proxy only
     * accepts interfaces.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ ->
            throw UnsupportedOperationException()
        } as T

    /** An emote in a highlighted message is an image in the line, with no indent for the paragraph. */
    @Test
    fun aHighlightedEmoteAddsNoLeadingMargin() {
        // Both dependencies are throwing proxies, so the test also shows that this call reaches
        // neither ISpanHelper nor WebViewDialogRouter.
        val span = ChatMessageSpanFactoryV2(unused<ISpanHelper>(), unused<WebViewDialogRouter>()).createGigantifiedEmoteSpan(
            RuntimeEnvironment.getApplication(),
            ChatMessageUser(1, "viewer", "Viewer"),
            "message",
            MessageTokenV2.EmoteToken("8001", "raceHype", "https://static-cdn.example/emote/8001.png"),
            isDeleted = false,
            textStyle = TextStyle.HighlightedMessage(R.color.highlight_message_color),
        ) as Spanned

        // Searching from 0 to length finds every LeadingMarginSpan attached anywhere in the text;
        // a count of zero means no indent at all.
        assertEquals(0, span.getSpans(0, span.length, LeadingMarginSpan::class.java).size)
    }
}
