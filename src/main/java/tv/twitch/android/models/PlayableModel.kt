package tv.twitch.android.models

import android.os.Parcelable

/**
 * Anything the player can play: a live stream, a VOD or a clip, or a partial model naming one.
 * Its channel, game and video type come from the extensions beside it.
 */
interface Playable : Parcelable
