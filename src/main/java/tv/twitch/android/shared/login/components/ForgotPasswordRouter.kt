/*
 * Moves the user between the screens of the forgot-password flow through the fragment router. Each
 * step is added under a tag equal to its fragment class name, with its inputs packed into a
 * Bundle. Every step except contact support carries the PostConfirmationDestination, so later
 * screens know where the flow should end. The confirmation and completion steps first pop back to
 * the entry screen's tag, inclusive, and only then add their fragment, so earlier steps are not
 * left beneath them. The entry and privileged-user steps use addOrRecreateFragment, while the
 * other steps use addOrReturnToFragment.
 */
package tv.twitch.android.shared.login.components

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import javax.inject.Inject
import javax.inject.Singleton
import tv.twitch.android.routing.routers.IFragmentRouter
import tv.twitch.android.shared.login.components.contactsupport.ContactSupportFragment
import tv.twitch.android.shared.login.components.forgotpassword.confirmation.ForgotPasswordConfirmationFragment
import tv.twitch.android.shared.login.components.forgotpassword.entry.ForgotPasswordEntryFragment
import tv.twitch.android.shared.login.components.forgotpassword.priviledgeduser.ForgotPasswordPrivilegedUserFragment
import tv.twitch.android.shared.login.components.forgotpassword.username.ForgotPasswordUsernameFragment
import tv.twitch.android.shared.login.components.models.PasswordResetAccount
import tv.twitch.android.shared.login.components.passwordreset.PasswordResetCompletionFragment

/**
 * Keeps no state of its own beyond the injected fragment router.
 */
@Singleton
class ForgotPasswordRouter @Inject constructor(
    private val fragmentRouter: IFragmentRouter
) {
    /**
     * Where the flow should go once the user finishes; it is stored in each step's Bundle as a
     * Serializable under the forgotPasswordDestination key.
     */
    enum class PostConfirmationDestination {
        Login,
        MainSettings
    }

    /**
     * The isPrivileged flag defaults to false and is the only argument passed to the support
     * screen.
     */
    fun showContactSupport(activity: FragmentActivity, privilegedUser: Boolean = false) {
        fragmentRouter.addOrReturnToFragment(
            activity,
            ContactSupportFragment(),
            "ContactSupportFragment",
            Bundle().apply { putBoolean("isPrivileged", privilegedUser) }
        )
    }

    /**
     * Starts the flow; unlike the later steps, it goes through addOrRecreateFragment.
     */
    fun showInitialStep(activity: FragmentActivity, destination: PostConfirmationDestination) {
        fragmentRouter.addOrRecreateFragment(
                activity,
                ForgotPasswordEntryFragment(),
                "ForgotPasswordEntryFragment",
                Bundle().apply {
                    putSerializable("forgotPasswordDestination", destination)
                }
        )
    }

    fun showUsernameStep(
        activity: FragmentActivity,
        destination: PostConfirmationDestination,
        passwordResetAccount: PasswordResetAccount
    ) {
        fragmentRouter.addOrReturnToFragment(
            activity,
            ForgotPasswordUsernameFragment(),
            "ForgotPasswordUsernameFragment",
            Bundle().apply {
                putParcelable("passwordResetAccount", passwordResetAccount)
                putSerializable("forgotPasswordDestination", destination)
            }
        )
    }

    /**
     * Pops the username step and everything above it, so this tag must stay equal to the one used
     * in showUsernameStep.
     */
    fun popUsernameStep(activity: FragmentActivity) {
        fragmentRouter.popBackStackToTagInclusive(activity, "ForgotPasswordUsernameFragment")
    }

    fun showConfirmationStep(
        activity: FragmentActivity,
        destination: PostConfirmationDestination,
        passwordResetAccount: PasswordResetAccount,
        userLogin: String? = null
    ) {
        // Pops through the entry tag before the add, so the entry screen and any steps after it,
        // such as the username step, are removed from the back stack first.
        fragmentRouter.popBackStackToTagInclusive(activity, "ForgotPasswordEntryFragment")
        fragmentRouter.addOrReturnToFragment(
            activity,
            ForgotPasswordConfirmationFragment(),
            "ForgotPasswordConfirmationFragment",
            Bundle().apply {
                putParcelable("passwordResetAccount", passwordResetAccount)
                // userLogin defaults to null, and the null is stored under the user key as is.
                putString("user", userLogin)
                putSerializable("forgotPasswordDestination", destination)
            }
        )
    }

    fun showPasswordResetCompletionStep(
        activity: FragmentActivity,
        destination: PostConfirmationDestination,
        username: String,
        userProfileImageUrl: String,
        passwordResetToken: String
    ) {
        // Same pop-then-add order as the confirmation step, so the back stack holds no earlier
        // forgot-password steps.
        fragmentRouter.popBackStackToTagInclusive(activity, "ForgotPasswordEntryFragment")
        fragmentRouter.addOrReturnToFragment(
            activity,
            PasswordResetCompletionFragment(),
            "PasswordResetCompletionFragment",
            Bundle().apply {
                putString("user", username)
                putString("profileImageUrl", userProfileImageUrl)
                putString("passwordResetToken", passwordResetToken)
                putSerializable("forgotPasswordDestination", destination)
            }
        )
    }

    /**
     * Like the initial step, this uses addOrRecreateFragment and passes only the destination.
     */
    fun showPrivilegedUserStep(activity: FragmentActivity, destination: PostConfirmationDestination) {
        fragmentRouter.addOrRecreateFragment(
                activity,
                ForgotPasswordPrivilegedUserFragment(),
                "ForgotPasswordPrivilegedUserFragment",
                Bundle().apply {
                    putSerializable("forgotPasswordDestination", destination)
                }
        )
    }
}
