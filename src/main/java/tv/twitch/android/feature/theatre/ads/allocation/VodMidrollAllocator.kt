package tv.twitch.android.feature.theatre.ads.allocation

import io.reactivex.Flowable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.PresenterAction
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.StateAndAction
import tv.twitch.android.core.mvp.presenter.StateMachine
import tv.twitch.android.core.mvp.presenter.StateUpdateEvent
import tv.twitch.android.core.mvp.presenter.noAction
import tv.twitch.android.core.mvp.presenter.plus
import tv.twitch.android.core.mvp.presenter.registerStateMachine
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.models.ads.AdBreakPosition
import tv.twitch.android.models.ads.ClientAdRequestMetadata
import tv.twitch.android.models.channel.ChannelModel
import tv.twitch.android.models.graphql.AdProperties
import tv.twitch.android.models.player.PlayerEvent
import tv.twitch.android.models.videos.VodMidrollType
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.ads.AdsVodPlayerPresenter
import tv.twitch.android.shared.ads.models.AdRequest
import tv.twitch.android.shared.ads.pub.TheatreAdsStateProvider
import tv.twitch.android.shared.api.pub.channel.IChannelApi
import tv.twitch.android.shared.player.models.PlayerPresenterState

/**
 * Presenter that counts VOD playback seconds between ads and turns them, along with ID3 midroll
 * metadata, into client ad requests sent through clientVideoAdRequestAllocator.
 */
class VodMidrollAllocator @Inject constructor(
  private val clientVideoAdRequestAllocator: ClientVideoAdRequestAllocator,
  vodModelProvider: DataProvider<VodModel>,
  private val channelApi: IChannelApi,
  theatreAdsStateProvider: TheatreAdsStateProvider,
  vodPlayerPresenter: AdsVodPlayerPresenter,
  @Named("mainThreadScheduler") private val mainThreadScheduler: Scheduler
) : RxPresenter<VodMidrollAllocator.State, BaseViewDelegate>() {

  companion object {}

  /**
   * Init holds until ad properties arrive for a vod; Active carries the ad settings plus a
   * per-second counter of playback since the last ad state change.
   */
  sealed class State : PresenterState {
    object Init : State()

    data class Active(
      val isVideoAdActive: Boolean = false,
      val progressSinceLastAdSeconds: Int = 0,
      val adProperties: AdProperties,
      val vod: VodModel,
    ) : State() {
      /**
       * Only archive vods whose midroll type is INSERTED get timed inserted midrolls; other vods
       * still accumulate progress but maybeRequestInsertedAd never fires for them.
       */
      val hasInsertedMidrolls: Boolean
        get() = vod.isArchive && adProperties.vodArchiveMidrollType == VodMidrollType.INSERTED
    }
  }

  sealed class Event : StateUpdateEvent {
    data class VodUpdated(val vod: VodModel) : Event()
    data class AdPropertiesUpdated(val adProperties: AdProperties, val vod: VodModel) : Event()
    data class Id3MetadataAdRequested(val request: ClientAdRequestMetadata.ClientMidrollMetadata) : Event()
    data class OnAdPlaybackStateChanged(val isVideoAdActive: Boolean) : Event()
    data class OnVodProgressUpdate(val progressSeconds: Long) : Event()
  }

  sealed class Action : PresenterAction {
    data class RefreshAdProperties(val vod: VodModel, val channel: ChannelModel) : Action()
    data class RequestInsertedMidroll(val timeBreakSeconds: Int) : Action()
    data class RequestId3Midroll(val request: ClientAdRequestMetadata.ClientMidrollMetadata) : Action()
  }

  private val stateMachine = StateMachine(
    initialState = State.Init,
    stateUpdater = { state: State, event: Event ->
      when (event) {
        is Event.VodUpdated -> {
          // A vod without a channel builds no RefreshAdProperties, so the state stays as it was
          // and ad properties are never fetched for it.
          val action = event.vod.channel?.let {
            Action.RefreshAdProperties(
              event.vod,
              it
            )
          }
          state + action
        }
        is Event.AdPropertiesUpdated -> {
          // Replaces any prior state wholesale, so isVideoAdActive falls back to false and the
          // counter to 0 whenever new properties land.
          State.Active(
            adProperties = event.adProperties,
            vod = event.vod
          ).noAction()
        }
        is Event.OnAdPlaybackStateChanged -> {
          when (state) {
            is State.Active -> {
              // Both the start and the end of an ad zero the counter, so the next interval is
              // measured from the most recent ad transition.
              state.copy(isVideoAdActive = event.isVideoAdActive, progressSinceLastAdSeconds = 0)
                .noAction()
            }
            State.Init -> state.noAction()
          }
        }
        is Event.OnVodProgressUpdate -> {
          when (state) {
            is State.Active -> {
              // Seconds are added only while no ad plays; e.g. counter 599, tick of 1, no ad gives
              // 600.
              val updatedState = state.copy(
                progressSinceLastAdSeconds = (state.progressSinceLastAdSeconds + if (!state.isVideoAdActive) event.progressSeconds else 0L).toInt()
              )
              maybeRequestInsertedAd(updatedState)
            }
            State.Init -> state.noAction()
          }
        }
        is Event.Id3MetadataAdRequested -> {
          when (state) {
            is State.Active -> {
              // ID3 midroll requests are forwarded only once Active; while Init they are dropped,
              // not queued.
              val action = Action.RequestId3Midroll(event.request)
              state + action
            }
            State.Init -> state.noAction()
          }
        }
      }
    },
    actionHandler = { action: Action ->
      when (action) {
        is Action.RefreshAdProperties -> {
          // The fetched metadata's ad properties feed back through updateAdProperties, which is
          // how the machine moves from Init to Active.
          channelApi.fetchAndUpdateMetaData(action.channel)
            .directSubscribe {
              updateAdProperties(action.vod, it.adProperties)
            }
        }
        is Action.RequestInsertedMidroll -> {
          // The break length from ad properties becomes the requested midroll duration for an
          // inserted VOD break.
          clientVideoAdRequestAllocator.requestAd(
            clientAdRequestMetadata = ClientAdRequestMetadata.create(
              AdBreakPosition.Midroll,
              action.timeBreakSeconds,
              null,
            ),
            adRequest = AdRequest.InsertedVodMidrollRequest
          )
        }
        is Action.RequestId3Midroll -> {
          clientVideoAdRequestAllocator.requestAd(
            clientAdRequestMetadata = action.request,
            adRequest = AdRequest.HlsMidrollRequest(isPbypEnabled = false),
          )
        }
      }
    }
  )

  /**
   * With vodArchiveMidrollFrequencyMinutes of 10 the threshold is 600 seconds; once the counter
   * reaches it, the counter resets to 0 in the same step that emits the request, so the next tick
   * cannot request again.
   */
  private fun maybeRequestInsertedAd(state: State.Active): StateAndAction<State, Action> {
    if (state.hasInsertedMidrolls && !state.isVideoAdActive) {
      val shouldRequestInsertedAd =
        state.progressSinceLastAdSeconds >= TimeUnit.MINUTES.toSeconds(state.adProperties.vodArchiveMidrollFrequencyMinutes.toLong())
      if (shouldRequestInsertedAd) {
        val updatedState = state.copy(progressSinceLastAdSeconds = 0)
        return updatedState + Action.RequestInsertedMidroll(state.adProperties.vodArchiveMidrollBreakLengthSeconds)
      }
    }
    return state.noAction()
  }

  init {
    // Registering before the observers subscribe means any event those subscriptions push already
    // has a running machine to receive it.
    registerStateMachine(stateMachine)
    observeVodModelUpdates(vodModelProvider)
    observeAdPlaybackCompleteEvents(theatreAdsStateProvider)
    observeVodPlaybackUpdates(vodPlayerPresenter)
    observePlayerMetadataEvents(vodPlayerPresenter.playerMetadataObserver())
  }

  private fun observeAdPlaybackCompleteEvents(provider: TheatreAdsStateProvider) {
    // Every emission, true or false, becomes an OnAdPlaybackStateChanged event and so resets the
    // counter when Active.
    provider.isVideoAdActive().directSubscribe {
      stateMachine.pushEvent(Event.OnAdPlaybackStateChanged(it))
    }
  }

  private fun observePlayerMetadataEvents(flowable: Flowable<PlayerEvent.Metadata>) {
    // Only PlayerMetadata events that carry midroll metadata become ad requests; other metadata is
    // ignored.
    flowable
      .ofType(PlayerEvent.Metadata.PlayerMetadata::class.java)
      .directSubscribe { metadata ->
        metadata.playerMetadataModel.midrollMetadata?.let {
          stateMachine.pushEvent(Event.Id3MetadataAdRequested(it))
        }
      }
  }

  private fun observeVodModelUpdates(provider: DataProvider<VodModel>) {
    // Keyed on id, so re-emissions of the same vod do not trigger another channel metadata fetch
    // or reset Active.
    provider
      .dataObserver()
      .distinctUntilChanged { it: VodModel -> it.id }
      .directSubscribe {
        stateMachine.pushEvent(Event.VodUpdated(it))
      }
  }

  private fun observeVodPlaybackUpdates(presenter: AdsVodPlayerPresenter) {
    // distinctUntilChanged keeps repeated Playing states from restarting the timer, and switchMap
    // cancels the running interval as soon as the player leaves Playing; resuming starts a fresh
    // interval whose first tick comes one second later.
    presenter
      .getPlayerPresenterStateFlowable()
      .distinctUntilChanged()
      .switchMap { state ->
        // Tick once per second only while the player is playing
        if (state is PlayerPresenterState.Playing) {
          Flowable.interval(1, TimeUnit.SECONDS)
        } else {
          Flowable.empty<Long>()
        }
      }
      .onBackpressureLatest()
      .observeOn(mainThreadScheduler)
      .directSubscribe { stateMachine.pushEvent(Event.OnVodProgressUpdate(1)) }
  }

  /**
   * Entry point for new ad properties; the RefreshAdProperties handler calls it, and it rebuilds
   * the Active state from scratch.
   */
  internal fun updateAdProperties(model: VodModel, adProperties: AdProperties) {
    stateMachine.pushEvent(Event.AdPropertiesUpdated(adProperties, model))
  }
}
