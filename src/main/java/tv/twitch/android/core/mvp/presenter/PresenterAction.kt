package tv.twitch.android.core.mvp.presenter

/**
 * Marker for the side effects a state machine emits next to its new state.
 */
interface PresenterAction
