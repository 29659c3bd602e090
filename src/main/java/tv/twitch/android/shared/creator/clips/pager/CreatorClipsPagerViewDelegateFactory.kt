/*
 * Creates the pager view delegate by inflating its layout binding with the injected context
 * wrapper. Each createViewDelegate call inflates a new binding and a new delegate.
 */
package tv.twitch.android.shared.creator.clips.pager

import android.content.ContextWrapper
import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.clips.pager.databinding.CreatorClipsPagerLayoutBinding

class CreatorClipsPagerViewDelegateFactory @Inject constructor(
    private val contextWrapper: ContextWrapper
) : ViewDelegateFactory<CreatorClipsPagerViewDelegate>() {
    override fun createViewDelegate(): CreatorClipsPagerViewDelegate {
        val binding = CreatorClipsPagerLayoutBinding.inflate(LayoutInflater.from(contextWrapper))

        return CreatorClipsPagerViewDelegate(binding)
    }
}
