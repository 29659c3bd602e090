package tv.twitch.android.shared.chat.messages.refactor.data

import tv.twitch.android.shared.chat.messages.ChatMessageUser

data class SubNoticeUser(
  val subscriber: ChatMessageUser,
) {
  // Anonymous subscriptions are attributed to this fixed user id.
  val isAnonymous = subscriber.userId == 274598607
}
