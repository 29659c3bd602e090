package tv.twitch.android.provider.social.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Simple Model to represent a whisper participant, modeled off of what would displayed in a UI
 */
@Parcelize
data class WhisperParticipantModel(
    val username: String,
    val displayName: String,
    val nameColorHex: String?,
    val userId: String
) : Parcelable
