/*
 * Reports two composer interactions through the composer tracker, each as an element name and
 * sub-element pair: adding a mention layer and a mention-not-allowed error. The presenter calls
 * trackAddMention after it submits a sticker.
 */
package tv.twitch.android.shared.creator.briefs.mentions

import javax.inject.Inject
import tv.twitch.android.shared.creator.briefs.tracking.CreatorBriefsComposerTracker

class CreatorBriefsMentionsStickerEditorTracker @Inject constructor(
    private val composerTracker: CreatorBriefsComposerTracker
) {
    fun trackAddMention() {
        composerTracker.trackComposerInteraction(addLayerElementName, mentionSubElement)
    }

    fun trackMentionNotAllowed() {
        composerTracker.trackComposerInteraction(errorElementName, mentionNotAllowedSubElement)
    }

    companion object {
        /**
         * The names pair up as (add_layer, mention) and (error, mention_not_allowed).
         */
        private const val addLayerElementName = "add_layer"
        private const val mentionSubElement = "mention"
        private const val errorElementName = "error"
        private const val mentionNotAllowedSubElement = "mention_not_allowed"
    }
}
