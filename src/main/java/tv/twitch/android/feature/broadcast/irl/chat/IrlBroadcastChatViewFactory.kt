/*
 * Injectable factory that builds each IRL chat view delegate from the context wrapper qualified as
 * IrlContextWrapper, so inflation uses that wrapper's context.
 */
package tv.twitch.android.feature.broadcast.irl.chat

import android.content.ContextWrapper
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class IrlBroadcastChatViewFactory @Inject constructor(
    @Named("IrlContextWrapper") private val contextWrapper: ContextWrapper
) : ViewDelegateFactory<IrlBroadcastChatViewDelegate>() {

    override fun createViewDelegate() = IrlBroadcastChatViewDelegate(contextWrapper)
}
