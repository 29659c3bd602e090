/*
 * Callbacks for leaving a list's bottom and for returning to it.
 */
package tv.twitch.android.core.adapters

interface ScrolledBackListener {
    fun onScrolledBack()

    fun onScrolledToBottom()
}
