package tv.twitch.android.models.chat

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A badge shown beside a chat sender's name: the badge set it belongs to and the version within
 * that set. Parcelable so whisper messages holding it can be kept in bundles.
 */
@Parcelize
data class MessageBadge(val setId: String, val version: String) : Parcelable
