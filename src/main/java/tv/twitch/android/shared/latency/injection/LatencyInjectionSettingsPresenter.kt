/*
 * Keeps the latency injection dialog in step with the settings repository and writes user changes
 * back to it. Each distinct settings value from the repository is pushed as a SettingsState, and
 * renderViewOnStateChange turns that into a render of the attached view. View events flow the
 * other way. A switch toggle only pushes local state. A save builds a LatencyInjectionSettings and
 * hands it to the repository.
 */
package tv.twitch.android.shared.latency.injection

import javax.inject.Inject
import tv.twitch.android.core.latency.injection.LatencyInjectionSettings
import tv.twitch.android.core.latency.injection.LatencyInjectionSettingsRepository
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState

class LatencyInjectionSettingsPresenter @Inject constructor(
    private val settingsRepository: LatencyInjectionSettingsRepository,
) : RxPresenter<LatencyInjectionSettingsPresenter.State, LatencyInjectionSettingsViewDelegate>() {

    init {
        renderViewOnStateChange()
        // The subscriber body is empty because the work is done in doOnNext. distinctUntilChanged
        // keeps equal settings from being pushed again.
        directSubscribe(
            settingsRepository.observeSettings()
                .distinctUntilChanged()
                .doOnNext(::pushInitialSettings),
        ) { }
    }

    /**
     * The duration becomes text so the view can put it straight into the edit field.
     */
    private fun pushInitialSettings(settings: LatencyInjectionSettings) = pushState(
        State.SettingsState(
            isEnabled = settings.isEnabled,
            duration = settings.durationInMillis.toString(),
        ),
    )

    /**
     * An empty or non-numeric duration is ignored while enabled (nothing is written); when
     * disabled it is stored as 0 so the switch-off is still saved.
     */
    private fun saveSettings(isEnabled: Boolean, duration: String) {
        // For example, "1500" is stored as 1500 ms, and "" with the switch off is stored as 0.
        val settings = LatencyInjectionSettings(
            isEnabled = isEnabled,
            durationInMillis = duration.toLongOrNull() ?: if (isEnabled) return else 0L,
        )
        settingsRepository.updateSettings(settings)
    }

    /**
     * The current text is carried with the switch value, so the rerender keeps what the user typed
     * instead of resetting it to the stored duration.
     */
    private fun toggleEnabledState(isEnabled: Boolean, duration: String) = pushState(
        State.SettingsState(
            isEnabled = isEnabled,
            duration = duration,
        ),
    )

    override fun attach(viewDelegate: LatencyInjectionSettingsViewDelegate) {
        super.attach(viewDelegate)
        // This subscribes on every attach, so each view delegate built by onCreateView gets its
        // events handled.
        directSubscribe(viewDelegate.eventObserver()) { e ->
            when (e) {
                is LatencyInjectionSettingsViewDelegate.Event.EnableSwitchToggled -> {
                    toggleEnabledState(e.isEnabled, e.duration)
                }
                is LatencyInjectionSettingsViewDelegate.Event.SaveSettings -> {
                    saveSettings(e.isEnabled, e.duration)
                }
            }
        }
    }

    /**
     * One type serves as both presenter state and view state, so the pushed object is exactly what
     * the view delegate renders.
     */
    sealed class State : PresenterState, ViewDelegateState {
        data class SettingsState(val isEnabled: Boolean, val duration: String) : State()
    }
}
