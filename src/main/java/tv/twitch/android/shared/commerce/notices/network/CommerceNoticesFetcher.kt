/*
 * Picks the source of notice data by experiment group. The enabled group calls the network API.
 * The debug groups return fixed data at once: one channel, several channels or nothing. Any other
 * group gets an empty result. Every branch returns the same Single of Optional, so callers cannot
 * tell network data from debug data.
 */
package tv.twitch.android.shared.commerce.notices.network

import io.reactivex.Single

import javax.inject.Inject

import tv.twitch.android.provider.experiments.helpers.CommerceNoticesExperimentVariants
import tv.twitch.android.shared.commerce.notices.network.model.CommerceNoticeModel
import tv.twitch.android.shared.experiments.helpers.CommerceNoticesExperiment
import tv.twitch.android.util.Optional
import tv.twitch.gql.type.CommerceNoticeType

class CommerceNoticesFetcher @Inject constructor(
    private val commerceNoticesApi: CommerceNoticesApi,
    private val commerceNoticesExperiment: CommerceNoticesExperiment
) {

    /**
     * Returns a completed Single with no network call, giving a notice with a single channel id.
     */
    private fun createDebugDataForOneChannel(): Single<Optional<CommerceNoticeModel>> {
        return Single.just(
            Optional.of(
                CommerceNoticeModel.Notice2536(
                    channelIds = listOf(
                        "419651782"
                    )
                )
            )
        )
    }

    /**
     * Same as the single-channel helper, but with five channel ids, to drive the multi-channel
     * path.
     */
    private fun createDebugDataForMultiChannel(): Single<Optional<CommerceNoticeModel>> {
        return Single.just(
            Optional.of(
                CommerceNoticeModel.Notice2536(
                    channelIds = listOf(
                        "419651782",
                        "419661866",
                        "419662252",
                        "421282685",
                        "421283044",
                    )
                )
            )
        )
    }

    /**
     * Gives the same empty result as a server response with no matching notice.
     */
    private fun createDebugDataForNoChannel(): Single<Optional<CommerceNoticeModel>> {
        return Single.just(Optional.empty())
    }

    fun getNotice2536(userId: String): Single<Optional<CommerceNoticeModel>> {
        // Any group not listed falls to else and gets an empty Optional, as if the server had
        // returned no notice.
        return when (commerceNoticesExperiment.experimentGroup) {
            // This is the only branch that makes a network request, and it always requests the
            // NOTICE_2536 type.
            CommerceNoticesExperimentVariants.ENABLED ->
                commerceNoticesApi.getCommerceNotice(userId, CommerceNoticeType.NOTICE_2536)
            CommerceNoticesExperimentVariants.DEBUG_ONE_CHANNEL -> createDebugDataForOneChannel()
            CommerceNoticesExperimentVariants.DEBUG_MULTI_CHANNEL -> createDebugDataForMultiChannel()
            CommerceNoticesExperimentVariants.DEBUG_NO_CHANNEL -> createDebugDataForNoChannel()
            else -> Single.just(Optional.empty())
        }
    }
}
