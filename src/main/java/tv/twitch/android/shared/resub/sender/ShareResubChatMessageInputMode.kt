/*
 * Input mode that tags a chat send as a resub share, carrying its token id.
 */
package tv.twitch.android.shared.resub.sender

import tv.twitch.android.shared.messageinput.pub.SendChatMessageInputMode

data class ShareResubChatMessageInputMode(val resubTokenId: String) : SendChatMessageInputMode
