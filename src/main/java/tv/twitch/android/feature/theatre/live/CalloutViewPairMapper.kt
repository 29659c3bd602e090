/*
 * Pairs a private callouts update with the chat view taken out of its Optional; an empty Optional
 * makes the !! throw.
 */
package tv.twitch.android.feature.theatre.live

import tv.twitch.android.shared.callouts.model.PrivateCalloutsUpdate
import tv.twitch.android.shared.chat.ChatViewDelegate
import tv.twitch.android.util.Optional

internal object CalloutViewPairMapper : (PrivateCalloutsUpdate, Optional<ChatViewDelegate>) -> Pair<PrivateCalloutsUpdate, ChatViewDelegate> {
    override fun invoke(event: PrivateCalloutsUpdate, view: Optional<ChatViewDelegate>) = event to view.get()!!
}
