package tv.twitch.android.shared.ui.elements.inset

import android.view.View
import androidx.core.view.WindowInsetsCompat
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import tv.twitch.android.app.core.AndroidVersion
import tv.twitch.android.app.core.Experience
import tv.twitch.android.core.activities.WindowInsetsHolder
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.safeSubscribe

/**
 * Listens to window insets and applies them as padding to a view while in landscape mode.
 */
class ActivityWindowInsetsListenerHelper @Inject constructor(
    private val windowInsetsHolder: WindowInsetsHolder,
    private val androidVersion: AndroidVersion
) {
    /**
     * Holds only the latest subscription. Each call to applyPaddingForWindowInsetsInLandscape
     * replaces it.
     */
    private var disposable: Disposable? = null
    /**
     * Read on each inset emission, so changing it takes effect only when the next inset value
     * arrives.
     */
    var disableInsetsAdjustment = false

    /**
     * Apply padding based on system bars and IME insets.
     * On Android R and above this is a no-op.
     */
    fun applyPaddingForWindowInsetsInLandscape(view: View) {
        // Disposes any earlier subscription so that two views never receive padding from this
        // helper.
        disposable?.dispose()
        if (!androidVersion.atLeastR()) {
            val flowable = windowInsetsHolder.observe(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.ime())
                .distinctUntilChanged()
            disposable = flowable.mainThread().safeSubscribe(onNext = {
                // Orientation is checked on every emission, so rotating away from landscape clears
                // the padding.
                if (Experience.getInstance().isLandscapeMode(view.context) && !disableInsetsAdjustment) {
                    view.setPadding(it.values.left, it.values.top, it.values.right, it.values.bottom)
                } else {
                    // Reset padding outside landscape mode or when adjustment is disabled
                    view.setPadding(0, 0, 0, 0)
                }
            })
        }
    }

    fun cleanUp() {
        disposable?.dispose()
        // Also re-enables adjustment, so a reused helper starts from its defaults.
        disableInsetsAdjustment = false
    }
}
