/*
 * Describes a channel's name, broadcaster language and local user restriction, and any of them may
 * be null.
 */
package tv.twitch.chat.library.model

public data class ChatChannelInfo(val name: String? = null,
                                  val broadcasterLanguage: String? = null,
                                  val localUserRestriction: ChatRestrictionReason? = null
)
