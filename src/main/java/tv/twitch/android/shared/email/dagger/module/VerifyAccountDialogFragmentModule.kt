package tv.twitch.android.shared.email.dagger.module

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.shared.email.verifyemail.VerifyAccountDialogFragment

@Module
class VerifyAccountDialogFragmentModule {
    @Provides
    fun provideArgs(fragment: VerifyAccountDialogFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }

    @Provides
    fun provideDialogFragment(fragment: VerifyAccountDialogFragment): DialogDismissDelegate = fragment

    /**
     * The dialog thanks the user with a toast; it has no success screen of its own.
     */
    @Provides
    @Named(value = "shouldShowVerifyEmailSuccessfulScreen")
    fun provideShouldShowVerifyEmailSuccessfulScreen(): Boolean = false
}
