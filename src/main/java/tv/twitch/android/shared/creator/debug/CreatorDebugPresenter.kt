/*
 * Runs a debug menu for creator and broadcast settings. On construction it pushes one
 * SavedSettings state read from the debug broadcast preferences and starts listening for Amazon
 * login results. Once a view delegate attaches, each view event goes through onViewEventReceived
 * to a preference reset, a repository or DAO call, or an Amazon sign-in or sign-out. Outcomes are
 * reported to the user as toasts. The two Amazon subscriptions are kept in fields and disposed in
 * onDestroy, while the rest go through the RxPresenter subscribe helpers.
 */
package tv.twitch.android.shared.creator.debug

import dagger.Lazy
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.activityfeed.pub.ActivityFeedPreferences
import tv.twitch.android.shared.amazon.login.AmazonLoginSdkWrapper
import tv.twitch.android.shared.broadcast.GameBroadcastStreamTipsRepository
import tv.twitch.android.shared.broadcast.debug.BroadcastingDebugSharedPreferences
import tv.twitch.android.shared.broadcast.ingest.db.IngestTestingResultsDao
import tv.twitch.android.shared.broadcast.preferences.BroadcastingSharedPreferences
import tv.twitch.android.shared.creator.broadcast.stream.key.pub.data.DebugBroadcastEligibilityState
import tv.twitch.android.shared.creator.callout.CreatorCalloutPreferences
import tv.twitch.android.shared.preferences.CreatorModePreferences
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences
import tv.twitch.android.util.Logger
import tv.twitch.android.util.ToastUtil
import tv.twitch.android.util.mainThread

/**
 * The Amazon wrapper and toast util are injected as Lazy and resolved with get(). The wrapper is
 * resolved during init, because observeAmazonLoginEvents calls it there, while ToastUtil is first
 * resolved when a toast is shown.
 */
class CreatorDebugPresenter @Inject constructor(
    private val activityFeedPreferences: ActivityFeedPreferences,
    private val amazonLoginSdkWrapper: Lazy<AmazonLoginSdkWrapper>,
    private val broadcastDebugSharedPrefs: BroadcastingDebugSharedPreferences,
    private val broadcastPreferences: BroadcastingSharedPreferences,
    private val creatorModePreferences: CreatorModePreferences,
    private val creatorCalloutPreferences: CreatorCalloutPreferences,
    private val dialogDismissDelegate: DialogDismissDelegate,
    private val gameBroadcastStreamTipsRepository: GameBroadcastStreamTipsRepository,
    private val ingestTestResultsDao: IngestTestingResultsDao,
    private val toastUtil: Lazy<ToastUtil>,
    private val theatreLayoutPreferences: TheatreLayoutPreferences
) : RxPresenter<CreatorDebugPresenter.State, CreatorDebugViewDelegate>() {

    /**
     * SavedSettings is the only state variant, and it is what the view delegate renders.
     */
    sealed class State : PresenterState, ViewDelegateState {
        /**
         * broadcastEligibilityStates holds every enum constant in declaration order, so the view
         * can list all choices next to the selected one.
         */
        data class SavedSettings(
            val selectedDebugEligibilityState: DebugBroadcastEligibilityState,
            val broadcastEligibilityStates: List<DebugBroadcastEligibilityState>,
            val showIngestDebugToastsEnabled: Boolean
        ) : State()
    }

    /**
     * Both fields start already disposed, so the isDisposed checks before re-subscribing and in
     * onDestroy skip dispose until a real subscription replaces them.
     */
    private var amazonLogInDisposable: Disposable = Disposables.disposed()
    private var amazonSignOutDisposable: Disposable = Disposables.disposed()
    init {
        // This is the only pushState call, so events that change preferences later do not push a
        // new state; the rendered state reflects the preferences read at construction.
        pushState(
            State.SavedSettings(
                broadcastDebugSharedPrefs.getDebugBroadcastEligibilityState(),
                DebugBroadcastEligibilityState.values().asList(),
                broadcastDebugSharedPrefs.getShowIngestTestToasts()
            )
        )
        renderViewOnStateChange()
        observeAmazonLoginEvents()
    }

    /**
     * Any pending sign-out subscription is disposed before a new one starts, so repeated clicks
     * keep at most one live sign-out.
     */
    private fun clearAmazonLogin() {
        if (!amazonSignOutDisposable.isDisposed) amazonSignOutDisposable.dispose()
        amazonSignOutDisposable = amazonLoginSdkWrapper.get().signOut().mainThread().subscribe { result ->
            when (result) {
                is AmazonLoginSdkWrapper.SignOutResult.Success -> {
                    // Success and Error each show a toast and write a log line.
                    toastUtil.get().showLongToast(R.string.amazon_sign_out_success)
                    Logger.i("Signed out of Amazon")
                }
                is AmazonLoginSdkWrapper.SignOutResult.Error -> {
                    toastUtil.get().showLongToast(R.string.amazon_sign_out_error)
                    Logger.e("Error while signing out from Amazon", result.error)
                }
            }
        }
    }

    private fun deleteAllIngestTestResults() {
        // The DAO delete goes through asyncSubscribe, and the first callback handles completion
        // while the second handles failure, each with its own toast.
        asyncSubscribe(ingestTestResultsDao.deleteAllIngestTestResults(),
            { toastUtil.get().showToast("Ingest test results deleted.") },
            { toastUtil.get().showToast("Unable to delete ingest test results") })
    }

    private fun launchAmazonLogin() {
        // No subscription is made here; the login outcome arrives through the stream observed in
        // observeAmazonLoginEvents.
        amazonLoginSdkWrapper.get().launchAmazonLogin()
    }

    /**
     * This is called from init, and its subscription lasts until onDestroy regardless of attach,
     * so a login result can still produce a toast when no view is attached.
     */
    private fun observeAmazonLoginEvents() {
        if (!amazonLogInDisposable.isDisposed) amazonLogInDisposable.dispose()
        amazonLogInDisposable = amazonLoginSdkWrapper.get().observeLoginResults().mainThread().subscribe { result ->
            when (result) {
                is AmazonLoginSdkWrapper.LoginResult.Success -> {
                    toastUtil.get().showLongToast(R.string.launch_amazon_login_success)
                    Logger.i("Amazon authentication success")
                }
                is AmazonLoginSdkWrapper.LoginResult.Cancel -> {
                    toastUtil.get().showLongToast(R.string.launch_amazon_login_cancel)
                    Logger.i("Amazon authentication canceled: ${result.description}")
                }
                is AmazonLoginSdkWrapper.LoginResult.Error -> {
                    toastUtil.get().showLongToast(R.string.launch_amazon_login_error)
                    // category and type are nullable; the safe calls make a missing value print as
                    // null rather than throw.
                    Logger.e("Amazon authentication error: ${result.category?.name}, ${result.type?.name}")
                }
            }
        }
    }

    /**
     * Most branches write preferences or call repositories directly on the calling thread; only
     * the DAO delete and the Amazon sign-out are asynchronous.
     */
    private fun onViewEventReceived(eventType: CreatorDebugViewDelegate.Event) {
        when (eventType) {
            is CreatorDebugViewDelegate.Event.CloseDebugMenu -> dialogDismissDelegate.dismiss()

            is CreatorDebugViewDelegate.Event.DebugEligibilityStateSelected -> broadcastDebugSharedPrefs.setDebugBroadcastEligibilityState(
                eventType.eligibilityState
            )

            is CreatorDebugViewDelegate.Event.ResetGameBroadcastStartBannerClicked -> broadcastPreferences.resetGameBroadcastStreamStartBanner()

            is CreatorDebugViewDelegate.Event.ShowIngestTestDebugToastsToggled -> broadcastDebugSharedPrefs.setShowIngestTestToasts(
                eventType.isEnabled
            )

            is CreatorDebugViewDelegate.Event.ClearActivityFeedSettings -> {
                activityFeedPreferences.clearActivityFeedPreferences()
                toastUtil.get().showToast("Activity Feed Settings cleared.")
            }

            is CreatorDebugViewDelegate.Event.LaunchAmazonLoginClicked -> launchAmazonLogin()

            is CreatorDebugViewDelegate.Event.SignOutFromAmazonClicked -> clearAmazonLogin()

            is CreatorDebugViewDelegate.Event.ResetStreamControlsOnboarding -> {
                // The toast is shown before the onboarding flag is reset, so it appears even if
                // the reset call throws.
                toastUtil.get().showToast("Stream Manager Onboarding UI Reset")
                broadcastPreferences.resetHasShownStreamControlsOnboarding()
            }

            is CreatorDebugViewDelegate.Event.ClearSavedIngestTestResultsClicked -> deleteAllIngestTestResults()

            is CreatorDebugViewDelegate.Event.ClearStreamTipsSeenClicked -> gameBroadcastStreamTipsRepository.updateStreamTipsSeen(
                false
            )

            is CreatorDebugViewDelegate.Event.ChangeLastUsedNetworkIpClicked -> broadcastPreferences.lastUsedNetworkIp =
                "192.168.1.256"

            is CreatorDebugViewDelegate.Event.ResetSummaryDefinitionsItemDismissed -> creatorModePreferences.resetSummaryDefinitionsItemDismissed()

            is CreatorDebugViewDelegate.Event.ResetCreatorBriefsCalloutPreferences -> creatorCalloutPreferences.markAsSeen(
                "check_stories", false
            )
        }
    }

    override fun attach(viewDelegate: CreatorDebugViewDelegate) {
        super.attach(viewDelegate)
        // Every call to attach subscribes once more to the delegate's event stream through
        // directSubscribe.
        directSubscribe(viewDelegate.eventObserver(), onNext = ::onViewEventReceived)
    }

    override fun onDestroy() {
        // These two subscriptions were made with plain subscribe and not through the presenter
        // helpers, so they are disposed here before the base class tears down its own.
        if (!amazonLogInDisposable.isDisposed) amazonLogInDisposable.dispose()
        if (!amazonSignOutDisposable.isDisposed) amazonSignOutDisposable.dispose()
        super.onDestroy()
    }
}
