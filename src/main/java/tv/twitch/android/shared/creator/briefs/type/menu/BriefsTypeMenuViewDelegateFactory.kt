/*
 * Builds the menu's view delegate by inflating its generated layout binding with the injected
 * LayoutInflater and wrapping that binding. The presenter calls inflate and detach on this factory
 * to show and hide the menu.
 */
package tv.twitch.android.shared.creator.briefs.type.menu

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.type.menu.databinding.BriefsTypeMenuBinding

class BriefsTypeMenuViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<BriefsTypeMenuViewDelegate>() {
    override fun createViewDelegate(): BriefsTypeMenuViewDelegate {
        // Inflation passes no parent, so the root view is not attached to any container here.
        return BriefsTypeMenuBinding.inflate(inflater).let { binding ->
            BriefsTypeMenuViewDelegate(
                binding = binding
            )
        }
    }
}
