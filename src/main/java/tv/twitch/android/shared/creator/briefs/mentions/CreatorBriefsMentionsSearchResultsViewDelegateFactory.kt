/*
 * Builds the search results view delegate by inflating its layout binding with the injected
 * LayoutInflater and wrapping that binding. The presenter registers with this factory and calls
 * inflate and detach on it to show and hide the results list.
 */
package tv.twitch.android.shared.creator.briefs.mentions

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.mentions.databinding.CreatorBriefsMentionsSearchResultsLayoutBinding

class CreatorBriefsMentionsSearchResultsViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorBriefsMentionsSearchResultsViewDelegate>() {
    override fun createViewDelegate(): CreatorBriefsMentionsSearchResultsViewDelegate {
        val binding = CreatorBriefsMentionsSearchResultsLayoutBinding.inflate(inflater)
        return CreatorBriefsMentionsSearchResultsViewDelegate(binding)
    }
}
