/*
 * Holds the Google Play advertising id in one lazily created, process-wide instance.
 * refreshAdIdentifier wraps the blocking getAdvertisingIdInfo call in a Single. On success it
 * pushes the result to currentAdItentifierState and stores it in the two read-only fields. On
 * failure it only logs, so earlier values stay, and before any success they are null and false.
 */
package tv.twitch.android.shared.analytics

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.util.Logger
import tv.twitch.android.util.async
import tv.twitch.android.util.safeSubscribe

class AdIdentifierProvider private constructor() {
    companion object {
        val instance: AdIdentifierProvider by lazy { AdIdentifierProvider() }
    }

    /**
     * The Google Play advertising id and whether its usage is limited.
     */
    data class AdIdentifier(val id: String?, val isUsageRestricted: Boolean)

    val currentAdItentifierState = StateObserver<AdIdentifier>()

    var adIdentifier: String? = null
        private set

    var isAdIdentifierUsageRestricted = false
        private set

    private var refreshAdIdentifierDisposable: Disposable? = null

    fun refreshAdIdentifier(context: Context) {
        // Disposing the previous subscription means an earlier lookup still in progress can no
        // longer deliver a result after this newer one.
        refreshAdIdentifierDisposable?.dispose()

        refreshAdIdentifierDisposable = Single.create<AdvertisingIdClient.Info> { s ->
            try {
                s.onSuccess(AdvertisingIdClient.getAdvertisingIdInfo(context))
            } catch (e: Throwable) {
                // tryOnError does not route the error to the global RxJava handler when the
                // subscriber is already disposed.
                s.tryOnError(e)
            }
        }.async()
            .safeSubscribe(
                { value ->
                    currentAdItentifierState.pushState(AdIdentifier(value.id, value.isLimitAdTrackingEnabled))
                    // The state is pushed before these assignments, so the fields still hold the
                    // previous values while pushState runs.
                    adIdentifier = value.id
                    isAdIdentifierUsageRestricted = value.isLimitAdTrackingEnabled
                    Logger.d("refreshAdIdentifier - getAdvertisingIdInfo succeed: $adIdentifier / $isAdIdentifierUsageRestricted")
                },
                { error ->
                    Logger.d("refreshAdIdentifier - getAdvertisingIdInfo failed: $error")
                }
            )
    }
}
