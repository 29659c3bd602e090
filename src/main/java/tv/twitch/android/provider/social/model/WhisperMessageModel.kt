/*
 * Chat message for a whisper thread that implements ChatMessageInterface and can be written to and
 * read from a Parcel. Getters expose the private constructor fields; list getters hand out fresh
 * copies. writeToParcel and createFromParcel must keep exactly the same field order: id, badge
 * count and badges, display name, timestamp, token count and tokens, user id, user name.
 */
package tv.twitch.android.provider.social.model

import android.os.Parcel
import android.os.Parcelable
import tv.twitch.android.models.chat.MessageBadge
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageInterface
import tv.twitch.android.shared.chat.pub.messages.ui.ChatMessageType
import tv.twitch.android.shared.chat.pub.model.messages.MessageToken

data class WhisperMessageModel(
    val id: String,
    private val _badges: List<MessageBadge>,
    private val _displayName: String,
    private val _timestampSeconds: Long,
    private val _tokens: List<MessageToken>,
    private val _userId: Int,
    private val _userName: String
) : ChatMessageInterface, Parcelable {
    override fun getUserId(): Int {
        return _userId
    }

    override fun getUserName(): String {
        return _userName
    }

    override fun getDisplayName(): String {
        return _displayName
    }

    /**
     * toMutableList builds a new list on each call, so caller edits never reach _tokens, but every
     * call allocates.
     */
    override fun getTokens(): MutableList<MessageToken> {
        return _tokens.toMutableList()
    }

    /**
     * Whisper messages report no special chat type and, below, are never actions, deletions or
     * system messages.
     */
    override fun getMessageType(): ChatMessageType {
        return ChatMessageType.None
    }

    override fun getTimestampSeconds(): Long {
        return _timestampSeconds
    }

    override fun getBadges(): MutableList<MessageBadge> {
        return _badges.toMutableList()
    }

    override fun isAction(): Boolean {
        return false
    }

    override fun isDeleted(): Boolean {
        return false
    }

    override fun isSystemMessage(): Boolean {
        return false
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        // Each list is written as its size followed by its elements, so the reader knows how many
        // to read back. For example, 2 badges write 2 and then two parcelables. A mismatch would
        // shift every later field.
        writeInt(_badges.size)
        _badges.forEach { writeParcelable(it, flags) }
        writeString(_displayName)
        writeLong(_timestampSeconds)
        writeInt(_tokens.size)
        _tokens.forEach { writeParcelable(it, flags) }
        writeInt(_userId)
        writeString(_userName)
    }

    /**
     * Named CREATOR so it is exposed as the static CREATOR field that Android uses to rebuild this
     * Parcelable.
     */
    companion object CREATOR : Parcelable.Creator<WhisperMessageModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(input: Parcel): WhisperMessageModel = with(input) {
            // Reads mirror writeToParcel's order exactly, since a Parcel holds values only by
            // position.
            val id: String? = readString()
            val badgesSize = readInt()
            // Elements are collected as nullable because readParcelable can return null; the cast
            // below treats them as non-null without checking.
            val badges = mutableListOf<MessageBadge?>().apply {
                repeat(badgesSize) {
                    add(readParcelable(WhisperMessageModel::class.java.classLoader))
                }
            }
            val displayName: String? = readString()
            val timestampSeconds: Long = readLong()
            val tokensSize = readInt()
            val tokens = mutableListOf<MessageToken?>().apply {
                repeat(tokensSize) {
                    add(readParcelable(WhisperMessageModel::class.java.classLoader))
                }
            }
            val userId: Int = readInt()
            val userName: String? = readString()
            // If any string read back is null, the !! throws NullPointerException.
            return WhisperMessageModel(
                id = id!!, _badges = badges as List<MessageBadge>,
                _displayName = displayName!!,
                _timestampSeconds = timestampSeconds,
                _tokens = tokens as List<MessageToken>,
                _userId = userId,
                _userName = userName!!
            )
        }

        /**
         * Returns a sized array of nulls, as Parcelable array unmarshalling requires.
         */
        override fun newArray(size: Int): Array<WhisperMessageModel?> {
            return arrayOfNulls(size)
        }
    }
}
