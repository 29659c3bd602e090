package tv.twitch.android.core.mvp.viewdelegate

/**
 * Marker for the user interactions a view delegate pushes to its observers.
 */
interface ViewDelegateEvent
