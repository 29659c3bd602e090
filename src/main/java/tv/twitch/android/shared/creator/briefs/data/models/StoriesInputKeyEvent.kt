/*
 * Volume-key gestures, split for each key into a tap, the start of a long press and the release of
 * that long press.
 */
package tv.twitch.android.shared.creator.briefs.data.models

sealed class StoriesInputKeyEvent {
    object VolumeUpTapped : StoriesInputKeyEvent()
    object VolumeUpLongPressed : StoriesInputKeyEvent()
    object VolumeUpLongPressReleased : StoriesInputKeyEvent()
    object VolumeDownTapped : StoriesInputKeyEvent()
    object VolumeDownLongPressed : StoriesInputKeyEvent()
    object VolumeDownLongPressReleased : StoriesInputKeyEvent()
}
