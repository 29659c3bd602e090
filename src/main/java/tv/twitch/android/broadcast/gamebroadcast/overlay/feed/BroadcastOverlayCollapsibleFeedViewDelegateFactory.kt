/*
 * Provides an injectable factory that builds the collapsible feed view delegate from the injected
 * context wrapper and transition helper, so each call returns a new delegate with its own inflated
 * binding.
 */
package tv.twitch.android.broadcast.gamebroadcast.overlay.feed

import android.content.ContextWrapper
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class BroadcastOverlayCollapsibleFeedViewDelegateFactory @Inject constructor(
    private val contextWrapper: ContextWrapper,
    private val transitionHelper: TransitionHelper
) : ViewDelegateFactory<BroadcastOverlayCollapsibleFeedViewDelegate>() {

    override fun createViewDelegate(): BroadcastOverlayCollapsibleFeedViewDelegate =
        BroadcastOverlayCollapsibleFeedViewDelegate(
            contextWrapper,
            transitionHelper
        )
}
