/*
 * Combines a view event and the presenter state into a Pair with the order swapped, so the state
 * comes first and the event second.
 */
package tv.twitch.android.feature.theatre.common

internal object StreamSettingsEventStatePair : (
    StreamSettingsViewDelegate.Event, StreamSettingsPresenter.State
) -> Pair<StreamSettingsPresenter.State, StreamSettingsViewDelegate.Event> {
    override fun invoke(
        event: StreamSettingsViewDelegate.Event,
        state: StreamSettingsPresenter.State
    ): Pair<StreamSettingsPresenter.State, StreamSettingsViewDelegate.Event> {
        return Pair(state, event)
    }
}
