/*
 * Shows the email upsell, verification and status screens. The verification dialog is told where
 * to go afterwards through PostVerifyAccountDestination.
 */
package tv.twitch.android.routing.routers

import androidx.fragment.app.FragmentActivity

interface EmailRouter {
    fun showEmailUpsell( activity: FragmentActivity, fromBranchLink: Boolean = false, channelName: String? = null )
    /**
     * Only activity and destination are required; the verify and branch-link flags default to
     * false, and the channel name and email default to null.
     */
    fun showVerifyEmailDialog( activity: FragmentActivity, destination: EmailRouter.PostVerifyAccountDestination, makeEmailVerify: Boolean = false, fromBranchLink: Boolean = false, channelName: String? = null, email: String? = null )
    fun showEmailVerifiedScreen(activity: FragmentActivity)
    fun showEmailModificationScreen(activity: FragmentActivity)
    fun showEmailUnverifiedScreen(activity: FragmentActivity)

    /** Where the user is taken once the account is verified. */
    enum class PostVerifyAccountDestination {
        ChatInputBox,
        Discover,
        HomePage,
        Onboarding,
        Settings,
        Whisper
    }
}
