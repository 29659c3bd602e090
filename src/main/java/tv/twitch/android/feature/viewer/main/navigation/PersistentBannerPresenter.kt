/*
 * Chooses and shows one persistent banner, email verification before an app-update prompt, and
 * keeps it clear of the cast bar and landscape chat. The host attaches default and fullscreen
 * ViewStubHolders, and each is wrapped in a view delegate; updateBanner picks a banner, and
 * setBanner fills and shows the active delegate. The choice runs again when the email verification
 * state emits while the presenter is active and when the update flag changes; player visibility
 * events reset the bottom margins.
 */
package tv.twitch.android.feature.viewer.main.navigation

import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchFragment
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.core.mvp.rxutil.DisposeOn
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.core.user.LoggedInUserInfoProvider
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.provider.primary.fragment.activity.PrimaryFragmentActivityBannerProvider
import tv.twitch.android.routing.routers.EmailRouter
import tv.twitch.android.shared.player.LandscapeChatHelper
import tv.twitch.android.shared.player.visibility.PlayerVisibilitySubject
import tv.twitch.android.shared.ui.elements.view.ViewStubHolder

class PersistentBannerPresenter @Inject constructor(
    private val activity: FragmentActivity,
    private val accountManager: TwitchAccountManager,
    private val loggedInUserInfoProvider: LoggedInUserInfoProvider,
    private val emailRouter: EmailRouter,
    private val landscapeChatHelper: LandscapeChatHelper,
    playerVisibilitySubject: PlayerVisibilitySubject,
    private val viewDelegateFactory: PersistentBannerViewDelegateFactory
) : BasePresenter(), PrimaryFragmentActivityBannerProvider {

    private var defaultHolder: ViewStubHolder? = null
    private var fullscreenHolder: ViewStubHolder? = null
    private var defaultViewDelegate: PersistentBannerViewDelegate? = null
    private var fullscreenViewDelegate: PersistentBannerViewDelegate? = null
    /**
     * Delegate currently showing a banner; null after hideAllBanners, which makes getBannerHeight
     * report only the margin.
     */
    private var activeViewDelegate: PersistentBannerViewDelegate? = null
    private var listener: PersistentBannerPresenterListener? = null

    /**
     * Last cast bar height passed to setChromecast, kept so later calls without a height reuse it;
     * starts at 0.
     */
    private var chromecastHeight: Int = 0
    private var shouldShowUpdateBanner: Boolean = false

    /**
     * Describes each banner's content; a null resource hides the matching view, and the flags
     * default to no buttons and no dismiss button.
     */
    enum class PersistentBanners(
        @DrawableRes val leftDrawableResource: Int? = null,
        @StringRes val explanationTextResource: Int,
        @StringRes val clickTextResource: Int? = null,
        val useButtons: Boolean = false,
        val isDismissable: Boolean = false
    ) {
        EmailVerification(
            clickTextResource = StringsR.string.verify_account_banner_cta,
            explanationTextResource = StringsR.string.verify_account_banner_description,
        ),
        Update(
            clickTextResource = StringsR.string.app_update_available_cta,
            explanationTextResource = StringsR.string.app_update_available,
            isDismissable = true
        )
    }

    init {
        // The cast height is added to the bottom margin for every visibility transition except
        // PLAYER_OPENED.
        directSubscribe(playerVisibilitySubject.observePlayerVisibility()) { visibleState ->
            setChromecast(visibleState != TwitchFragment.VisibilityTransition.PLAYER_OPENED)
        }
    }

    /**
     * Inflates the stub only when it has no view yet, then builds a new delegate over that view,
     * replacing any earlier one without copying its margins.
     */
    fun attachDefaultViewDelegate(holder: ViewStubHolder) {
        defaultHolder = holder
        if (defaultHolder?.inflatedView == null) {
            defaultHolder?.inflate()
        }
        defaultHolder?.inflatedView?.let {
            defaultViewDelegate = viewDelegateFactory.createViewDelegate(it)
        }
    }

    fun attachFullScreenViewDelegate(holder: ViewStubHolder) {
        fullscreenHolder = holder
        if (fullscreenHolder?.inflatedView == null) {
            fullscreenHolder?.inflate()
        }
        fullscreenHolder?.inflatedView?.let {
            fullscreenViewDelegate = viewDelegateFactory.createViewDelegate(it)
        }
    }

    override fun getBannerHeight(): Int {
        // Example: with a 48px active banner and default_margin_large at 24px, the result is 72;
        // with no active banner it is just 24.
        val height = activeViewDelegate?.contentView?.height ?: 0
        return height + activity.resources.getDimensionPixelSize(R.dimen.default_margin_large)
    }

    override fun handleBannerChatMargin(isTheatreMode: Boolean) {
        // Theatre mode reserves no chat width; otherwise the landscape chat width is added, e.g. a
        // 300px chat with a 16px default_margin gives both delegates a 316px right margin.
        val spaceNeededForChat = if (isTheatreMode) {
            0
        } else {
            landscapeChatHelper.defaultLandscapeChatWidth
        }
        val marginAmount = activity.resources.getDimensionPixelSize(R.dimen.default_margin) + spaceNeededForChat
        fullscreenViewDelegate?.setRightMargin(marginAmount)
        defaultViewDelegate?.setRightMargin(marginAmount)
    }

    override fun hideAllBanners() {
        activeViewDelegate = null
        fullscreenHolder?.hide()
        defaultHolder?.hide()
    }

    override fun onActive() {
        super.onActive()
        // Disposed on inactive, so each activation subscribes again and every emission re-runs the
        // banner choice.
        directSubscribe(loggedInUserInfoProvider.userUpdateIsEmailVerifiedSubject, DisposeOn.INACTIVE) {
            updateBanner()
        }
    }

    fun setChromecast(playerVisible: Boolean, castHeight: Int? = null) {
        // A null castHeight leaves the stored height alone; e.g. after castHeight 120 with a 16px
        // default_margin, a visible player gives a 136px bottom margin, otherwise 16.
        castHeight?.let { chromecastHeight = it }
        fullscreenViewDelegate?.setBottomMargin(
            (if (playerVisible) { chromecastHeight } else { 0 })
                + activity.resources.getDimensionPixelSize(R.dimen.default_margin)
        )
        defaultViewDelegate?.setBottomMargin(
            (if (playerVisible) { chromecastHeight } else { 0 })
                + activity.resources.getDimensionPixelSize(R.dimen.default_margin)
        )
    }

    fun setListener(listener: PersistentBannerPresenterListener?) {
        this.listener = listener
    }

    fun setShouldShowUpdateBanner(shouldShowUpdateBanner: Boolean) {
        this.shouldShowUpdateBanner = shouldShowUpdateBanner
        updateBanner()
    }

    /**
     * Hides the view but keeps it as the active delegate, so getBannerHeight still counts it and
     * the next updateBanner shows it again.
     */
    fun temporarilyHideActiveBanner() {
        activeViewDelegate?.hide()
    }

    override fun updateBanner() {
        // Email verification wins over the update banner; all banners are hidden only when neither
        // applies.
        if (accountManager.shouldShowEmailVerificationPersistentBanner()) {
            setBanner(
                PersistentBanners.EmailVerification,
                { emailRouter.showVerifyEmailDialog(activity, EmailRouter.PostVerifyAccountDestination.Discover) }
            )
        } else if (shouldShowUpdateBanner) {
            // The update banner is only set while a listener is attached, since its clicks go to
            // that listener; installBannerShown fires on each evaluation that sets it.
            listener?.let {
                it.installBannerShown()
                setBanner(
                    banner = PersistentBanners.Update,
                    clickListener = { _ -> it.installUpdate() },
                    dismissClickListener = { _ ->
                        setShouldShowUpdateBanner(false)
                        updateBanner()
                        it.updateDismissed()
                    }
                )
            }
        } else {
            hideAllBanners()
        }
    }

    private fun setBanner(
        banner: PersistentBanners,
        clickListener: View.OnClickListener? = null,
        dismissClickListener: View.OnClickListener? = null,
        leftButtonClickListener: View.OnClickListener? = null,
        rightButtonClickListener: View.OnClickListener? = null
    ) {
        when (banner) {
            // Both banner kinds use the default delegate and hide the fullscreen holder, so at
            // most one banner shows; without an attached default delegate nothing is shown.
            PersistentBanners.EmailVerification, PersistentBanners.Update -> {
                activeViewDelegate = defaultViewDelegate
                fullscreenHolder?.hide()
            }
        }

        activeViewDelegate?.let {
            it.setExplanationText(banner.explanationTextResource)
            it.setClickActionText(banner.clickTextResource)
            it.setShowDismissButton(banner.isDismissable)
            it.setLeftIcon(banner.leftDrawableResource)
            it.setShowButtons(banner.useButtons)
            // Listeners are only replaced when given, so a view keeps any listener an earlier
            // banner set on it.
            clickListener?.let { listener -> it.setClickListener(listener) }
            dismissClickListener?.let { listener -> it.setDismissClickListener(listener) }
            leftButtonClickListener?.let { listener -> it.setLeftButtonClickListener(listener) }
            rightButtonClickListener?.let { listener -> it.setRightButtonClickListener(listener) }
            it.show()
        }
    }

    interface PersistentBannerPresenterListener {
        fun installBannerShown()
        fun installUpdate()
        fun updateDismissed()
    }
}
