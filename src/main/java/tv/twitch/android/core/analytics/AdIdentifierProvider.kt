/*
 * Fetches this device's advertising ID and its limit-ad-tracking flag, then exposes them both as
 * readable properties and as states pushed to currentAdItentifierState. refreshAdIdentifier wraps
 * the blocking getAdvertisingIdInfo call in a Single. On success it pushes an AdIdentifier and
 * then updates the two properties. On failure it only writes a debug log, so earlier values stay.
 * Callers share one instance, which the companion creates lazily on first access.
 */
package tv.twitch.android.core.analytics

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.util.Logger
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

/**
 * Singleton class responsible for fetching and providing the [AdvertisingIdClient.Info] associated
 * with this device.
 */
class AdIdentifierProvider private constructor() {

    companion object {
        val instance: AdIdentifierProvider by lazy { AdIdentifierProvider() }

    }

    /**
     * Null until a refresh succeeds, and only refreshAdIdentifier changes it.
     */
    var adIdentifier: String? = null
        private set
    var isAdIdentifierUsageRestricted: Boolean = false
        private set

    data class AdIdentifier(val id: String?, val isUsageRestricted: Boolean)

    val currentAdItentifierState = StateObserver<AdIdentifier>()

    private var refreshAdIdentifierDisposable: Disposable? = null

    fun refreshAdIdentifier(context: Context) {
        // Disposing the previous subscription keeps an older, slower lookup from delivering its
        // result after a newer refresh has started.
        refreshAdIdentifierDisposable?.dispose()

        val infoSingle = Single.create<AdvertisingIdClient.Info> { emitter ->
            try {
                emitter.onSuccess(AdvertisingIdClient.getAdvertisingIdInfo(context))
            } catch (throwable: Throwable) {
                // tryOnError does nothing if the subscriber is already disposed, so a late failure
                // is not passed to RxJava's global error handler.
                emitter.tryOnError(throwable)
            }
        }

        refreshAdIdentifierDisposable = infoSingle.async().safeSubscribe(
            onSuccess = { adInfo ->
                currentAdItentifierState.pushState(AdIdentifier(adInfo.id, adInfo.isLimitAdTrackingEnabled))
                adIdentifier = adInfo.id
                isAdIdentifierUsageRestricted = adInfo.isLimitAdTrackingEnabled
                Logger.d("refreshAdIdentifier - getAdvertisingIdInfo succeed: $adIdentifier / $isAdIdentifierUsageRestricted")
            },
            onError = {
                Logger.d("refreshAdIdentifier - getAdvertisingIdInfo failed: $it")
            })
    }
}
