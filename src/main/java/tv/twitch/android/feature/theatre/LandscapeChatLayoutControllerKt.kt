/*
 * Returns the playback surface container's width divided by its height as a Float: 1920×1080 gives
 * about 1.78.
 */
@file:JvmName("LandscapeChatLayoutControllerKt")

package tv.twitch.android.feature.theatre

import tv.twitch.android.shared.player.viewdelegates.PlayerViewDelegate

fun PlayerViewDelegate.getPlayerAspectRatio(): Float {
    return playbackSurfaceContainer.width.toFloat() / playbackSurfaceContainer.height
}
