/*
 * Runs several confetti managers and calls onAnimationsCompleted once the last one ends.
 * animateConfettiManager gives each manager the shared listener, adds it to the active set and
 * posts its start to the container after a delay. Its end callback removes the manager and
 * detaches the listener. Completion handling and updateConfettiManagers lock on the set itself.
 */
package tv.twitch.android.shared.celebrations.animations

import android.view.ViewGroup
import com.github.jinatonic.confetti.ConfettiManager
import com.github.jinatonic.confetti.confetto.Confetto

class MultiConfettiManagerHelper(
    private val container: ViewGroup,
    private val activeConfettiManagers: MutableSet<ConfettiManager> = mutableSetOf(),
) {

    /**
     * Runs after any end callback that leaves the set empty. This includes a callback whose
     * manager is null.
     */
    var onAnimationsCompleted: (() -> Unit)? = null

    private val animationListener = object : ConfettiManager.ConfettiAnimationListener {
        override fun onAnimationEnd(confettiManager: ConfettiManager?) {
            handleAnimationCompleted(confettiManager)
        }

        override fun onAnimationStart(confettiManager: ConfettiManager?) {
            // no-op
        }

        override fun onConfettoEnter(confetto: Confetto?) {
            // no-op
        }

        override fun onConfettoExit(confetto: Confetto?) {
            // no-op
        }
    }

    private fun handleAnimationCompleted(confettiManager: ConfettiManager?) {
        synchronized(activeConfettiManagers) {
            confettiManager?.let {
                activeConfettiManagers.remove(it)
                // Detached so this helper gets no further callbacks from a manager it has already
                // dropped.
                it.setConfettiAnimationListener(null)
            }
            if (activeConfettiManagers.isEmpty()) {
                onAnimationsCompleted?.invoke()
            }
        }
    }

    fun animateConfettiManager(confettiManager: ConfettiManager, delayMs: Long) {
        confettiManager.setConfettiAnimationListener(animationListener)
        // Added before the delayed start, so the manager counts as active while it waits out
        // delayMs.
        activeConfettiManagers.add(confettiManager)
        container.postDelayed({ confettiManager.animate() }, delayMs)
    }

    fun updateConfettiManagers(update: (Set<ConfettiManager>) -> Unit) {
        synchronized(activeConfettiManagers) {
            // Runs while the lock is held, so completion handling cannot change the set in the
            // middle of an update.
            update(activeConfettiManagers)
        }
    }
}
