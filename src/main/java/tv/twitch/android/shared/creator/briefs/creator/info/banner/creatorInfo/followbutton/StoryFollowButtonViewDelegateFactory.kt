/*
 * Builds the follow-button view delegate by inflating its generated binding with the injected
 * inflater and wrapping that binding.
 */
package tv.twitch.android.shared.creator.briefs.creator.info.banner.creatorInfo.followbutton

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.creator.info.banner.databinding.StoryFollowButtonBinding

class StoryFollowButtonViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater,
) : ViewDelegateFactory<StoryFollowButtonViewDelegate> () {

    override fun createViewDelegate(): StoryFollowButtonViewDelegate {
        val binding =
            StoryFollowButtonBinding.inflate(inflater)
        return StoryFollowButtonViewDelegate(binding)
    }
}
