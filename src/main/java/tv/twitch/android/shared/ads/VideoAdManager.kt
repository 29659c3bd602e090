/*
 * Turns ad requests into client-side ad playback once a frame exists to play them in. requestAds
 * supplies requests and attachAdPlaybackFrame supplies frames, and nothing happens until each has
 * been called at least once. Each new request/frame pair goes through an eligibility check, and
 * only an eligible result is passed to the client-side ad presenter. The check's outcome is pushed
 * as an event on success, and as false on error. Pending checks are cleared when the view detaches
 * and disposed on destroy.
 */
package tv.twitch.android.shared.ads

import android.view.ViewGroup
import androidx.annotation.MainThread
import dagger.hilt.android.scopes.FragmentScoped
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.EventDispatcher
import tv.twitch.android.shared.ads.eligibility.AdEligibilityFetcher
import tv.twitch.android.shared.ads.models.AdEvent
import tv.twitch.android.shared.ads.models.AdRequestInfo
import tv.twitch.android.shared.ads.tracking.IAdTracker
import tv.twitch.android.shared.ads.vaes.IClientVideoAdPresenter
import tv.twitch.android.util.async
import tv.twitch.android.util.flow

/**
 * Top level ad manager that oversees ad requests and trafficking.
 */
@FragmentScoped
class VideoAdManager @Inject constructor(
    private val adEligibilityFetcher: AdEligibilityFetcher,
    private val clientSideAdPresenter: IClientVideoAdPresenter,
    @Named("adEventDispatcher") private val adEventDispatcher: EventDispatcher<AdEvent>,
    private val adTracker: IAdTracker
): BasePresenter() {

    companion object {}

    /**
     * Holds pending eligibility-check subscriptions; clear() on view detach leaves it usable for
     * later checks, dispose() on destroy does not.
     */
    private val disposable = CompositeDisposable()

    /**
     * As a BehaviorSubject it replays the last configuration-change signal to any later
     * subscriber.
     */
    private val configurationChangedSubject = BehaviorSubject.create<Unit>()
    /**
     * PublishSubject does not replay, so a request emitted while the pipeline below is not
     * subscribed is lost.
     */
    private val adRequestSubject = PublishSubject.create<AdRequestInfo>()
    private val adFrameAttachedSubject = PublishSubject.create<ViewGroup>()

    init {
        // Passes this presenter's lifecycle events on to the client-side ad presenter.
        registerInternalObjectForLifecycleEvents(clientSideAdPresenter)

        // combineLatest emits only after both a request and a frame have arrived, then again
        // whenever either changes. distinct drops any pair seen before: request A with frame F is
        // checked, frame G then checks (A, G), and F again gives (A, F), which is dropped.
        Flowable.combineLatest(adRequestSubject.flow(), adFrameAttachedSubject.flow(), { adRequest: AdRequestInfo, adPlayerFrame: ViewGroup ->
            adRequest to adPlayerFrame
        }).distinct().directSubscribe(DisposeOn.VIEW_DETACHED) { (adRequest, adPlayerFrame) ->
            //Checks ad eligibility, then requests ad(s) if we get confirmation.
            //Notifies if it either obtains or denies eligibility.
            checkAdEligibilityAndRequestAd(adRequest, adPlayerFrame)
        }
    }

    private fun checkAdEligibilityAndRequestAd(adRequest: AdRequestInfo, adPlayerFrame: ViewGroup)
    {
        adEligibilityFetcher.shouldRequestAd(adRequest).async().let {
            disposable.add(it.subscribe({
                // The ad is handed off before the completion event is pushed, so listeners see the
                // event after the request has been made.
                if (it) {
                    requestAd(adRequest, adPlayerFrame)
                }
                adEventDispatcher.pushEvent(AdEvent.AdFetchEvent.EligibilityCheckCompleted(it, adRequest))
            }, {
                // An error in the eligibility check counts as ineligible, and no ad is requested.
                adEventDispatcher.pushEvent(AdEvent.AdFetchEvent.EligibilityCheckCompleted(false, adRequest))
            }))
        }
    }

    /**
     * Each new frame is paired with the most recent request, so one request can be checked again
     * for a different frame.
     */
    fun attachAdPlaybackFrame(adPlayerFrame: ViewGroup) {
        adFrameAttachedSubject.onNext(adPlayerFrame)
    }

    override fun onConfigurationChanged() {
        super.onConfigurationChanged()
        configurationChangedSubject.onNext(Unit)
    }

    override fun onViewDetached() {
        super.onViewDetached()
        disposable.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable.dispose()
    }

    @MainThread
    private fun requestAd(adRequest: AdRequestInfo, adPlayerFrame: ViewGroup) {
        clientSideAdPresenter.requestAds(adRequest, adPlayerFrame)
    }

    /**
     * The ad is requested once an ad playback frame is attached and the request is found eligible.
     */
    fun requestAds(adRequest: AdRequestInfo) {
        // Each new request is paired with the most recently attached frame, if there is one.
        adRequestSubject.onNext(adRequest)
    }
}
