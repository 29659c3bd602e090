/*
 * Treats the user as privileged for predictions when they are the broadcaster or a moderator.
 */
package tv.twitch.android.shared.community.points.presenters

import tv.twitch.android.models.chat.ChatUserStatus

internal object PredictionModeratorCheck : Function1<ChatUserStatus, Boolean> {
    override fun invoke(it: ChatUserStatus): Boolean {
        return it.isBroadcaster || it.isMod
    }
}
