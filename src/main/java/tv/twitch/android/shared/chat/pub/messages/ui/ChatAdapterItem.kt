package tv.twitch.android.shared.chat.pub.messages.ui

/**
 * Base for rows in the chat list; timeStamp and userId are null unless a row has them.
 */
interface ChatAdapterItem {
    fun getItemId(): String?
    fun getTimeStamp(): Long? = null
    fun getUserId(): Int? = null
}
