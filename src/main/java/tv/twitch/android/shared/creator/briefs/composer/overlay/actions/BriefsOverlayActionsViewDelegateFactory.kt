/*
 * Creates the actions view delegate by inflating its generated binding from the injected
 * LayoutInflater, with no parent, and passing it to the delegate. The delegate's constructor then
 * attaches the click listeners and hides the fill and trim buttons.
 */
package tv.twitch.android.shared.creator.briefs.composer.overlay.actions

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.composer.overlay.databinding.BriefsOverlayActionsBinding

class BriefsOverlayActionsViewDelegateFactory @Inject constructor(private val inflater: LayoutInflater) :
    ViewDelegateFactory<BriefsOverlayActionsViewDelegate>() {

    override fun createViewDelegate(): BriefsOverlayActionsViewDelegate {
        val binding = BriefsOverlayActionsBinding.inflate(inflater)
        return BriefsOverlayActionsViewDelegate(binding)
    }
}
