/*
 * Fetches multi-view metadata for a channel and publishes the result through a behavior subject
 * that observers read via a read-only observable. Each refresh clears the stored subscription
 * handles and then starts one new fetch. A failed fetch is logged and turned into the Unsupported
 * value, so observers always receive some result for that refresh.
 */
package tv.twitch.android.feature.theatre.metadata

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.AutoDisposeProperty
import tv.twitch.android.models.ChannelSquadMetadata
import tv.twitch.android.models.multiview.ChannelMultiViewMetadata
import tv.twitch.android.shared.theatre.network.MultiStreamApi
import tv.twitch.android.util.LogTag
import tv.twitch.android.util.Logger
import tv.twitch.android.util.safeSubscribe

class MultiStreamLaunchPresenter @Inject constructor(
    private val multiStreamApi: MultiStreamApi
) : BasePresenter() {

    private var channelMultiViewMetadataDisposable: Disposable? by AutoDisposeProperty()
    /**
     * Being a BehaviorSubject, it replays the latest metadata to anyone who subscribes after a
     * fetch has finished.
     */
    private val channelMultiViewMetadataSubject = BehaviorSubject.create<ChannelMultiViewMetadata>()
    val channelMultiViewMetadataObservable: Observable<ChannelMultiViewMetadata> = channelMultiViewMetadataSubject

    private var channelSquadMetadataDisposable: Disposable? by AutoDisposeProperty()
    private var channelSquadUpdateDisposable: Disposable? by AutoDisposeProperty()
    private val channelSquadMetadataSubject = BehaviorSubject.create<ChannelSquadMetadata>()
    private val channelSquadMetadataObservable: Observable<ChannelSquadMetadata> = channelSquadMetadataSubject

    /**
     * Clearing all three handles before subscribing means only the fetch started by the latest
     * call stays held by this presenter.
     */
    fun refresh(channelID: Int) {
        channelSquadMetadataDisposable = null
        channelSquadUpdateDisposable = null
        channelMultiViewMetadataDisposable = null

        channelMultiViewMetadataDisposable = multiStreamApi.fetchChannelMultiViewMetadata(channelID).safeSubscribe(
            onSuccess = { channelMultiViewMetadata -> channelMultiViewMetadataSubject.onNext(channelMultiViewMetadata) },
            onError = { error ->
                Logger.e(LogTag.MULTI_STREAM_LAUNCH, "Fetching MultiView Metadata failed", error)
                channelMultiViewMetadataSubject.onNext(ChannelMultiViewMetadata.Unsupported)
            }
        )
    }
}
