/*
 * Decides whether and when to request a client-side preroll ad for a stream, using a state machine
 * that starts in Waiting and ends in PrerollRequested or PrerollIneligible. Manifest emissions
 * from the player presenter are combined with mature-gating data and pushed as ManifestUpdated
 * events. Waiting keeps the latest of both and re-checks eligibility on each one. When playback
 * was opened from the feed, the request is held back by a timer whose DelayCompleted event repeats
 * the eligibility check before asking for the ad.
 */
package tv.twitch.android.feature.theatre.ads.allocation

import android.os.Bundle

import io.reactivex.Flowable
import io.reactivex.Single

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.models.ads.AdBreakPosition
import tv.twitch.android.models.ads.ClientAdRequestMetadata
import tv.twitch.android.models.ads.MatureGatingModel
import tv.twitch.android.provider.experiments.helpers.DelayedPrerollExperiment
import tv.twitch.android.shared.ads.models.AdRequest
import tv.twitch.android.shared.ads.models.context.AdSessionManifest
import tv.twitch.android.shared.mature.content.helper.MatureGatingHelper
import tv.twitch.android.shared.player.presenters.IAdPlayerPresenter
import tv.twitch.android.util.Optional
import tv.twitch.android.util.async
import tv.twitch.android.util.mainThread
import tv.twitch.android.util.safeSubscribe

class ClientPrerollAllocator @Inject constructor(
    private val clientVideoAdRequestAllocator: ClientVideoAdRequestAllocator,
    private val matureGatingHelper: MatureGatingHelper,
    private val matureGatingProvider: DataProvider<MatureGatingModel>,
    playerPresenter: IAdPlayerPresenter,
    arguments: Bundle,
    private val delayedPrerollExperiment: DelayedPrerollExperiment,
) : RxPresenter<ClientPrerollAllocator.State, BaseViewDelegate>() {

    /**
     * Assigned in init before the manifest stream is subscribed, so every pushed event has a
     * machine to reach.
     */
    private val stateMachine: StateMachine<State, Event, Action>
    /**
     * Holds the subscription to the current delay timer, reassigned by each MaybeDelayAdRequest.
     */
    private var delayPrerollDisposable by AutoDisposeProperty()

    /**
     * Side effects the state machine asks for: issue the ad request now, or start the delay timer.
     */
    sealed class Action : PresenterAction {
        data class PerformAdRequest(val manifest: AdSessionManifest) : Action()
        data object MaybeDelayAdRequest : Action()
    }

    sealed class Event : StateUpdateEvent {
        data object DelayCompleted : Event()
        data class ManifestUpdated(
            val manifest: AdSessionManifest,
            val matureGatingModel: MatureGatingModel?,
        ) : Event()
    }

    sealed class State : PresenterState {
        /**
         * The only state that reacts to events; manifest and gating stay null until the first
         * ManifestUpdated arrives.
         */
        data class Waiting(
            val manifest: AdSessionManifest? = null,
            val matureGatingModel: MatureGatingModel? = null,
            val enteredFromFeed: Boolean,
        ) : State()
        /**
         * Terminal: once the request is issued, further manifests and timer completions are
         * ignored.
         */
        object PrerollRequested : State()
        /**
         * Terminal: reached when the manifest reports SureStream ads, and never left.
         */
        object PrerollIneligible : State()
    }

    /**
     * The delay length comes from the experiment in seconds; the timer's completion is turned into
     * a DelayCompleted event rather than requesting the ad directly.
     */
    private fun maybeDelayAdRequest() {
        val delaySingle =
            Single.timer(delayedPrerollExperiment.delayedTimeInSeconds, TimeUnit.SECONDS)
        delayPrerollDisposable = delaySingle
            .mainThread()
            .async()
            .safeSubscribe {
                stateMachine.pushEvent(Event.DelayCompleted)
            }
    }

    /**
     * Checks in order: SureStream ads rule out a preroll for good; otherwise a manifest plus
     * gating approval permits one; anything else leaves Waiting unchanged so a later update can
     * retry.
     */
    private fun maybeRequestAds(state: State.Waiting): StateAndAction<State, Action> =
        if (state.manifest?.hasSureStreamAds == true) {
            State.PrerollIneligible.noAction()
        } else if (state.manifest != null && matureGatingHelper.shouldRequestPreroll(state.matureGatingModel)) {
            // Example: with fromFeed false, an allowed manifest goes straight to PrerollRequested
            // with PerformAdRequest(manifest); with fromFeed true the state stays Waiting and only
            // the timer is started.
            when (state.enteredFromFeed) {
                true -> state + Action.MaybeDelayAdRequest
                false -> State.PrerollRequested + Action.PerformAdRequest(state.manifest)
            }
        } else {
            state.noAction<State, Action>()
        }

    private fun observeManifestAndCclUpdates(manifestObserver: Flowable<AdSessionManifest>) {
        // Starting with an empty Optional lets combineLatest emit on the first manifest without
        // waiting for gating data to arrive.
        val matureGatingObserver = matureGatingProvider.dataObserver()
            .map { Optional.of(it) as Optional<MatureGatingModel> }
            .startWith(Optional.empty())

        // Emits on a change to either stream, so a gating update re-sends the latest manifest and
        // eligibility is checked again.
        Flowable.combineLatest(manifestObserver, matureGatingObserver) { manifest, contentClassification ->
            manifest to contentClassification
        }.directSubscribe { (manifest, matureGatingModel) ->
            stateMachine.pushEvent(Event.ManifestUpdated(manifest, matureGatingModel.get()))
        }
    }

    init {
        // The initial Waiting state takes enteredFromFeed from the "fromFeed" boolean in the
        // arguments Bundle.
        val sm = StateMachine<State, Event, Action>(
            State.Waiting(enteredFromFeed = arguments.getBoolean("fromFeed")),
            actionHandler = { action ->
                when (action) {
                    is Action.PerformAdRequest -> {
                        // Sends the preroll request with the manifest captured when the action was
                        // created.
                        clientVideoAdRequestAllocator.requestAd(
                            ClientAdRequestMetadata.create(AdBreakPosition.Preroll, 30, null),
                            AdRequest.PrerollRequest,
                            action.manifest
                        )
                    }
                    Action.MaybeDelayAdRequest -> maybeDelayAdRequest()
                }
            },
            stateUpdater = { state, event ->
                when (event) {
                    is Event.ManifestUpdated -> {
                        // Folds the new manifest and gating model into Waiting before deciding;
                        // the two end states ignore the update.
                        when (state) {
                            is State.Waiting -> maybeRequestAds(
                                state.copy(
                                    manifest = event.manifest,
                                    matureGatingModel = event.matureGatingModel,
                                )
                            )
                            is State.PrerollRequested -> state.noAction()
                            is State.PrerollIneligible -> state.noAction()
                        }
                    }
                    // This only fires after a delay started from Waiting; it requests the preroll
                    // with whatever manifest Waiting holds by then, and does nothing if there is
                    // none yet or if the latest gating no longer allows a preroll.
                    Event.DelayCompleted -> {
                        // The SureStream check is not repeated here; only manifest presence and
                        // gating are re-evaluated.
                        when (state) {
                            is State.Waiting -> state.manifest?.takeIf {
                                matureGatingHelper.shouldRequestPreroll(state.matureGatingModel)
                            }?.let {
                                State.PrerollRequested + Action.PerformAdRequest(it)
                            } ?: state.noAction()
                            is State.PrerollRequested -> state.noAction()
                            is State.PrerollIneligible -> state.noAction()
                        }
                    }
                }
            }
        )

        stateMachine = sm

        // Registers the machine with the presenter so its state changes drive this presenter's
        // state.
        registerStateMachine(sm)

        // Subscribed last, after the state machine exists, since emissions immediately push events
        // into it.
        observeManifestAndCclUpdates(playerPresenter.successfulManifestObserver())
    }
}
