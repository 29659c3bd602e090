/*
 * Reports soft-keyboard visibility from the IME window insets and forwards changes to registered
 * listeners. The listener set is backed by a ConcurrentHashMap, so listeners can be added or
 * removed while the stream iterates over them.
 */
package tv.twitch.android.shared.ui.elements.util

import androidx.core.view.WindowInsetsCompat
import io.reactivex.Flowable
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import tv.twitch.android.core.activities.WindowInsetsHolder
import tv.twitch.android.util.KeyboardListener
import tv.twitch.android.util.KeyboardStateProvider
import tv.twitch.android.util.KeyboardVisibilityState
import tv.twitch.android.util.mainThread

class KeyboardStateProviderImpl @Inject constructor(
    private val windowInsetsHolder: WindowInsetsHolder
) : KeyboardStateProvider {
    private val listeners: MutableSet<KeyboardListener> =
        Collections.newSetFromMap(ConcurrentHashMap<KeyboardListener, Boolean>())

    override fun isKeyboardOpen(): Boolean =
        windowInsetsHolder.isInsetTypeVisible(WindowInsetsCompat.Type.ime())

    /**
     * Listeners are notified only while this Flowable has a subscriber, and only for states that
     * pass distinctUntilChanged. For example, the same visibility and bottom height reported twice
     * notifies nobody. The initial (false, 0) state is prepended after doOnNext, so it reaches
     * subscribers but never listeners.
     */
    override fun keyboardStateObserver(): Flowable<KeyboardVisibilityState> {
        return windowInsetsHolder.observe(WindowInsetsCompat.Type.ime())
            .map { insetsValue ->
                KeyboardVisibilityState(insetsValue.isVisible, insetsValue.values.bottom)
            }
            .distinctUntilChanged()
            .doOnNext { state ->
                listeners.forEach { it.onKeyboardVisibilityChanged(state.isVisible) }
            }
            .startWith(KeyboardVisibilityState(false, 0))
            .mainThread()
    }

    override fun addListener(listener: KeyboardListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: KeyboardListener) {
        listeners.remove(listener)
    }
}
