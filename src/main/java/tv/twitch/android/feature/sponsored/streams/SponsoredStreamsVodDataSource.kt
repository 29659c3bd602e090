/*
 * Turns VOD model updates into sponsored-stream data: each model from the provider waits three
 * seconds, then its numeric id is sent as a string to the sponsored streams API.
 */
package tv.twitch.android.feature.sponsored.streams

import io.reactivex.Flowable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.models.ads.SponsoredStream
import tv.twitch.android.models.videos.VodModel
import tv.twitch.android.shared.ads.pub.network.SponsoredStreamsApi

class SponsoredStreamsVodDataSource @Inject constructor(
    private val vodModelProvider: DataProvider<VodModel>,
    private val sponsoredStreamsApi: SponsoredStreamsApi
) : BasePresenter(), SponsoredStreamsDataSource {

    override fun observeModelUpdates(): Flowable<SponsoredStream> =
        vodModelProvider.dataObserver().switchMap {
            // switchMap restarts the delay on every new model, so models at 0s and 1s give one
            // fetch, for the second model, at 4s.
            Flowable.timer(3, TimeUnit.SECONDS).map { _ -> it }
        }.switchMapSingle { vodModel ->
            sponsoredStreamsApi.fetchVodSponsoredStreamsData(vodModel.getNumericId().toString())
        }
}
