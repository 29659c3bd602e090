/*
 * Pre-draw listener that unregisters itself before running its action, so the action runs once.
 * Returning true lets the draw proceed.
 */
package tv.twitch.android.shared.creator.briefs.player.overlay.description

import android.view.View
import android.view.ViewTreeObserver

internal class OneShotPreDrawListener(private val view: View, private val action: () -> Unit) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        view.viewTreeObserver?.removeOnPreDrawListener(this)
        action()
        return true
    }
}
