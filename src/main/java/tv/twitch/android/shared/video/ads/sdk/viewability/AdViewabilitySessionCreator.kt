/*
 * Loads the OM service script and builds viewability session managers for ad pods once the script
 * is available. A small state machine tracks loading: Uninitialized, then FetchingOmJs, then
 * Initialized with the script text, falling back to Uninitialized on failure. A main-thread
 * side-effect subscription starts the download when the state enters FetchingOmJs and logs a
 * non-fatal error on failure. Construction uses a cached script if one exists, otherwise it starts
 * fetching. createAdSession reads the current state once and fails unless the script is loaded.
 */
package tv.twitch.android.shared.video.ads.sdk.viewability

import android.content.Context
import coil.base2.R
import com.iab.omid.library.amazon.adsession.Partner
import io.reactivex.Maybe
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.Locale
import javax.inject.Inject
import tv.twitch.android.core.crashreporter.CrashReporterUtil
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.StateUpdater
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.ads.models.AdPod
import tv.twitch.android.shared.ads.om.sdk.OmSdkApi
import tv.twitch.android.shared.ads.om.sdk.OmSdkFactory
import tv.twitch.android.shared.experiments.ExperimentHelperImpl
import tv.twitch.android.util.LogTag

class AdViewabilitySessionCreator @Inject constructor(
    private val context: Context,
    private val omSdkApi: OmSdkApi,
    private val omSdkPartner: Partner,
    private val omSdkFactory: OmSdkFactory,
    private val experimentHelper: ExperimentHelperImpl,
    private val crashReporterUtil: CrashReporterUtil,
    private val clientViewabilityTracker: ClientViewabilityTracker
) : RxPresenter<AdViewabilitySessionCreator.State, BaseViewDelegate>() {
    sealed class State : PresenterState {
        object Uninitialized : State()
        object FetchingOmJs : State()
        data class Initialized(val omJs: String) : State()
    }

    sealed class StateEvent : StateUpdateEvent {
        object InitializeEvent : StateEvent()
        data class OmJsRetrieved(val omJs: String) : StateEvent()
        object InitializationFailed : StateEvent()
    }

    /**
     * InitializeEvent only moves Uninitialized to FetchingOmJs. In FetchingOmJs or Initialized it
     * leaves the state unchanged, so repeated requests neither restart a download nor drop a
     * loaded script. OmJsRetrieved moves to Initialized from any state.
     */
    private val stateUpdater = object : StateUpdater<State, StateEvent>(State.Uninitialized) {
        override fun processStateUpdate(currentState: State, updateEvent: StateEvent): State {
            return when (updateEvent) {
                StateEvent.InitializeEvent -> {
                    if (currentState is State.Uninitialized) {
                        State.FetchingOmJs
                    } else currentState
                }
                is StateEvent.OmJsRetrieved -> State.Initialized(updateEvent.omJs)
                StateEvent.InitializationFailed -> State.Uninitialized
            }
        }
    }

    init {
        directSubscribe(stateUpdater.sideEffectObserver.observeOn(AndroidSchedulers.mainThread()), onNext = { (oldState, newState, event) ->
            when {
                // Fires only on the transition into FetchingOmJs. For example, an InitializeEvent
                // that keeps the state at FetchingOmJs does not start a second download.
                oldState !is State.FetchingOmJs && newState is State.FetchingOmJs -> fetchOmJs()
                // The state has already returned to Uninitialized here, so a later InitializeEvent
                // retries the fetch.
                event is StateEvent.InitializationFailed -> {
                    crashReporterUtil.logTaggedNonFatalException(
                        LogTag.ADS,
                        IllegalStateException("Failed to download omsdk_js"),
                        R.string.failed_to_download_omsdk_js
                    )
                }
            }
        })

        // The subscription and registration are set up before the initial push below, and that
        // push starts the first fetch when no script is cached.
        registerStateUpdater(stateUpdater)

        onActive()

        // A non-null cached script goes straight to Initialized without activation or download.
        // Otherwise Uninitialized moves to FetchingOmJs and the side effect calls fetchOmJs.
        omSdkApi.getCachedOmServiceScript()?.let {
            stateUpdater.pushStateUpdate(StateEvent.OmJsRetrieved(it))
        } ?: stateUpdater.pushStateUpdate(StateEvent.InitializeEvent)
    }

    /**
     * Activation runs before the script request. Each of the three failure paths reports its own
     * code and pushes InitializationFailed.
     */
    private fun fetchOmJs() {
        try {
            omSdkFactory.activateOmid(context)
            directSubscribe(omSdkApi.getOmInitializationScript(), { omJsOptional ->
                val omJsString = omJsOptional.get()
                // A null or empty script counts as a failure, not as a loaded script.
                if (omJsString?.isNotEmpty() == true) {
                    stateUpdater.pushStateUpdate(StateEvent.OmJsRetrieved(omJsString))
                } else {
                    clientViewabilityTracker.trackAdVerificationError(
                        null,
                        101,
                        R.string.om_js_file_empty
                    )
                    stateUpdater.pushStateUpdate(StateEvent.InitializationFailed)
                }
            }, {
                clientViewabilityTracker.trackAdVerificationError(
                    null,
                    102,
                    R.string.failed_to_download_omsdk_js
                )
                stateUpdater.pushStateUpdate(StateEvent.InitializationFailed)
            })
        } catch (e: Exception) {
            // This catch covers exceptions thrown synchronously by activation or by setting up the
            // subscription. Download errors arrive in the error callback above instead.
            clientViewabilityTracker.trackAdVerificationError(
                null,
                103,
                R.string.error_activating_om_id
            )
            stateUpdater.pushStateUpdate(StateEvent.InitializationFailed)
        }
    }

    private fun fireAnyVerificationsNotExecuted(notExecuted: List<AdViewabilitySessionParser.VerificationNotExecuted>) {
        notExecuted.forEach { data ->
            fireVerificationNotExecuted(data.verificationErrorTrackable, data.reason)
        }
    }

    private fun fireVerificationNotExecuted(verificationTrackableData: AdViewabilitySessionParser.VerificationErrorTrackable?, reason: String) {
        // Entries without trackable data are skipped silently.
        verificationTrackableData ?: return
        val urlsForVendor = verificationTrackableData.getTrackingUrlsForType("verificationNotExecuted".lowercase(Locale.ROOT))
        // Both callbacks are empty, so the outcome of this report is ignored.
        omSdkApi.fireVerificationNotExecuted(reason, urlsForVendor)
            .subscribe({ }, { })
    }

    /**
     * Takes only the state current at subscription time and does not wait for a fetch in progress.
     * Any state other than Initialized yields an error. A new parser is built on each call, with
     * the domain allow list read at that moment. On success, not-executed verifications are
     * reported first, then only the manager is emitted.
     */
    fun createAdSession(adPod: AdPod): Maybe<AdViewabilitySessionManager> {
        return stateObserver().firstElement().flatMap {
            return@flatMap if (it is State.Initialized) {
                val sessionParser = AdViewabilitySessionParser(
                    omSdkFactory,
                    omSdkPartner,
                    experimentHelper.omSdkDomainAllowList,
                    clientViewabilityTracker
                )
                Maybe.just(sessionParser.createAdSessionManager(adPod, it.omJs))
            } else {
                Maybe.error(IllegalStateException("OM js is not initialized when creating ad session"))
            }
        }.doOnSuccess { (_, notExecuted) ->
            fireAnyVerificationsNotExecuted(notExecuted)
        }.map { (adSessionManager, _) -> adSessionManager }
    }

    fun fetchOmJsIfNeeded() {
        // Has an effect only from Uninitialized, such as after a failed fetch, and does nothing in
        // the other states.
        stateUpdater.pushStateUpdate(StateEvent.InitializeEvent)
    }
}
