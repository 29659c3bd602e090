package tv.twitch.android.core.mvp.presenter

/**
 * Marker for the inputs a [StateUpdater] or a state machine folds into a new state.
 */
interface StateUpdateEvent
