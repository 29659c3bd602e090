/*
 * Supplies the change-email dialog's dependencies from the fragment: its arguments Bundle, or an
 * empty one when none were set, and the fragment as its DialogDismissDelegate. It also provides
 * two named values read from that Bundle.
 */
package tv.twitch.android.shared.email.dagger.module

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.routing.routers.EmailRouter
import tv.twitch.android.shared.email.emailmodification.ChangeEmailDialogFragment

@Module
class ChangeEmailDialogFragmentModule {
    @Provides
    fun provideArgs(fragment: ChangeEmailDialogFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }

    /**
     * Throws when the argument is missing or has another type, so a caller that omits the
     * destination fails when this binding is injected.
     */
    @Provides
    @Named(value = "verifyAccountDestination")
    fun provideVerifyAccountDestination(args: Bundle) =
        args.getSerializable("verifyAccountDestination") as? EmailRouter.PostVerifyAccountDestination
            ?: throw IllegalStateException("Missing PostVerifyAccountDestination")

    /**
     * Yields false when the key is absent.
     */
    @Provides
    @Named(value = "shouldGoBackToEmailVerifyScreen")
    fun provideShouldBackToEmailVerifyScreenWhenBackPressed(args: Bundle) =
        args.getBoolean("shouldGoBackToEmailVerifyScreen", false)

    @Provides
    fun provideDialogDismissDelegate(fragment: ChangeEmailDialogFragment): DialogDismissDelegate = fragment
}
