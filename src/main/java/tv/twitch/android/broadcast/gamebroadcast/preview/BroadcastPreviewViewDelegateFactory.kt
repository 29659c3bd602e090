/*
 * Creates the preview view delegate from the injected ContextWrapper when the presenter calls
 * inflate on this factory.
 */
package tv.twitch.android.broadcast.gamebroadcast.preview

import android.content.ContextWrapper
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class BroadcastPreviewViewDelegateFactory @Inject constructor(
    private val contextWrapper: ContextWrapper,
) : ViewDelegateFactory<BroadcastPreviewViewDelegate>() {
    override fun createViewDelegate(): BroadcastPreviewViewDelegate {
        return BroadcastPreviewViewDelegate(contextWrapper)
    }
}
