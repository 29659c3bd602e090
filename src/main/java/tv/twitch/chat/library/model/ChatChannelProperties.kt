/*
 * Groups per-channel user and channel data; every field is a var, so instances can be changed in
 * place.
 */
package tv.twitch.chat.library.model

public data class ChatChannelProperties(var userInfo: ChatUserInfo,
                                        var channelInfo: ChatChannelInfo,
                                        var restrictions: ChatChannelRestrictions? = null,
                                        var userBadges: String = ""
)
