/*
 * Holds the arguments for the chat user dialog, along with the fragment tag and the bundle key
 * used to pass it. writeToParcel and CREATOR must write and read fields in exactly the same order.
 * The nullable Int, OptionsToShow and ReportContentType values are each preceded by a 0/1 presence
 * flag. Booleans are stored as ints and the enum is stored by its name.
 */
package tv.twitch.android.shared.chat.chatuserdialog

import android.os.Parcel
import android.os.Parcelable

import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.report.pub.ReportContentType
import tv.twitch.android.shared.report.pub.UserReportExtras

/**
 * Lets the router replace an existing dialog and lets hideChatUserDialog find it.
 */
internal const val CHAT_USER_DIALOG_TAG = "ChatUserDialogTag"
/**
 * Bundle key under which showChatUserDialog stores this object.
 */
internal const val CHAT_USER_DIALOG_INFO = "chatUserDialogInfo"

/**
 * Every field has a default, so an empty instance can be built without arguments.
 */
data class ChatUserDialogInfo(
    val channelId: Int = 0,
    val userId: Int? = null,
    val userName: String? = null,
    val currentUserIsMod: Boolean = false,
    val currentUserIsBroadcaster: Boolean = false,
    val chatModeMetadata: ChatModeMetadata? = null,
    val messageId: String? = null,
    val rawMessageBody: String? = null,
    val optionsToShow: OptionsToShow? = null,
    val reportExtras: UserReportExtras? = null,
    val reportContentType: ReportContentType? = null
) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ChatUserDialogInfo> = object : Parcelable.Creator<ChatUserDialogInfo> {
            override fun createFromParcel(source: Parcel): ChatUserDialogInfo = ChatUserDialogInfo(
                source.readInt(),
                if (source.readInt() == 0) null else source.readInt(),
                source.readString(),
                source.readInt() != 0,
                source.readInt() != 0,
                source.readParcelable(ChatUserDialogInfo::class.java.classLoader),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) null else OptionsToShow.CREATOR.createFromParcel(source),
                source.readParcelable(ChatUserDialogInfo::class.java.classLoader),
                if (source.readInt() == 0) null else ReportContentType.valueOf(source.readString()!!)
            )

            override fun newArray(size: Int): Array<ChatUserDialogInfo?> = arrayOfNulls(size)
        }
    }

    /**
     * Zero means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(channelId)
        if (userId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(userId)
        }
        writeString(userName)
        writeInt((if (currentUserIsMod) 1 else 0))
        writeInt((if (currentUserIsBroadcaster) 1 else 0))
        // writeParcelable records the class and handles null itself, so these fields need no
        // presence flag.
        writeParcelable(chatModeMetadata, flags)
        writeString(messageId)
        writeString(rawMessageBody)
        if (optionsToShow == null) {
            writeInt(0)
        } else {
            writeInt(1)
            optionsToShow.writeToParcel(dest, flags)
        }
        writeParcelable(reportExtras, flags)
        if (reportContentType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // Stored by name, so a change in enum order does not alter which value is restored.
            writeString(reportContentType.name)
        }
    }
}
