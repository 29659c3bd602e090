/*
 * Lists the three ways a game broadcast can be stopped.
 */
package tv.twitch.android.broadcast.gamebroadcast.observables

enum class GameBroadcastStopCause {
    StreamButtonClick,
    ScreenLock,
    DragDismiss,
}
