/*
 * Declares the drop-in request calls; each returns an RxJava Single that emits one result or an
 * error.
 */
package tv.twitch.android.shared.gueststar.pub

import io.reactivex.Single

import tv.twitch.android.shared.gueststar.pub.models.dropins.CancelDropInRequestResponse
import tv.twitch.android.shared.gueststar.pub.models.dropins.DropInRequestResponse
import tv.twitch.android.shared.gueststar.pub.models.dropins.MakeDropInRequestResponse

interface IDropInsApi {
    fun canDropIn(channelId: String): Single<Boolean>
    fun makeDropInRequest(channelId: String): Single<MakeDropInRequestResponse>
    /**
     * Takes no channel or request id, unlike the other three calls.
     */
    fun getDropInRequest(): Single<DropInRequestResponse>
    fun cancelDropInRequest(dropInRequestId: String): Single<CancelDropInRequestResponse>
}
