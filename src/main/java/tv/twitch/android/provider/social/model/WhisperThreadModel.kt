package tv.twitch.android.provider.social.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Simple model that represents a whisper thread, to be used for display while in a viewable list
 */
@Parcelize
data class WhisperThreadModel(
    val threadId: String,
    var participants: List<WhisperParticipantModel> = listOf(),
    var lastMessage: WhisperMessageModel? = null,
    var unreadMessages: Int = 0,
    private var isArchived: Boolean = false,
    var isMuted: Boolean = false,
    var cursor: String? = null
) : Parcelable
