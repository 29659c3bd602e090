/*
 * Drives the flamethrowers debug dialog. The intensity names are loaded into the adapter once, at
 * construction. Each attach hands the adapter to the view, pushes the saved or default intensity
 * and config, and listens to view events until the view detaches. Picking another intensity builds
 * a new config and stores the intensity at once, but the edited config is stored only when the
 * view reports that it was dismissed.
 */
package tv.twitch.android.shared.celebrations.debug

import android.widget.ArrayAdapter
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.shared.celebrations.data.CelebrationConfigManager
import tv.twitch.android.shared.celebrations.model.CelebrationIntensity
import tv.twitch.android.shared.celebrations.model.FlamethrowersConfig

/**
 * Keeps the flamethrowers debug intensity and config in CelebrationConfigManager, so values chosen
 * here outlive the dialog until reset clears them.
 */
class FlamethrowersDebugConfigPresenter @Inject constructor(
    activity: FragmentActivity,
    private val configManager: CelebrationConfigManager
) : RxPresenter<FlamethrowersDebugConfigPresenter.State, FlamethrowersDebugConfigViewDelegate>() {

    /**
     * Names are added in enum order, so a spinner position equals an intensity's ordinal and can
     * index values() directly.
     */
    private val intensityAdapter = ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1)

    /**
     * Set before the event subscription starts, so the spinner's first report of the shown
     * position is recognised and skipped.
     */
    private var shownIntensityPosition: Int? = null

    init {
        // When state changes, update view
        renderViewOnStateChange()

        val intensities = CelebrationIntensity.values()
        intensityAdapter.addAll(intensities.map { it.name })
    }

    /**
     * Saved values come first; with none saved, the first intensity and a 2000 ms flamethrowers config
     * are used.
     */
    private fun loadInitialValues() {
        val intensity = configManager.flamethrowersDebugIntensity
            ?: CelebrationIntensity.values().first()

        val config = configManager.flamethrowersDebugConfig
            ?: configManager.getConfigForFlamethrowers(intensity, 2000L, true)

        // For example, with nothing saved the intensity is the first value, ordinal 0, so a later
        // click report for position 0 changes nothing.
        shownIntensityPosition = intensity.ordinal
        pushState(State.Initialized(intensity.ordinal, config))
    }

    fun dismiss() {
        pushState(State.Dismissed)
        // The view gets the Dismissed state first; then the VIEW_DETACHED subscription to view
        // events is disposed.
        onViewDetached()
    }

    /**
     * Only the stored values are cleared, and no state is pushed; the defaults show at the next
     * attach.
     */
    fun reset() {
        configManager.flamethrowersDebugConfig = null
        configManager.flamethrowersDebugIntensity = null
    }

    override fun attach(viewDelegate: FlamethrowersDebugConfigViewDelegate) {
        super.attach(viewDelegate)

        viewDelegate.setIntensityAdapter(intensityAdapter)
        // Called after the adapter is set, so the pushed position selects a row that the spinner
        // already holds.
        loadInitialValues()

        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is FlamethrowersDebugConfigViewDelegate.Event.OnDismissed -> {
                    configManager.flamethrowersDebugConfig = event.config
                }
                is FlamethrowersDebugConfigViewDelegate.Event.OnIntensityClicked -> {
                    // The spinner reports its initial selection too; the shown config stays then.
                    if (event.position == shownIntensityPosition) return@directSubscribe
                    shownIntensityPosition = event.position
                    val intensities = CelebrationIntensity.values()
                    val intensity = intensities[event.position]
                    // When the view gives no duration, 2000 ms is used, the same as the first-load
                    // default.
                    val config = configManager.getConfigForFlamethrowers(
                        intensity, event.totalDurationMs ?: 2000L, false
                    )
                    configManager.flamethrowersDebugIntensity = intensity
                    pushState(State.Initialized(intensity.ordinal, config))
                }
            }
        }
    }

    sealed class State : PresenterState, ViewDelegateState {
        data class Initialized(val intensityPosition: Int, val config: FlamethrowersConfig) : State()
        object Dismissed : State()
    }

    companion object
}
