/*
 * Creates the emote search view delegate for its presenter, inflating a fresh binding from the
 * injected LayoutInflater every time one is created.
 */
package tv.twitch.android.shared.creator.briefs.emote.picker.search

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.emote.picker.databinding.CreatorBriefsEmotesSearchInputBinding

class CreatorBriefsEmotesSearchInputViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
) : ViewDelegateFactory<CreatorBriefsEmotesSearchInputViewDelegate>() {
    override fun createViewDelegate(): CreatorBriefsEmotesSearchInputViewDelegate =
        CreatorBriefsEmotesSearchInputViewDelegate(CreatorBriefsEmotesSearchInputBinding.inflate(inflater))
}
