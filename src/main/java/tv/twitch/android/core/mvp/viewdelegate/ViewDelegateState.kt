package tv.twitch.android.core.mvp.viewdelegate

/**
 * Marker for the state a view delegate renders.
 */
interface ViewDelegateState
