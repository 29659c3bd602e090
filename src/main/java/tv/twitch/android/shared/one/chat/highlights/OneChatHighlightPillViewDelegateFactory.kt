/*
 * Creates a new pill view delegate on each call, inflated through the named OneChat context
 * wrapper instead of a caller's context.
 */
package tv.twitch.android.shared.one.chat.highlights

import android.content.ContextWrapper
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class OneChatHighlightPillViewDelegateFactory @Inject constructor(
    @Named("OneChatContextWrapper") private val context: ContextWrapper
) :
    ViewDelegateFactory<OneChatHighlightPillViewDelegate>() {
    override fun createViewDelegate(): OneChatHighlightPillViewDelegate {
        return OneChatHighlightPillViewDelegate(context)
    }
}
