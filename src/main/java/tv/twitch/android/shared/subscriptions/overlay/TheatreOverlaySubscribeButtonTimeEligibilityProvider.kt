package tv.twitch.android.shared.subscriptions.overlay

import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import tv.twitch.android.core.buildconfig.BuildConfigUtil
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.shared.commerce.debug.CommerceDebugSharedPreferenceFile
import tv.twitch.android.shared.preferences.CommerceSharedPreferences
import tv.twitch.android.shared.subscriptions.debug.TheatreOverlaySubscribeButtonDebugPresenter
import tv.twitch.android.shared.subscriptions.overlay.TheatreOverlaySubscribeButtonEligibilityFetcher.Eligibility
import tv.twitch.android.util.CoreDateUtil
import tv.twitch.android.util.flow
import tv.twitch.android.util.safeSubscribe

/**
 * Responsible for the caching and providing of time based eligibility for the theatre overlay subscribe button.
 * Contains a state machine for updating eligibility state, and a debug version of the eligibility for testing.
 */
@Suppress("UseDataClass")
class TheatreOverlaySubscribeButtonTimeEligibilityProvider @Inject constructor(
    private val commerceSharedPreferences: CommerceSharedPreferences,
    private val dateUtil: CoreDateUtil,
    private val buildConfigUtil: BuildConfigUtil,
    private val debugPrefs: CommerceDebugSharedPreferenceFile,
    private val theatreOverlaySubscribeButtonDebugPresenterProvider: Provider<TheatreOverlaySubscribeButtonDebugPresenter>,
) : DataProvider<Eligibility> {

    /**
     * Configuration of timer eligibility intervals and durations.
     */
    enum class DisplayConfiguration(val minDelayMillis: Long, val displayIntervalMillis: Long) {
        /**
         * Minimum 15 minutes after now, and 90 minutes between displays. DEBUG shortens these to
         * 15 and 30 seconds.
         */
        DEFAULT(900000, 5400000),
        DEBUG(15000, 30000)
    }

    // Subject representing the last timestamp that the overlay subscribe button was displayed, replayed on subscription.
    private val displayTimestampSubject: BehaviorSubject<Long> = BehaviorSubject.createDefault(
        commerceSharedPreferences.lastOverlaySubscribeButtonDisplayTimestampMillis
    )

    @Suppress("FunctionMaxLength")
    private fun createDelayedDisplayEligibilityFlowable(
        configuration: DisplayConfiguration,
        displayDelayMillis: Long
    ): Flowable<Eligibility> {
        // The first tick comes after displayDelayMillis and then repeats every
        // displayIntervalMillis. The -1 seed makes subscribers see NotYetEligible at once instead
        // of waiting for the first tick.
        return Flowable
            .interval(displayDelayMillis, configuration.displayIntervalMillis, TimeUnit.MILLISECONDS)
            .startWith(-1L)
            .map { iteration ->
                if (iteration == -1L) {
                    // Initial emission before the first interval tick: not yet eligible.
                    Eligibility.NotYetEligible()
                } else {
                    // Every tick counts as eligible. Ineligibility comes back only when a new
                    // display timestamp restarts this flowable through switchMap.
                    Eligibility.Eligible
                }
            }
    }

    @Suppress("FunctionMaxLength")
    private fun debugDataObserver(): Flowable<Eligibility> {
        val debugPresenter = theatreOverlaySubscribeButtonDebugPresenterProvider.get()
        // A change to either the timestamp or the debug configuration recomputes the delay, and
        // switchMap drops the previous timer.
        return Flowable.combineLatest(
            displayTimestampSubject.flow(),
            debugPresenter.displayConfigurationObserver
        ) { displayTimestampMillis: Long, displayConfiguration: DisplayConfiguration ->
            Pair(displayTimestampMillis, displayConfiguration)
        }.switchMap { (displayTimestampMillis: Long, displayConfiguration: DisplayConfiguration) ->
            val displayDelayMillis = getOverlaySubscribeButtonDisplayDelayMillis(
                displayConfiguration,
                displayTimestampMillis
            )
            // The debug presenter gets the values used for this timer, including the clock reading
            // taken just after the delay was computed.
            debugPresenter.notifyTimestampsUpdated(
                displayTimestampMillis,
                displayDelayMillis,
                dateUtil.getCurrentTimeInMillis()
            )
            createDelayedDisplayEligibilityFlowable(displayConfiguration, displayDelayMillis)
        }
    }

    /**
     * Never returns less than minDelayMillis, because the second argument to maxOf is always
     * minDelayMillis past now. Example with DEFAULT: if the button was last shown 30 minutes ago,
     * last + 90 minutes is now + 60 minutes, which beats now + 15 minutes, so the delay is 60
     * minutes. A timestamp of 0 gives the 15 minute minimum.
     */
    private fun getOverlaySubscribeButtonDisplayDelayMillis(
        configuration: DisplayConfiguration,
        lastDisplayTimestampMillis: Long
    ): Long {
        val currentTimeInMillis: Long = dateUtil.getCurrentTimeInMillis()

        // Return the difference between the latest duration window (last time displayed and the window that's the minimum delay after now).
        return maxOf(
            lastDisplayTimestampMillis + configuration.displayIntervalMillis,
            configuration.minDelayMillis + currentTimeInMillis
        ) - currentTimeInMillis
    }

    /**
     * Whether the debug state machine is enabled relies on both the debug flag being true and the build config
     * being a debug build. This is a brief way to ensure that this won't ever show up in non-debug builds.
     */
    private val isDebugModeEnabled: Boolean
        get() = buildConfigUtil.isDebugConfigEnabled && debugPrefs.isTheatreOverlaySubscribeButtonDebugEnabled

    override fun dataObserver(): Flowable<Eligibility> {
        return if (isDebugModeEnabled) {
            debugDataObserver()
        } else {
            // The subject replays its latest timestamp to each subscriber, so every new
            // subscription immediately starts a timer from the persisted value.
            displayTimestampSubject.flow().switchMap { displayTimestampMillis ->
                // Time eligibility calculates the appropriate delay relative to last timestamp that the button was displayed.
                val displayConfiguration = DisplayConfiguration.DEFAULT
                val displayDelayMillis = getOverlaySubscribeButtonDisplayDelayMillis(
                    displayConfiguration,
                    displayTimestampMillis
                )
                createDelayedDisplayEligibilityFlowable(displayConfiguration, displayDelayMillis)
            }
        }
    }

    /**
     * Called externally when the overlay subscribe button has been displayed, will be used to update both the
     * shared preferences and also relay it to the state machine implementation for eligibility to update.
     */
    fun recordLastDisplayTimestamp(timestampInMillis: Long) {
        // Persisting first means a provider created later seeds its subject with this timestamp
        // and keeps the spacing across instances.
        commerceSharedPreferences.lastOverlaySubscribeButtonDisplayTimestampMillis = timestampInMillis
        displayTimestampSubject.onNext(timestampInMillis)
    }

    init {
        // The reset listener is attached only if debug mode is on when this instance is built.
        // Toggling the flag later does not add it.
        if (isDebugModeEnabled) {
            theatreOverlaySubscribeButtonDebugPresenterProvider.get().eventObserver.ofType(
                TheatreOverlaySubscribeButtonDebugPresenter.PresenterEvent.ResetTimersRequested::class.java
            ).safeSubscribe {
                // Zero places the last display far in the past, so the delay collapses to
                // minDelayMillis.
                recordLastDisplayTimestamp(0)
            }
        }
    }

    companion object
}
