/*
 * Wraps subscription-gift GraphQL operations in RxJava Singles for the SubscriptionGiftApi
 * interface. Each method builds one generated query or mutation and hands it to GraphQlService
 * with a lambda. That lambda passes the raw response to GiftSubscriptionModelParser, which builds
 * the returned model. Reads use singleForQuery and writes use singleForMutation, and the class
 * keeps no state of its own.
 */
package tv.twitch.android.shared.subscriptions.network

import com.apollographql.apollo3.api.Optional

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import tv.twitch.android.network.graphql.GraphQlService
import tv.twitch.android.shared.subscriptions.pub.SubscriptionGiftApi
import tv.twitch.android.shared.subscriptions.pub.models.gifts.CommunityGiftSubscriptionProductModel
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftSubInfo
import tv.twitch.android.shared.subscriptions.pub.models.gifts.GiftSubSettings
import tv.twitch.android.shared.subscriptions.pub.models.gifts.StandardGiftSubscriptionResponse
import tv.twitch.gql.CommunityGiftCancelMutation
import tv.twitch.gql.CommunityGiftSubscriptionQuery
import tv.twitch.gql.StandardGiftSubscriptionQuery
import tv.twitch.gql.UserGiftedSubSettingsMutation
import tv.twitch.gql.UserGiftedSubSettingsQuery
import tv.twitch.gql.type.CancelSubscriptionGiftInput
import tv.twitch.gql.type.UpdateUserSubscriptionSettingsInput

/**
 * The injector shares one instance, and its only fields are the injected service and parser, which
 * are never reassigned.
 */
@Singleton
class SubscriptionGiftApiImpl @Inject constructor(
    private val gqlService: GraphQlService,
    private val giftSubscriptionModelParser: GiftSubscriptionModelParser,
) : SubscriptionGiftApi {

    override fun getStandardGiftOffers(
        channelId: String,
        recipientLogin: String
    ): Single<StandardGiftSubscriptionResponse> {
        // channelId is a non-null String, so presentIfNotNull always yields Present here; the
        // recipient is identified by login name rather than by id.
        return gqlService.singleForQuery(
            StandardGiftSubscriptionQuery(
                login = recipientLogin,
                channelId = Optional.presentIfNotNull(channelId),
            ),
            { response ->
                giftSubscriptionModelParser.parseStandardGiftSubscriptionResponse(response)
            },
            true
        )
    }

    override fun getUserGiftSubSettings(): Single<GiftSubSettings> {
        return gqlService.singleForQuery(
            UserGiftedSubSettingsQuery(),
            { response ->
                giftSubscriptionModelParser.parseCommunityGiftSubSettings(response)
            },
            true
        )
    }

    override fun updateUserGiftSubSettings(
        giftsToFollowedChannelsOnly: Boolean,
        hideGiftCount: Boolean
    ): Single<GiftSubSettings> {
        // Both settings are wrapped in Optional.Present, so every call writes both values even
        // when only one changed; the response goes through the same parser as
        // getUserGiftSubSettings, so callers get the settings as they stand after the update.
        return gqlService.singleForMutation(
            UserGiftedSubSettingsMutation(
                input = UpdateUserSubscriptionSettingsInput(
                    giftsInFollowedChannelsOnly = Optional.Present(giftsToFollowedChannelsOnly),
                    isGiftCountHidden = Optional.Present(hideGiftCount),
                )
            ),
            { response ->
                giftSubscriptionModelParser.parseCommunityGiftSubSettings(response)
            }
        )
    }

    override fun getSubProductsForCommunityGifting(userId: Int):
        Single<List<CommunityGiftSubscriptionProductModel>> {
        // userId arrives as an Int and is sent as its decimal string, so 1234 becomes "1234";
        // being non-null, it is always Present.
        return gqlService.singleForQuery(
            CommunityGiftSubscriptionQuery(
                Optional.presentIfNotNull(userId.toString()),
            ),
            { response ->
                giftSubscriptionModelParser.parseCommunityGiftSubscriptionResponse(response)
            }
        )
    }

    override fun cancelGiftSubscription(originId: String, productId: String): Single<GiftSubInfo> {
        // The input is built positionally as (originId, productId). cancelSubscriptionGift?.gift
        // is null when either level is missing, and that value is passed to parseGiftInfo
        // unchanged.
        return gqlService.singleForMutation(
            CommunityGiftCancelMutation(
                CancelSubscriptionGiftInput(
                    originId,
                    productId
                )
            ),
            { response ->
                giftSubscriptionModelParser.parseGiftInfo(
                    gift = response.cancelSubscriptionGift?.gift
                )
            }
        )
    }
}
