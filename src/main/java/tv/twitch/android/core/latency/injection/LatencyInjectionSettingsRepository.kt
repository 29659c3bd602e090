package tv.twitch.android.core.latency.injection

import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import tv.twitch.android.util.flow

/**
 * Holds the latency injection settings for the whole process; disabled until updated.
 */
class LatencyInjectionSettingsRepository private constructor() {
    private val settingsSubject = BehaviorSubject.createDefault(LatencyInjectionSettings(isEnabled = false, durationInMillis = 0))

    val settings: LatencyInjectionSettings
        get() = settingsSubject.value!!

    /**
     * Starts with the current settings.
     */
    fun observeSettings(): Flowable<LatencyInjectionSettings> = settingsSubject.flow()

    fun updateSettings(settings: LatencyInjectionSettings) {
        settingsSubject.onNext(settings)
    }

    companion object {
        @JvmStatic
        val instance = LatencyInjectionSettingsRepository()
    }
}
