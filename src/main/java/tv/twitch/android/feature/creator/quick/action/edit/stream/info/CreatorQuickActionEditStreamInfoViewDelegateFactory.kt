/*
 * Builds the edit-stream-info quick action view. It inflates the view's binding with the injected
 * LayoutInflater and wraps the binding in a view delegate.
 */
package tv.twitch.android.feature.creator.quick.action.edit.stream.info

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.feature.creator.quick.action.edit.stream.info.databinding.CreatorQuickActionEditStreamInfoBinding

class CreatorQuickActionEditStreamInfoViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorQuickActionEditStreamInfoViewDelegate>() {
    override fun createViewDelegate(): CreatorQuickActionEditStreamInfoViewDelegate {
        // Each call inflates a new binding with no parent view, so every delegate gets its own
        // unattached root.
        return CreatorQuickActionEditStreamInfoViewDelegate(
            CreatorQuickActionEditStreamInfoBinding.inflate(inflater)
        )
    }
}
