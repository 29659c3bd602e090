/*
 * Creates the scene controls view delegate from the injected context wrapper; the presenter
 * registers with this factory and inflates the view through it.
 */
package tv.twitch.android.broadcast.gamebroadcast.scene

import android.content.ContextWrapper
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class BroadcastSceneControlsViewFactory @Inject constructor(
    private val contextWrapper: ContextWrapper
) : ViewDelegateFactory<BroadcastSceneControlsViewDelegate>() {

    override fun createViewDelegate() =
        BroadcastSceneControlsViewDelegate(contextWrapper)
}
