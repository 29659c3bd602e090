/*
 * Captures a channel's chat modes as boolean flags alongside their durations, each defaulting to
 * false or zero.
 */
package tv.twitch.chat.library.model

/**
 * Each duration and the flag that enables it are separate fields, and the constructor does not
 * check that they agree.
 */
public data class ChatChannelRestrictions(val followersDuration: Int = 0,
                                          val slowModeDuration: Int = 0,
                                          val emoteOnly: Boolean = false,
                                          val verifiedOnly: Boolean = false,
                                          val followersOnly: Boolean = false,
                                          val subscribersOnly: Boolean = false,
                                          val slowMode: Boolean = false,
                                          val r9k: Boolean = false,
                                          val slowModeSetAt: Int = 0
)
