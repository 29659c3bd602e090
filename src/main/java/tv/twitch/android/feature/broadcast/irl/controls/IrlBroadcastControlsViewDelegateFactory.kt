/*
 * Builds the controls view delegate by inflating its binding with a LayoutInflater from the
 * injected IRL context wrapper, so the views use that wrapper's context. The presenter's show()
 * reaches this through inflate.
 */
package tv.twitch.android.feature.broadcast.irl.controls

import android.content.ContextWrapper
import android.view.LayoutInflater
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.feature.broadcast.irl.databinding.IrlBroadcastControlsBinding

class IrlBroadcastControlsViewDelegateFactory @Inject constructor(
    @param:Named("IrlContextWrapper") private val contextWrapper: ContextWrapper
) : ViewDelegateFactory<IrlBroadcastControlsViewDelegate>() {
    override fun createViewDelegate(): IrlBroadcastControlsViewDelegate {
        val binding = IrlBroadcastControlsBinding.inflate(LayoutInflater.from(contextWrapper))
        return IrlBroadcastControlsViewDelegate(binding)
    }
}
