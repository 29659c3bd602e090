package tv.twitch.android.shared.subscriptions.pub

import io.reactivex.Single
import tv.twitch.android.shared.subscriptions.pub.models.AmazonConnectionStatus

/**
 * Whether the signed-in account is linked to an Amazon account, and its Prime state.
 */
interface AmazonAccountConnectionApi {
    fun fetchAmazonAccountConnection(): Single<AmazonConnectionStatus>
}
