/*
 * Builds the broadcast button view delegate from the injected context wrapper, inflating a fresh
 * layout on every createViewDelegate call.
 */
package tv.twitch.android.shared.broadcast.ui

import android.content.ContextWrapper
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class BroadcastButtonViewFactory @Inject constructor(
    private val contextWrapper: ContextWrapper
) : ViewDelegateFactory<BroadcastButtonViewDelegate>() {

    override fun createViewDelegate() = BroadcastButtonViewDelegate(contextWrapper)
}
