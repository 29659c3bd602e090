/*
 * Creates grid view delegates for the presenter's container, passing along the injected inflater.
 * The binding falls back to its default inflation.
 */
package tv.twitch.android.shared.creator.briefs.emote.picker.grids

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory

class CreatorBriefsEmotesGridViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorBriefsEmotesGridViewDelegate>() {

    override fun createViewDelegate(): CreatorBriefsEmotesGridViewDelegate {
        return CreatorBriefsEmotesGridViewDelegate(inflater)
    }
}
