/*
 * Opens the email account screens and dialogs. Each method builds a new fragment, packs its
 * arguments into a Bundle under string keys, and hands it with a tag to the injected fragment
 * router. The verified, modification and unverified settings screens all use EMAIL_FRAGMENT_TAG,
 * so the replace methods swap one for another in that slot. showVerifyEmailSuccessfulScreen pops
 * back to that tag before adding the success screen, and onEmailVerificationDone later pops back
 * to the success screen's own tag. Of the methods here, only showVerifyEmailDialog calls the
 * verification API; the rest only navigate.
 */
package tv.twitch.android.shared.email.router

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import tv.twitch.android.core.user.TwitchAccountManager
import tv.twitch.android.routing.routers.EmailRouter
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.analytics.TimeProfiler
import tv.twitch.android.shared.email.addemailupsell.AddEmailUpsellDialogFragment
import tv.twitch.android.shared.email.api.AccountVerificationApi
import tv.twitch.android.shared.email.emailmodification.ChangeEmailDialogFragment
import tv.twitch.android.shared.email.emailmodification.EmailModificationFragment
import tv.twitch.android.shared.email.unverified.EmailUnverifiedFragment
import tv.twitch.android.shared.email.verified.EmailVerifiedFragment
import tv.twitch.android.shared.email.verified.EmailVerifiedSuccessfullyFragment
import tv.twitch.android.shared.email.verifyemail.VerifyAccountDialogFragment
import tv.twitch.android.shared.email.verifyemail.VerifyEmailFragment

/**
 * Keeps no state beyond the injected collaborators, so calls can come in any order.
 */
class EmailRouterImpl @Inject constructor(
    private val fragmentRouter: IFragmentRouter,
    private val timeProfiler: TimeProfiler,
    private val accountVerificationApi: AccountVerificationApi,
    private val twitchAccountManager: TwitchAccountManager
) : EmailRouter {
    override fun showEmailUpsell(
        activity: FragmentActivity,
        fromBranchLink: Boolean,
        channelName: String?
    ) {
        val fragment = AddEmailUpsellDialogFragment()
        // The "fromBranchLink" and "channelName" keys match those in showVerifyEmailDialog. A null
        // channelName is still stored under its key.
        val fragmentArgs = Bundle().apply {
            putBoolean("fromBranchLink", fromBranchLink)
            putString("channelName", channelName)
        }
        fragment.arguments = fragmentArgs
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            fragment,
            "AddEmailUpsellDialogFragment"
        )
    }

    override fun showVerifyEmailDialog(
        activity: FragmentActivity,
        destination: EmailRouter.PostVerifyAccountDestination,
        makeEmailVerify: Boolean,
        fromBranchLink: Boolean,
        channelName: String?,
        email: String?
    ) {
        // The request is sent only when makeEmailVerify is true, and before the dialog is shown.
        // For the email it uses the given value, then the account's stored email, then an empty
        // string if both are null.
        if (makeEmailVerify) {
            accountVerificationApi.requestAccountVerification(
                twitchAccountManager.userId.toString(),
                email ?: twitchAccountManager.email.orEmpty()
            )
        }
        // The timer starts before the dialog is built, so the timed span includes building and
        // showing it.
        timeProfiler.startTimer("page_loaded_account_verification")
        val fragmentArgs = Bundle().apply {
            // emailAddress is written only when email is non-null, so the dialog finds no key at
            // all rather than a null value. channelName, by contrast, is always put.
            email?.let { putString("emailAddress", email) }
            putSerializable(
                "verifyAccountDestination",
                destination
            )
            putBoolean("fromBranchLink", fromBranchLink)
            putString("channelName", channelName)
        }
        val fragment = VerifyAccountDialogFragment().apply { arguments = fragmentArgs }
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            fragment,
            "VerifyAccountDialogFragment"
        )
    }

    fun showVerifyEmailScreen(
        activity: FragmentActivity,
        email: String? = null
    ) {
        // This is added under its own tag, "VerifyEmailFragment", not the shared settings tag. So
        // it does not take the slot that replaceEmailModificationWithVerifyEmailScreen replaces.
        fragmentRouter.addOrRecreateFragment(
            activity,
            VerifyEmailFragment(),
            "VerifyEmailFragment",
            verifyEmailScreenBundle(email)
        )
    }

    fun onEmailVerificationDone(activity: FragmentActivity) {
        // This tag is the one showVerifyEmailSuccessfulScreen adds the success screen under.
        fragmentRouter.popBackStackToTagInclusive(
            activity,
            "EmailVerifiedSuccessfullyFragment"
        )
    }

    fun showVerifyEmailSuccessfulScreen(activity: FragmentActivity) {
        // The pop comes first so the settings screen under the shared tag is cleared before the
        // success screen is added under a separate tag.
        fragmentRouter.popBackStackToTagInclusive(activity, EMAIL_FRAGMENT_TAG)
        fragmentRouter.addOrRecreateFragment(
            activity,
            EmailVerifiedSuccessfullyFragment(),
            "EmailVerifiedSuccessfullyFragment",
            null
        )
    }

    /**
     * This and the next two methods all pass EMAIL_FRAGMENT_TAG, so whichever ran last owns that
     * slot for the replace and pop calls.
     */
    override fun showEmailVerifiedScreen(activity: FragmentActivity) {
        fragmentRouter.addOrRecreateFragment(
            activity,
            EmailVerifiedFragment(),
            EMAIL_FRAGMENT_TAG,
            null
        )
    }

    override fun showEmailModificationScreen(activity: FragmentActivity) {
        fragmentRouter.addOrRecreateFragment(
            activity,
            EmailModificationFragment(),
            EMAIL_FRAGMENT_TAG,
            null
        )
    }

    override fun showEmailUnverifiedScreen(activity: FragmentActivity) {
        fragmentRouter.addOrRecreateFragment(
            activity,
            EmailUnverifiedFragment(),
            EMAIL_FRAGMENT_TAG,
            null
        )
    }

    fun replaceEmailModificationWithVerifyEmailScreen(
        activity: FragmentActivity,
        email: String?
    ) {
        // The shared tag is passed twice: as the tag to replace and as the tag for the new
        // VerifyEmailFragment. This keeps it in the slot the other settings screens use.
        fragmentRouter.replaceOrRecreateFragment(
            activity,
            VerifyEmailFragment(),
            EMAIL_FRAGMENT_TAG,
            EMAIL_FRAGMENT_TAG,
            verifyEmailScreenBundle(email)
        )
    }

    fun replaceEmailVerifiedWithEmailModification(activity: FragmentActivity) {
        fragmentRouter.replaceOrRecreateFragment(
            activity,
            EmailModificationFragment(),
            EMAIL_FRAGMENT_TAG,
            EMAIL_FRAGMENT_TAG,
            null
        )
    }

    /**
     * This shows a dialog tagged "ChangeEmailFragment". shouldGoBackToEmailVerify travels under
     * the "shouldGoBackToEmailVerifyScreen" key for the dialog to read.
     */
    fun showChangeEmailDialog(
        activity: FragmentActivity,
        postDestination: EmailRouter.PostVerifyAccountDestination,
        shouldGoBackToEmailVerify: Boolean
    ) {
        val fragment = ChangeEmailDialogFragment()
        val args = Bundle().apply {
            putSerializable(
                "verifyAccountDestination",
                postDestination
            )
            putBoolean(
                "shouldGoBackToEmailVerifyScreen",
                shouldGoBackToEmailVerify
            )
        }
        fragment.arguments = args
        fragmentRouter.showDialogFragmentIfEmpty(
            activity,
            fragment,
            "ChangeEmailFragment"
        )
    }

    /**
     * Whatever the caller, the destination is always Settings. For example, a null email gives a
     * bundle holding only verifyAccountDestination = Settings.
     */
    private fun verifyEmailScreenBundle(email: String?): Bundle {
        val bundle = Bundle()
        email?.let { bundle.putString("emailAddress", it) }
        bundle.putSerializable(
            "verifyAccountDestination",
            EmailRouter.PostVerifyAccountDestination.Settings
        )
        return bundle
    }

    companion object {
        /**
         * Shared by every settings-slot screen and by the pop in showVerifyEmailSuccessfulScreen.
         */
        private const val EMAIL_FRAGMENT_TAG = "EMAIL_START_FRAGMENT_TAG"
    }
}
