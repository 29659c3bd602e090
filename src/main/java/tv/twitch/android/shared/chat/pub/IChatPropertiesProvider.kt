/*
 * Provides chat state as RxJava Flowables: restrictions, whether the user is banned, the user's
 * status, the broadcaster and mod notice events.
 */
package tv.twitch.android.shared.chat.pub

import io.reactivex.Flowable
import tv.twitch.android.models.chat.ChatBroadcaster
import tv.twitch.android.models.chat.ChatModNoticeEvents
import tv.twitch.android.models.chat.ChatRestriction
import tv.twitch.android.models.chat.ChatUserStatus

interface IChatPropertiesProvider {
    fun chatRestrictions(): Flowable<ChatRestriction>

    /**
     * Emits a bare Boolean ban flag, kept apart from the fuller user status stream.
     */
    fun chatBannedStatus(): Flowable<Boolean>

    fun chatUserStatus(): Flowable<ChatUserStatus>

    fun chatBroadcaster(): Flowable<ChatBroadcaster>

    fun modNoticeEvents(): Flowable<ChatModNoticeEvents>
}
