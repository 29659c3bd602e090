/*
 * Drives a debug settings screen for community features. On construction it reads each toggle from
 * the community debug preferences, plus the DJ callout dismissal flag, into one State, and that
 * State is rendered to the view on change. Once a view delegate attaches, each UI event does one
 * of three things: it writes a toggle back to its preference, clears stored onboarding or override
 * flags and shows a toast, or opens the watch streaks debug menu. State is pushed only once, in
 * init. Later event handling writes to preferences without pushing a new State, so the presenter's
 * State keeps the values read at construction.
 */
package tv.twitch.android.shared.community.debug

import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.PresenterState
import tv.twitch.android.core.mvp.presenter.RxPresenter
import tv.twitch.android.core.mvp.presenter.renderViewOnStateChange
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.community.debug.watchstreaks.WatchStreaksDebugMenuFragment
import tv.twitch.android.shared.dj.viewer.DjCategoryCalloutPreferences
import tv.twitch.android.shared.firefly.onboarding.FireflyOnboardingUserPreferences
import tv.twitch.android.shared.gueststar.pub.GuestStarPreferences
import tv.twitch.android.shared.preferences.FireflyPreferences
import tv.twitch.android.shared.preferences.TheatreLayoutPreferences
import tv.twitch.android.util.ToastUtil

/**
 * The activity and fragment router are used only to open the watch streaks debug menu. The other
 * injected objects are preference stores plus the toast helper.
 */
class CommunityDebugPresenter @Inject constructor(
        private val activity: FragmentActivity,
        private val debugPrefs: CommunityDebugSharedPreferences,
        private val fragmentRouter: IFragmentRouter,
        private val guestStarPreferences: GuestStarPreferences,
        private val theatreLayoutPreferences: TheatreLayoutPreferences,
        private val toastUtil: ToastUtil,
        private val djCategoryCalloutPreferences: DjCategoryCalloutPreferences,
        private val fireflyPreferences: FireflyPreferences,
        private val fireflyOnboardingUserPreferences: FireflyOnboardingUserPreferences,
) : RxPresenter<CommunityDebugPresenter.State, CommunityDebugViewDelegate>() {
    /**
     * A snapshot of every toggle shown on the screen. All fields are Boolean, so the compiler
     * cannot catch arguments passed in the wrong order.
     */
    data class State(
            val isPredictionsDebugEnabled: Boolean,
            val isMultiOptionsPredictionsDebugEnabled: Boolean,
            val isHighlightDebugEnabled: Boolean,
            val isChatSettingsEntryVisible: Boolean,
            val isPrivateCalloutsDebugEnabled: Boolean,
            val isChatSpammerDebugEnabled: Boolean,
            val isFakeFreeformTagsEnabled: Boolean,
            val isGuestStarDebugEnabled: Boolean,
            val isUserNoticeDebugEnabled: Boolean,
            val isSprigDevelopmentEnabled: Boolean,
            val isDjCalloutDismissed: Boolean,
    ) : PresenterState, ViewDelegateState

    init {
        renderViewOnStateChange()
        // Arguments are positional and must follow the field order of State. Swapping two lines
        // here would silently show one toggle's value under another. The last field comes from the
        // DJ callout preferences rather than the debug preferences, matching where the
        // DjCalloutDismissed event writes it.
        pushState(State(
                debugPrefs.isPredictionsDebugEnabled,
                debugPrefs.isMultiOptionPredictionsDebugEnabled,
                debugPrefs.isHighlightDebugEnabled,
                debugPrefs.isChatSettingsEntryVisible,
                debugPrefs.isPrivateCalloutsDebugEnabled,
                debugPrefs.isChatSpammerDebugEnabled,
                debugPrefs.isFakeFreeformTagsEnabled,
                debugPrefs.isGuestStarDebugEnabled,
                debugPrefs.isUserNoticeDebugEnabled,
                debugPrefs.isSprigDevelopmentEnabled,
                djCategoryCalloutPreferences.dismissed
        ))
    }

    override fun attach(viewDelegate: CommunityDebugViewDelegate) {
        // The base attach runs first so the presenter is bound to this view before event handling
        // is wired up.
        super.attach(viewDelegate)

        // The subscription is disposed when the view detaches, so a later attach subscribes afresh
        // to the new view delegate's events.
        directSubscribe(viewDelegate.eventObserver(), DisposeOn.VIEW_DETACHED) { event ->
            when (event) {
                is CommunityDebugViewDelegate.Event.PredictionsDebugMenuEnabled -> debugPrefs.isPredictionsDebugEnabled =
                    event.isEnabled
                is CommunityDebugViewDelegate.Event.MultiOptionsPredictionsDebugMenuEnabled -> debugPrefs.isMultiOptionPredictionsDebugEnabled =
                    event.isEnabled
                is CommunityDebugViewDelegate.Event.HighlightDebugMenuEnabled -> debugPrefs.isHighlightDebugEnabled =
                    event.isEnabled
                is CommunityDebugViewDelegate.Event.ChatSettingsDebugEntryEnabled -> debugPrefs.isChatSettingsEntryVisible =
                    event.isEnabled
                is CommunityDebugViewDelegate.Event.PrivateCalloutsDebugMenuEnabled -> debugPrefs.isPrivateCalloutsDebugEnabled =
                    event.isEnabled
                is CommunityDebugViewDelegate.Event.ChatSpammerDebugMenuEnabled -> debugPrefs.isChatSpammerDebugEnabled =
                    event.isEnabled
                is CommunityDebugViewDelegate.Event.FakeFreeFormTagsEnabled -> debugPrefs.isFakeFreeformTagsEnabled =
                    event.isEnabled
                is CommunityDebugViewDelegate.Event.ResetCommunityPointsOnboarding -> {
                    // The reset clears stored state first, then the toast confirms it. Neither
                    // step changes the rendered State.
                    debugPrefs.resetCommunityPointsOnboardingState()
                    toastUtil.showToast("Community points onboarding has been reset")
                }
                is CommunityDebugViewDelegate.Event.GuestStarDebugEnabled -> {
                    // Written only to preferences. The State pushed in init is not updated, so
                    // code that reads the presenter's state sees the original value.
                    debugPrefs.isGuestStarDebugEnabled = event.isEnabled
                }
                is CommunityDebugViewDelegate.Event.UserNoticeDebugMenuIsEnabled -> {
                    debugPrefs.isUserNoticeDebugEnabled = event.isEnabled
                }
                is CommunityDebugViewDelegate.Event.ResetGuestStarBetaNotice -> {
                    // Guest Star and One Chat resets go to their own preference stores rather than
                    // the debug preferences.
                    guestStarPreferences.resetBetaNotice()
                    toastUtil.showToast("Guest Star Beta Notice has been reset")
                }
                is CommunityDebugViewDelegate.Event.ResetOneChatFTUE -> {
                    theatreLayoutPreferences.resetOneChatOnboarding()
                    toastUtil.showToast("One Chat FTUE has been reset")
                }
                is CommunityDebugViewDelegate.Event.OpenWatchStreaksDebugMenu -> {
                    // Opens a separate debug screen through the router, using the injected
                    // activity as host.
                    WatchStreaksDebugMenuFragment.show(fragmentRouter, activity)
                }
                is CommunityDebugViewDelegate.Event.SprigDevelopmentEnabled -> {
                    debugPrefs.isSprigDevelopmentEnabled = event.isEnabled
                }
                is CommunityDebugViewDelegate.Event.DjCalloutDismissed -> {
                    // Writes straight to the DJ callout preference that init read, so the next
                    // presenter created starts from this value.
                    djCategoryCalloutPreferences.dismissed = event.isDismissed
                }
                is CommunityDebugViewDelegate.Event.ResetFireflyOverride -> {
                    // Only the override is cleared here. The following-drawer flag is left alone,
                    // unlike the FTUE reset below.
                    fireflyPreferences.clearFireflyOverride()
                    toastUtil.showToast("Firefly Override has been reset")
                }
                is CommunityDebugViewDelegate.Event.ResetFireflyFtue -> {
                    // A full Firefly FTUE reset needs both flags cleared, and they live in two
                    // different stores. Clearing only one would leave part of the onboarding
                    // marked as seen.
                    fireflyPreferences.clearHasOpenedFollowingDrawer()
                    fireflyOnboardingUserPreferences.clearHasSeenFireflyOnboarding()
                    toastUtil.showToast("Firefly FTUE has been reset")
                }
            }
        }
    }
}
