/*
 * Matches events that expand a gift-sub highlight: a commerce Sub pill, or a highlight pill of
 * type GiftSub.
 */
package tv.twitch.android.shared.one.chat

import tv.twitch.android.shared.chat.pub.model.CommunityHighlightType
import tv.twitch.android.shared.theatre.data.pub.model.OneChatEvent

internal object GiftSubHighlightPredicate : Function1<OneChatEvent, Boolean> {

    override fun invoke(it: OneChatEvent): Boolean {
        // The as? cast yields null for any other event, and null never equals GiftSub, so those
        // events give false.
        return it is OneChatEvent.CommerceHighlightPillExpanded.Sub ||
                (it as? OneChatEvent.HighlightPillExpanded)?.type == CommunityHighlightType.GiftSub
    }
}
