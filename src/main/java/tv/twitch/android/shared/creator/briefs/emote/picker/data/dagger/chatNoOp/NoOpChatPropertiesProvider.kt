/*
 * Implements IChatPropertiesProvider with streams that carry no data. Each of its five methods
 * returns Flowable.empty(), which completes at once without emitting. Subscribers therefore never
 * receive a banned status, broadcaster, restrictions, user status or mod notices. The class has no
 * scope annotation, so each injection gets a new instance.
 */
package tv.twitch.android.shared.creator.briefs.emote.picker.data.dagger.chatNoOp

import io.reactivex.Flowable
import javax.inject.Inject
import tv.twitch.android.models.chat.ChatBroadcaster
import tv.twitch.android.models.chat.ChatModNoticeEvents
import tv.twitch.android.models.chat.ChatRestriction
import tv.twitch.android.models.chat.ChatUserStatus
import tv.twitch.android.shared.chat.pub.IChatPropertiesProvider

class NoOpChatPropertiesProvider @Inject constructor() : IChatPropertiesProvider {
    override fun chatBannedStatus(): Flowable<Boolean> {
        return Flowable.empty()
    }

    override fun chatBroadcaster(): Flowable<ChatBroadcaster> {
        return Flowable.empty()
    }

    override fun chatRestrictions(): Flowable<ChatRestriction> {
        return Flowable.empty()
    }

    override fun chatUserStatus(): Flowable<ChatUserStatus> {
        return Flowable.empty()
    }

    override fun modNoticeEvents(): Flowable<ChatModNoticeEvents> {
        return Flowable.empty()
    }
}
