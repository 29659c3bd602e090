/*
 * Extension predicates that sort PlayerMode values by whether there is a player, video, a mini
 * view, a preview or background audio. The functions that take a nullable receiver return false
 * for null. hasPlayer and hasVideoPlayer need a non-null mode and name every constant, so a new
 * mode will not compile until it is placed in each.
 */
@file:JvmName("PlayerModeKt")

package tv.twitch.android.models.player

import tv.twitch.android.models.player.PlayerMode.*

fun PlayerMode?.isMiniOrPipPlayerMode(): Boolean = this == PlayerMode.PICTURE_IN_PICTURE || isMiniPlayerMode()

fun PlayerMode.hasPlayer(): Boolean =
        when (this) {
            VIDEO_AND_CHAT,
            AUDIO_AND_CHAT,
            MINIMIZED,
            MINIMIZED_AUDIO_ONLY,
            PICTURE_IN_PICTURE,
            -> true
            CHAT_ONLY,
            MINIMIZED_CHAT_ONLY,
            CHROMECAST,
            -> false
        }

fun PlayerMode.hasVideoPlayer(): Boolean =
        when (this) {
            VIDEO_AND_CHAT,
            MINIMIZED,
            PICTURE_IN_PICTURE,
            -> true
            AUDIO_AND_CHAT,
            MINIMIZED_AUDIO_ONLY,
            CHAT_ONLY,
            MINIMIZED_CHAT_ONLY,
            CHROMECAST,
            -> false
        }

/**
 * isMiniOrPipPlayerMode builds on this check and adds PICTURE_IN_PICTURE.
 */
fun PlayerMode?.isMiniPlayerMode(): Boolean =
        this == MINIMIZED || this == MINIMIZED_AUDIO_ONLY || this == MINIMIZED_CHAT_ONLY

/**
 * True only for the minimized modes without video; MINIMIZED itself returns false.
 */
fun PlayerMode?.shouldShowPreview(): Boolean =
        this == MINIMIZED_AUDIO_ONLY || this == MINIMIZED_CHAT_ONLY

/**
 * Only VIDEO_AND_CHAT and AUDIO_AND_CHAT qualify, so minimized, picture-in-picture and Chromecast
 * modes return false.
 */
fun PlayerMode?.supportsBackgroundAudio(): Boolean =
        this == VIDEO_AND_CHAT || this == AUDIO_AND_CHAT
