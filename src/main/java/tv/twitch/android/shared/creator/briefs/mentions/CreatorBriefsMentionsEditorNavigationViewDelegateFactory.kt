/*
 * Creates the navigation view delegate by inflating its layout binding with the injected
 * LayoutInflater. The presenter drives inflate and detach through this factory.
 */
package tv.twitch.android.shared.creator.briefs.mentions

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.mentions.databinding.CreatorBriefsMentionsEditorNavigationLayoutBinding

class CreatorBriefsMentionsEditorNavigationViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorBriefsMentionsEditorNavigationViewDelegate>() {

    override fun createViewDelegate(): CreatorBriefsMentionsEditorNavigationViewDelegate {
        // The single-argument binding inflate uses no parent, so whoever hosts the root view
        // attaches it later.
        val binding = CreatorBriefsMentionsEditorNavigationLayoutBinding.inflate(inflater)
        return CreatorBriefsMentionsEditorNavigationViewDelegate(binding)
    }
}
