package tv.twitch.android.core.mvp.presenter

/**
 * Marker for the state a presenter holds and pushes through its state observer.
 */
interface PresenterState
