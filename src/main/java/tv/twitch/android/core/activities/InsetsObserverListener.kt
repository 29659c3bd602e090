/*
 * Forwards every window insets dispatch into the holder's shared state observer, then lets the
 * view apply the insets by default and returns that result.
 */
package tv.twitch.android.core.activities

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

internal class InsetsObserverListener(private val holder: WindowInsetsHolder) :
    OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        view: View,
        insets: WindowInsetsCompat,
    ): WindowInsetsCompat {
        holder.insetsObserver.pushState(insets)
        return ViewCompat.onApplyWindowInsets(view, insets)
    }
}
