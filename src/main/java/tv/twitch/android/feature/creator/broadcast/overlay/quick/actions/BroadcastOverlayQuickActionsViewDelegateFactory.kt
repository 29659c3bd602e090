/*
 * Builds the quick actions view delegate for its ViewDelegateFactory base class. It passes along
 * the orientation source and transition helper that the delegate uses to pick and animate its
 * constraints.
 */
package tv.twitch.android.feature.creator.broadcast.overlay.quick.actions

import android.content.Context
import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.feature.creator.broadcast.overlay.quick.actions.databinding.BroadcastOverlayQuickActionsPortraitLayoutBinding
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class BroadcastOverlayQuickActionsViewDelegateFactory @Inject constructor(
    private val context: Context,
    private val experience: Experience,
    private val transitionHelper: TransitionHelper
) : ViewDelegateFactory<BroadcastOverlayQuickActionsViewDelegate>() {

    override fun createViewDelegate(): BroadcastOverlayQuickActionsViewDelegate {
        // The layout is inflated without a parent and always from the portrait binding, and the
        // delegate itself switches to landscape constraints.
        val binding = BroadcastOverlayQuickActionsPortraitLayoutBinding.inflate(
            LayoutInflater.from(context)
        )
        return BroadcastOverlayQuickActionsViewDelegate(binding, experience, transitionHelper)
    }
}
