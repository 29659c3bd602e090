/*
 * Builds each OneChatViewDelegate from the injected ContextWrapper named "OneChatContextWrapper",
 * so every delegate this factory creates gets that same wrapper instance.
 */
package tv.twitch.android.shared.one.chat

import android.content.ContextWrapper
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class OneChatViewDelegateFactory @Inject constructor(
    @Named("OneChatContextWrapper") private val contextWrapper: ContextWrapper
) : ViewDelegateFactory<OneChatViewDelegate>() {

    override fun createViewDelegate(): OneChatViewDelegate {
        return OneChatViewDelegate(contextWrapper)
    }
}
