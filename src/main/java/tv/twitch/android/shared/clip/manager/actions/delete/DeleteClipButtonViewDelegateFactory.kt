/*
 * Builds the delete button's view delegate by inflating its generated binding with the injected
 * layout inflater and wrapping it.
 */
package tv.twitch.android.shared.clip.manager.actions.delete

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.clip.manager.actions.databinding.DeleteClipButtonBinding

class DeleteClipButtonViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<DeleteClipButtonViewDelegate> () {
    override fun createViewDelegate(): DeleteClipButtonViewDelegate {
        // The single-argument binding inflate attaches the root to no parent.
        val binding = DeleteClipButtonBinding.inflate(inflater)
        return DeleteClipButtonViewDelegate(binding)
    }
}
