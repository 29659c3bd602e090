package tv.twitch.android.app.core

/** Gets the back press first; returns true when it handled it. */
interface BackPressListener {
    fun onBackPressed(): Boolean
}
