/*
 * Merges two sources of the latest commercial ID into one stream. One source is the commercial ID
 * of the active multi-ad-format session context. The other is the "lastCommercialId" extra of a
 * local broadcast. Both push into the same StateObserver, and observeLastCommercialId returns its
 * flowable. The broadcast receiver is registered in onInactive and unregistered in onActive and
 * onDestroy, so broadcast IDs are picked up only while the presenter is inactive.
 */
package tv.twitch.android.feature.theatre.ads

import io.reactivex.Maybe
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import io.reactivex.Flowable

import javax.inject.Inject

import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.presenter.StateObserver
import tv.twitch.android.shared.ad.context.AdSessionContextProvider
import tv.twitch.android.shared.ad.context.activeMultiAdFormat

/**
 * Provides observable for the last known commercial ID to all subscribers.
 *
 * Observable is created by [observeLastCommercialId] method.
 */
class LastCommercialIdProvider @Inject constructor(
        private val localBroadcastManager: LocalBroadcastManager,
        private val adSessionContextProvider: AdSessionContextProvider
) : BasePresenter() {

    private val commercialIdDispatcher: StateObserver<String> = StateObserver()

    private val lastCommercialIdReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent or a missing extra is ignored, so a broadcast never pushes a null ID.
            intent?.getStringExtra("lastCommercialId")?.let {
                commercialIdDispatcher.pushState(it)
            }
        }
    }

    init {
        observeActiveAdSessionContext()
    }

    private fun observeActiveAdSessionContext() {
        // Maybe.fromCallable completes empty when commercialId is null, so a session without an ID
        // emits nothing. distinctUntilChanged then drops back-to-back repeats, so session IDs A,
        // A, B push only A and B.
        adSessionContextProvider.getActiveAdSessionContext()
                .activeMultiAdFormat()
                .flatMapMaybe { Maybe.fromCallable<String> { it.adSessionContext.commercialId } }
                .distinctUntilChanged()
                .directSubscribe {
                    it?.let {
                        commercialIdDispatcher.pushState(it)
                    }
                }
    }

    /**
     * Provides observable for the last known commercial ID to all subscribers.
     *
     * @return Flowable<String>
     */
    fun observeLastCommercialId(): Flowable<String> {
        return commercialIdDispatcher.stateObserver()
    }

    override fun onActive() {
        super.onActive()
        localBroadcastManager.unregisterReceiver(lastCommercialIdReceiver)
    }

    override fun onDestroy() {
        localBroadcastManager.unregisterReceiver(lastCommercialIdReceiver)
        super.onDestroy()
    }

    override fun onInactive() {
        super.onInactive()
        // From here until the next onActive or onDestroy, each broadcast with this action can
        // replace the ID seen by subscribers.
        localBroadcastManager.registerReceiver(lastCommercialIdReceiver, IntentFilter("ptv.nop.media.action.sendLastCommercialId"))
    }
}
