/*
 * Wraps Play Core app-update callbacks in RxJava types. A lazily built singleton offers a Single
 * and an Observable. The Single resolves the update info task once. The Observable streams install
 * state changes through a listener that stays registered for as long as it is subscribed.
 */
package tv.twitch.android.feature.update

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import io.reactivex.Observable
import io.reactivex.Single

class AppUpdateManagerUtil private constructor() {

    companion object {
        val instance: AppUpdateManagerUtil by lazy { AppUpdateManagerUtil() }
    }

    fun appUpdateInfoSingle(appUpdateManager: AppUpdateManager): Single<AppUpdateInfo> {
        return Single.create { singleEmitter ->
            val task = appUpdateManager.appUpdateInfo
            // A null result from a successful task is turned into an error, so the Single never
            // emits null, which RxJava does not allow.
            task.addOnSuccessListener { appUpdateInfo: AppUpdateInfo? ->
                if (appUpdateInfo == null) {
                    singleEmitter.onError(NullPointerException())
                } else {
                    singleEmitter.onSuccess(appUpdateInfo)
                }
            }
            // The failure listener is attached to the same task as the success listener.
            task.addOnFailureListener { e: Exception -> singleEmitter.onError(e) }
        }
    }

    fun installStateObservable(appUpdateManager: AppUpdateManager): Observable<InstallState> {
        return Observable.create { observableEmitter ->
            val listener = InstallStateUpdatedListener { state: InstallState? ->
                if (state == null) {
                    observableEmitter.onError(NullPointerException())
                } else {
                    observableEmitter.onNext(state)
                }
            }
            appUpdateManager.registerListener(listener)
            // Disposing the subscription unregisters the listener, so each subscriber registers
            // its own listener and removes it on dispose.
            observableEmitter.setCancellable { appUpdateManager.unregisterListener(listener) }
        }
    }
}
