/*
 * Lists the chat layout modes, each with an analytics tracking string. Each mode is made
 * Parcelable by writing its constant name and reading it back with valueOf.
 */
package tv.twitch.android.shared.one.chat.pub

import android.os.Parcel
import android.os.Parcelable

enum class ChatModeMetadata(val trackingString: String) : Parcelable {
    NoChat("null"),
    ColumnChat("column_chat"),
    OneChatExpanded("one_chat_expanded"),
    OneChatCompact("one_chat_compact");

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatModeMetadata> = object : Parcelable.Creator<ChatModeMetadata> {
            override fun createFromParcel(parcel: Parcel): ChatModeMetadata {
                // A null string fails at !!, and a name with no matching constant fails in
                // valueOf.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<ChatModeMetadata?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * This matches trackingString except for ColumnChat, which maps to "twitch_chat" here.
 */
fun ChatModeMetadata.toChatRoomType(): String = when (this) {
    ChatModeMetadata.NoChat -> "null"
    ChatModeMetadata.ColumnChat -> "twitch_chat"
    ChatModeMetadata.OneChatExpanded -> "one_chat_expanded"
    ChatModeMetadata.OneChatCompact -> "one_chat_compact"
}
