/*
 * Builds a bounty query from the channel id and five vendor-consent flags, then maps the returned
 * pixels into tracking data. On request, it fires a pixel url through the shared pixel client. The
 * two calls share no state.
 */
package tv.twitch.android.shared.ads.network

import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject
import tv.twitch.android.models.privacy.VendorConsent
import tv.twitch.android.models.streams.StreamModel
import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.ads.pub.PixelTrackingClient
import tv.twitch.android.shared.ads.pub.network.BountyApi
import tv.twitch.gql.BountyQuery

/**
 * The channel's bounty tracking pixels, asked for with the vendors the user consents to; they are
 * fired as ad pixels.
 */
class BountyApiImpl @Inject constructor(
    private val graphQlService: GraphQlService,
    private val pixelTrackingClient: PixelTrackingClient
) : BountyApi {

    /** A pixel with no origin or time offset is left out. */
    override fun getTrackingUrls(
        streamModel: StreamModel,
        vendorConsent: VendorConsent
    ): Single<List<BountyApi.TrackingData>> {
        // The channel id is sent as a string, and each allow flag comes from the matching vendor's
        // consent status.
        return graphQlService.singleForQuery(
            BountyQuery(
                userId = streamModel.channel.id.toString(),
                allowAmazon = vendorConsent.amazonConsentStatus.isGiven(),
                allowGoogle = vendorConsent.googleConsentStatus.isGiven(),
                allowComscore = vendorConsent.comscoreConsentStatus.isGiven(),
                allowSalesforce = vendorConsent.salesforceConsentStatus.isGiven(),
                allowNielsen = vendorConsent.nielsenConsentStatus.isGiven()
            ),
            { data ->
                data.user?.adProperties?.trackingPixels.orEmpty().mapNotNull { pixel ->
                    val origin = pixel.origin ?: return@mapNotNull null
                    // A missing user or missing ad properties yields an empty list rather than an
                    // error.
                    val timeOffsetSeconds = pixel.timeOffsetSeconds ?: return@mapNotNull null
                    // The time offset becomes the minimum watch time for the bounty, and a missing
                    // pixel type becomes an empty string; for example, a pixel with offset 30 and
                    // no type gives type "" and minimum 30.
                    BountyApi.TrackingData(
                        origin = origin,
                        service = pixel.service,
                        type = pixel.type?.rawValue.orEmpty(),
                        url = pixel.url,
                        minTimeWatchedForBountyCompletion = timeOffsetSeconds
                    )
                }
            }
        )
    }

    /**
     * Hands the url unchanged to the pixel client and returns its Completable.
     */
    override fun fireTrackingUrl(url: String): Completable = pixelTrackingClient.trackPixel(url)
}
