/*
 * Builds the publish menu view delegate by inflating its binding with the injected LayoutInflater;
 * each createViewDelegate call inflates a fresh view tree with no parent.
 */
package tv.twitch.android.shared.creator.briefs.publish.menu

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.publish.menu.databinding.CreatorBriefsPublishMenuBinding

class CreatorBriefsPublishMenuViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorBriefsPublishMenuViewDelegate>() {
    override fun createViewDelegate(): CreatorBriefsPublishMenuViewDelegate {
        return CreatorBriefsPublishMenuViewDelegate(
            CreatorBriefsPublishMenuBinding.inflate(inflater)
        )
    }
}
