/*
 * Wraps an injected Retrofit service for three legacy endpoints: starting a purchase, reading a
 * channel's product info and reading a user's promotions. Each public method passes its arguments
 * straight through and returns the service's Single unchanged.
 */
package tv.twitch.android.shared.subscriptions.api

import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import tv.twitch.android.shared.subscriptions.models.gifts.PromotionModel
import tv.twitch.android.shared.subscriptions.models.web.ChannelInfoModel
import tv.twitch.android.shared.subscriptions.models.web.WebViewSubscriptionPurchaseUrlResponse

@Singleton
class LegacyAmazonSubscriptionApi @Inject constructor(
    private val service: AmazonSubscriptionService
) {

    interface AmazonSubscriptionService {

        /**
         * This is a POST with a fixed platform=android query and the v5 Accept header; the
         * response is a WebViewSubscriptionPurchaseUrlResponse.
         */
        @POST("/kraken/checkout/users/{user_id}/products/{product_name}/purchase/initiate?platform=android")
        @Headers("Accept" + ": " + "application/vnd.twitchtv.v5+json")
        fun getPurchaseInfo(
            @Path("product_name") productName: String,
            @Path("user_id") userId: Int
        ): Single<WebViewSubscriptionPurchaseUrlResponse>

        @GET("/api/channels/{channel_name}/product")
        fun getChannelProductInfo(
            @Path("channel_name") channelName: String
        ): Single<ChannelInfoModel>

        /**
         * Because productIds is marked encoded, its text is sent without further URL-encoding, and
         * a null value leaves the parameter out. The result maps string keys to PromotionModel.
         */
        @GET("/kraken/users/{user_id}/promotions")
        @Headers("Accept" + ": " + "application/vnd.twitchtv.v5+json")
        fun getPromotions(
            @Path("user_id") userId: Int,
            @Query(value = "product_ids", encoded = true) productIds: String?
        ): Single<Map<String, PromotionModel>>
    }

    fun getChannelProductInfo(channelName: String) = service.getChannelProductInfo(channelName)

    fun getPromotions(userId: Int, productIds: String?) = service.getPromotions(userId, productIds)

    fun getPurchaseInfo(productName: String, userId: Int): Single<WebViewSubscriptionPurchaseUrlResponse> =
        service.getPurchaseInfo(productName, userId)
}
