/*
 * Computes the activity's window size class from the current window metrics and exposes it as both
 * a coroutine StateFlow and an Rx Flowable. updateWindowSizeClass recomputes it, and
 * setWindowSizeClass keeps both streams in step.
 */
package tv.twitch.android.core.activities

import androidx.fragment.app.FragmentActivity
import androidx.window.core.layout.WindowSizeClass
import androidx.window.layout.WindowMetricsCalculator
import io.reactivex.Flowable
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tv.twitch.android.core.mvp.presenter.StateObserver

class WindowSizeClassHolder @Inject constructor(
    private val activity: FragmentActivity,
) {
    /**
     * Computed during construction, before the two streams below, which are seeded with it.
     */
    private var windowSizeClass: WindowSizeClass = computeWindowSizeClass()

    private val _mutableStateFlow = MutableStateFlow(windowSizeClass)
    private val _stateObserver = StateObserver(windowSizeClass)

    val windowSizeClassFlow: StateFlow<WindowSizeClass> = _mutableStateFlow.asStateFlow()
    /**
     * distinctUntilChanged drops repeated values, as StateFlow does for equal values.
     */
    val windowSizeClassFlowable: Flowable<WindowSizeClass> = _stateObserver
        .stateObserver()
        .distinctUntilChanged()

    private fun computeWindowSizeClass(): WindowSizeClass {
        val metrics = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity)
        val width = metrics.bounds.width()
        val height = metrics.bounds.height()
        val density = activity.resources.displayMetrics.density
        // Pixel bounds divided by density give dp, e.g. 1080 px at density 2.625 is about 411 dp
        // wide.
        return WindowSizeClass.compute(width / density, height / density)
    }

    private fun setWindowSizeClass(windowSizeClass: WindowSizeClass) {
        this.windowSizeClass = windowSizeClass
        _mutableStateFlow.value = windowSizeClass
        _stateObserver.pushState(windowSizeClass)
    }

    internal fun updateWindowSizeClass() {
        setWindowSizeClass(computeWindowSizeClass())
    }
}
