/*
 * A stateless singleton chat input mode, so every use refers to the same instance.
 */
package tv.twitch.android.shared.watchstreaks.pub

import tv.twitch.android.shared.messageinput.pub.SendChatMessageInputMode

object ShareWatchStreakMilestoneInputMode : SendChatMessageInputMode
