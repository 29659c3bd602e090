/*
 * Declares a one-shot, argument-free fetch of VaesInfo.
 */
package tv.twitch.android.shared.ads.pub.network

import io.reactivex.Single
import tv.twitch.android.models.ads.VaesInfo

interface RequestInfoApi {
    fun fetchVaesInfo(): Single<VaesInfo>
}
