/*
 * Builds the editor view delegate by inflating its layout binding with the injected LayoutInflater
 * and wrapping it. The presenter registers this factory, calls inflate() in show() and calls
 * detach() in hide().
 */
package tv.twitch.android.shared.creator.briefs.mentions

import android.view.LayoutInflater
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewfactory.ViewDelegateFactory
import tv.twitch.android.shared.creator.briefs.mentions.databinding.CreatorBriefsMentionsStickerEditorLayoutBinding

class CreatorBriefsMentionsStickerEditorViewDelegateFactory @Inject constructor(
    private val inflater: LayoutInflater
): ViewDelegateFactory<CreatorBriefsMentionsStickerEditorViewDelegate>() {
    /**
     * Each call inflates a new binding, so every delegate gets its own views.
     */
    override fun createViewDelegate(): CreatorBriefsMentionsStickerEditorViewDelegate {
        return CreatorBriefsMentionsStickerEditorLayoutBinding.inflate(inflater).let {
            CreatorBriefsMentionsStickerEditorViewDelegate(it)
        }
    }
}
