package tv.twitch.android.feature.viewer.main

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import launcher.AppStart
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import tv.twitch.android.core.fragments.routing.FragmentUtilWrapper
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.feature.followed.FollowingFragment
import tv.twitch.android.feature.onboarding.OnboardingFragment
import tv.twitch.android.feature.prime.linking.activity.PrimeLinkingActivity
import tv.twitch.android.feature.prime.linking.error.PrimeLinkingErrorFragment
import tv.twitch.android.feature.prime.linking.error.PrimeLinkingErrorType
import tv.twitch.android.feature.prime.linking.progress.PrimeLinkingProgressFragment
import tv.twitch.android.feature.prime.linking.subscribe.PrimeLinkingSubscribeFragment
import tv.twitch.android.login.LoginActivity
import tv.twitch.android.models.UserModel
import tv.twitch.android.models.commerce.BitsPurchaseScreen
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.commerce.TurboPurchaseScreen
import tv.twitch.android.models.contentclassification.MatureContentViewerTrackingModel
import tv.twitch.android.models.feed.FeedLocation
import tv.twitch.android.models.onboarding.UserEducationType
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionChannelModel
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.navigator.NavigationDestination
import tv.twitch.android.routing.routers.EmailRouter
import tv.twitch.android.settings.SettingsActivity
import tv.twitch.android.shared.billing.postalcodecapture.PostalCodeCaptureDialogFragment
import tv.twitch.android.shared.bits.meow.BitsPurchaseDialogFragment
import tv.twitch.android.shared.commerce.debug.CommerceDebugDialogFragment
import tv.twitch.android.shared.commerce.notices.network.model.PriceChangeNoticeSubHeader
import tv.twitch.android.shared.commerce.notices.network.model.PriceIncreaseNoticeParcelableSubs
import tv.twitch.android.shared.commerce.notices.subscriptions.priceincrease.PriceIncreaseNoticeBottomSheetFragment
import tv.twitch.android.shared.email.addemailupsell.AddEmailUpsellDialogFragment
import tv.twitch.android.shared.email.emailmodification.ChangeEmailDialogFragment
import tv.twitch.android.shared.email.emailmodification.EmailModificationFragment
import tv.twitch.android.shared.email.unverified.EmailUnverifiedFragment
import tv.twitch.android.shared.email.verified.EmailVerifiedFragment
import tv.twitch.android.shared.email.verified.EmailVerifiedSuccessfullyFragment
import tv.twitch.android.shared.email.verifyemail.VerifyAccountDialogFragment
import tv.twitch.android.shared.email.verifyemail.VerifyEmailFragment
import tv.twitch.android.shared.firefly.onboarding.FireflyOnboardingDialogFragment
import tv.twitch.android.shared.login.components.ForgotPasswordRouter
import tv.twitch.android.shared.login.components.changepassword.ChangePasswordFragment
import tv.twitch.android.shared.login.components.models.AccountType
import tv.twitch.android.shared.login.components.models.PasswordResetAccount
import tv.twitch.android.shared.login.components.passwordconfirmation.PasswordConfirmationFragment
import tv.twitch.android.shared.login.components.phonenumber.PhoneNumberSignUpFragment
import tv.twitch.android.shared.login.components.twofactorauth.router.TwoFactorAuthRouterImpl
import tv.twitch.android.shared.mature.content.disclosure.MatureContentDisclosureBottomSheetFragment
import tv.twitch.android.shared.mature.content.tagselection.MatureTagSelectionDialogFragment
import tv.twitch.android.shared.onboarding.usereducation.UserEducationDialogConfigMap
import tv.twitch.android.shared.onboarding.usereducation.UserEducationRouterImpl
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.subscriptions.CommerceProductType
import tv.twitch.android.shared.subscriptions.gift.StandardGiftSubscriptionDialogFragment
import tv.twitch.android.shared.subscriptions.gift.meow.single_gifting.MeowStandardGiftSubscriptionDialogFragment
import tv.twitch.android.shared.subscriptions.iap.SubscriptionPagerDialogFragment
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductDialogConfig
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductDialogFragment
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductFragment
import tv.twitch.android.shared.subscriptions.list.SubscriptionListFragment
import tv.twitch.android.shared.subscriptions.web.SubscriptionWebViewFragment
import tv.twitch.android.shared.turbo.fragment.TurboSubscriptionDialogFragment
import tv.twitch.android.shared.turbo.fragment.TurboSubscriptionFragment

/**
 * Each screen that the main activity's tabs, routers and deep links open, shown signed in, in the activity that
 * hosts it, as the app shows it: a dialog by its own show, any other fragment through the app's fragment router
 * (unless the entry's router has shown it already). Fails on an injection error ("No injector factory bound", a
 * component that lacks the screen's injector, a missing binding) or any other error while the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ScreenJoinsTest {
    private class Screen(val host: Class<out FragmentActivity>, val show: (FragmentActivity) -> Fragment)

    private val screens = listOf<Screen>(
        // group A: main shell tabs and gates, feed, following, browse, category, search, explore, tags
        Screen(MainActivity::class.java) { activity ->
            activity.supportFragmentManager.findFragmentByTag("FollowingFragment") as FollowingFragment
        },
        // Group E: login extras, email, onboarding, monetisation
        forgotPassword("ForgotPasswordEntryFragment") { r, a -> r.showInitialStep(a, LOGIN) },
        forgotPassword("ForgotPasswordPrivilegedUserFragment") { r, a -> r.showPrivilegedUserStep(a, LOGIN) },
        forgotPassword("ForgotPasswordUsernameFragment") { r, a -> r.showUsernameStep(a, LOGIN, resetAccount) },
        forgotPassword("ForgotPasswordConfirmationFragment") { r, a -> r.showConfirmationStep(a, LOGIN, resetAccount, "viewer") },
        forgotPassword("PasswordResetCompletionFragment") { r, a ->
            r.showPasswordResetCompletionStep(a, LOGIN, "viewer", "https://img.example/v.png", "reset-token")
        },
        forgotPassword("ContactSupportFragment") { r, a -> r.showContactSupport(a) },
        Screen(SettingsActivity::class.java) { ChangePasswordFragment() },
        Screen(SettingsActivity::class.java) { PasswordConfirmationFragment().apply { arguments = bundleOf("medium" to "sms") } },
        twoFactor("TwoFactorAuthenticationEnable") { r, a -> r.showEnableTwoFactorAuthenticationEducation(a) },
        twoFactor("EnableTwoFactorAuthFragmentTag") { r, a -> r.showEnableTwoFactorAuthentication(a) },
        twoFactor("EnableTwoFactorAuthSuccessFragmentTag") { r, a -> r.showEnableTwoFactorAuthenticationSuccess(a) },
        twoFactor("VerifyTwoFactorAuthFragmentTag") { r, a -> r.showVerifyTwoFactorAuthentication(a, "+15555550100", false) },
        Screen(SettingsActivity::class.java) { EmailModificationFragment() },
        Screen(SettingsActivity::class.java) { EmailUnverifiedFragment() },
        Screen(SettingsActivity::class.java) { EmailVerifiedFragment() },
        Screen(SettingsActivity::class.java) { EmailVerifiedSuccessfullyFragment() },
        Screen(SettingsActivity::class.java) { VerifyEmailFragment().apply { arguments = bundleOf(DESTINATION to SETTINGS) } },
        Screen(SettingsActivity::class.java) {
            ChangeEmailDialogFragment().apply { arguments = bundleOf(DESTINATION to SETTINGS, "shouldGoBackToEmailVerifyScreen" to true) }
        },
        Screen(SettingsActivity::class.java) { SubscriptionListFragment() },
        Screen(MainActivity::class.java) { VerifyAccountDialogFragment().apply { arguments = bundleOf(DESTINATION to SETTINGS) } },
        Screen(MainActivity::class.java) { AddEmailUpsellDialogFragment().apply { arguments = bundleOf("fromBranchLink" to false) } },
        Screen(MainActivity::class.java) { PhoneNumberSignUpFragment() },
        Screen(MainActivity::class.java) { a ->
            FragmentUtilWrapper().replaceFullScreenFragment(a, OnboardingFragment().apply { arguments = Bundle() }, OnboardingFragment.TAG)
            a.supportFragmentManager.run { executePendingTransactions(); findFragmentByTag(OnboardingFragment.TAG)!! }
        },
        Screen(MainActivity::class.java) { a ->
            UserEducationRouterImpl(FragmentUtilWrapper()) { UserEducationDialogConfigMap(emptyMap()) }
                .showUserEducationDialog(a, UserEducationType.FOLLOWING, null)!!.also { a.supportFragmentManager.executePendingTransactions() }
        },
        Screen(MainActivity::class.java) {
            FireflyOnboardingDialogFragment.createFragment(NavigationDestination.FireflyOnboardingDialog(FeedLocation.DISCOVER_LIVE))
        },
        Screen(MainActivity::class.java) { BitsPurchaseDialogFragment.create(1, BitsPurchaseScreen.BITS_PICKER, "Get Bits", NO_CHAT) },
        Screen(MainActivity::class.java) {
            SubscriptionPagerDialogFragment.create(channel, SubscriptionPageType.SubscribePageType, SubscribeButtonTrackingMetadata(),
                SubscriptionScreen.CHAT_USER_DIALOG, NO_CHAT)
        },
        Screen(MainActivity::class.java) {
            SubscriptionProductDialogFragment.create(1, "Streamer", SubscriptionScreen.CHAT_USER_DIALOG, SubscriptionProductDialogConfig.WithinSettings)
        },
        Screen(MainActivity::class.java) {
            SubscriptionProductFragment().apply { arguments = SubscriptionProductFragment.createArgs(1, "Streamer", SubscriptionScreen.CHAT_USER_DIALOG) }
        },
        Screen(MainActivity::class.java) {
            SubscriptionWebViewFragment().apply {
                arguments = bundleOf("url" to "https://www.example.com/subs/streamer", "channelId" to 1, "channelName" to "streamer")
            }
        },
        giftDialog(StandardGiftSubscriptionDialogFragment()),
        giftDialog(MeowStandardGiftSubscriptionDialogFragment()),
        Screen(MainActivity::class.java) {
            TurboSubscriptionFragment().apply { arguments = bundleOf("turboPurchaseScreen" to TurboPurchaseScreen.SUBSCRIPTION_MANAGEMENT) }
        },
        Screen(MainActivity::class.java) { TurboSubscriptionDialogFragment.create(TurboPurchaseScreen.THEATRE_UPSELL) },
        Screen(MainActivity::class.java) {
            PostalCodeCaptureDialogFragment().apply { arguments = bundleOf("commerceProductType" to CommerceProductType.Subscriptions) }
        },
        Screen(MainActivity::class.java) {
            PriceIncreaseNoticeBottomSheetFragment.create(
                arrayOf(PriceIncreaseNoticeParcelableSubs(null, "Streamer", null, 1, "cursor")),
                arrayOf(PriceChangeNoticeSubHeader(1, "$4.99", "$5.99"))
            )
        },
        Screen(MainActivity::class.java) {
            MatureContentDisclosureBottomSheetFragment.create("streamer", listOf("Gambling"), MatureContentViewerTrackingModel(1, null, null, category = null))
        },
        Screen(MainActivity::class.java) { MatureTagSelectionDialogFragment() },
        Screen(MainActivity::class.java) { CommerceDebugDialogFragment() },
        Screen(PrimeLinkingActivity::class.java) { a -> a.supportFragmentManager.findFragmentByTag("PrimeLinkingLoginFragment")!! },
        Screen(PrimeLinkingActivity::class.java) {
            PrimeLinkingErrorFragment().apply { arguments = bundleOf("SerializableErrorStateType" to PrimeLinkingErrorType.LoginError) }
        },
        Screen(PrimeLinkingActivity::class.java) { PrimeLinkingProgressFragment().apply { arguments = bundleOf("StringAmazonAccessToken" to "token") } },
        Screen(PrimeLinkingActivity::class.java) { PrimeLinkingSubscribeFragment().apply { arguments = PrimeLinkingSubscribeFragment.createArgs(true) } },
    )

    private val resetAccount = PasswordResetAccount(AccountType.Email, "viewer@mail.example")
    private val channel = SubscriptionChannelModel(1, "streamer", "Streamer")

    /** A forgot-password step shown on the login screen through its router, as the login presenter starts it. */
    private fun forgotPassword(tag: String, show: (ForgotPasswordRouter, FragmentActivity) -> Unit) = Screen(LoginActivity::class.java) { a ->
        show(ForgotPasswordRouter(FragmentUtilWrapper()), a)
        a.supportFragmentManager.run { executePendingTransactions(); findFragmentByTag(tag)!! }
    }

    /** A two-factor step shown in settings through its router. */
    private fun twoFactor(tag: String, show: (TwoFactorAuthRouterImpl, FragmentActivity) -> Unit) = Screen(SettingsActivity::class.java) { a ->
        show(TwoFactorAuthRouterImpl(FragmentUtilWrapper()), a)
        a.supportFragmentManager.run { executePendingTransactions(); findFragmentByTag(tag)!! }
    }

    /** A gift subscription sheet with the arguments the subscription router gives it. */
    private fun giftDialog(dialog: Fragment) = Screen(MainActivity::class.java) {
        dialog.apply { arguments = bundleOf("channelId" to 1, "loginUsername" to "streamer", "displayName" to "Streamer") }
    }

    private companion object {
        val LOGIN = ForgotPasswordRouter.PostConfirmationDestination.Login
        const val DESTINATION = "verifyAccountDestination"
        val SETTINGS = EmailRouter.PostVerifyAccountDestination.Settings
        val NO_CHAT = ChatModeMetadata.NoChat
    }

    /** The account is process-wide (the manager's shared copy): the next test starts signed out. */
    @After
    fun signOut() {
        TwitchAccountManager(RuntimeEnvironment.getApplication()).clear()
    }

    @Test
    fun eachScreenShowsInItsHost() {
        val app = RuntimeEnvironment.getApplication()
        AppStart.installProviders(app)
        TwitchAccountManager(app).apply {
            authToken = "token"
            updateWithUserModel(UserModel(id = 1, name = "viewer", displayName = "Viewer"))
        }
        val hosts = mutableMapOf<Class<*>, FragmentActivity>()
        val failures = mutableListOf<String>()
        for (screen in screens) {
            var name = screen.host.simpleName
            try {
                val activity = hosts.getOrPut(screen.host) { Robolectric.buildActivity(screen.host).setup().get() }
                val fragment = screen.show(activity)
                name = fragment.javaClass.name
                if (!fragment.isAdded) {
                    if (fragment is DialogFragment) {
                        fragment.show(activity.supportFragmentManager, name)
                    } else {
                        FragmentUtilWrapper().addOrRecreateFragment(activity, fragment, name, fragment.arguments)
                    }
                }
                ShadowLooper.idleMainLooper()
                check(fragment.isAdded) { "not shown" }
            } catch (e: Throwable) {
                failures += "$name: $e"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
