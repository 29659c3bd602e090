/*
 * Creates the toolbar view delegate on demand by inflating its generated binding with the injected
 * LayoutInflater. The presenter registers with this factory and calls its inflate() from show().
 */
package tv.twitch.android.shared.clip.manager.toolbar

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.clip.manager.toolbar.databinding.ClipManagerToolbarBinding

class ClipManagerToolbarViewDelegateFactory @Inject
constructor(private val inflater: LayoutInflater) : ViewDelegateFactory<ClipManagerToolbarViewDelegate>() {

    override fun createViewDelegate(): ClipManagerToolbarViewDelegate {
        return ClipManagerToolbarBinding.inflate(inflater)
            .let { binding ->
                ClipManagerToolbarViewDelegate(binding)
            }
    }
}
