/*
 * Declares the bits calls as RxJava Singles, each emitting one result or an error: balance, cheer
 * info, bundle catalog, global and per-channel cheer config, and sending a cheer.
 */
package tv.twitch.android.shared.api.pub.bits

import io.reactivex.Single
import tv.twitch.android.models.bits.BitsBalanceModel
import tv.twitch.android.models.bits.BitsCatalogResponse
import tv.twitch.android.models.bits.ChannelBitsInfoModel
import tv.twitch.android.models.bits.CheerInfoModel
import tv.twitch.android.models.bits.CheermoteDisplayConfig
import tv.twitch.android.models.bits.SendCheerResponse

interface BitsApi {

    fun getBitsBalance(userId: Int): Single<BitsBalanceModel>

    fun getCheerInfo(
        channelId: Int,
        cheermoteDisplayConfig: CheermoteDisplayConfig
    ): Single<CheerInfoModel>

    fun getBitsBundleCatalog(forceRefresh: Boolean): Single<BitsCatalogResponse>

    /**
     * Unlike its siblings, this wraps the outcome in GlobalCheerConfigResponse, so a failure can
     * arrive as an Error value.
     */
    fun getGlobalCheerConfig(): Single<GlobalCheerConfigResponse>

    fun getChannelBitsInfo(channelId: Int): Single<ChannelBitsInfoModel>

    fun sendCheer(channelId: Int, message: String, bits: Int): Single<SendCheerResponse>
}
