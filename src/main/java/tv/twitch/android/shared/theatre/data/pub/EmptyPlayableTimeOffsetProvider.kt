/*
 * Offset provider for when there is no playable time; it always reports -1 seconds.
 */
package tv.twitch.android.shared.theatre.data.pub

class EmptyPlayableTimeOffsetProvider: PlayableTimeOffsetProvider {

    override val currentOffsetInSeconds: Long
        get() = -1L
}
