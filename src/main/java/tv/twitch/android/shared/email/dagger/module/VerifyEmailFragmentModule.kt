/*
 * Supplies the verify-email screen's bindings from the fragment itself: its argument Bundle, the
 * fragment as DialogDismissDelegate, and the named success-screen flag.
 */
package tv.twitch.android.shared.email.dagger.module

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.shared.email.verifyemail.VerifyEmailFragment

@Module
class VerifyEmailFragmentModule {
    @Provides
    fun provideArgs(fragment: VerifyEmailFragment): Bundle {
        // A fragment created without arguments yields a new empty Bundle, so whatever injects the
        // Bundle never gets null.
        return fragment.arguments ?: Bundle()
    }

    @Provides
    fun provideDialogDismissDelegate(fragment: VerifyEmailFragment): DialogDismissDelegate = fragment

    /**
     * The full-screen flow ends on the verified-successfully screen rather than a toast.
     */
    @Provides
    @Named(value = "shouldShowVerifyEmailSuccessfulScreen")
    fun provideShouldShowVerifyEmailSuccessfulScreen(): Boolean = true
}
