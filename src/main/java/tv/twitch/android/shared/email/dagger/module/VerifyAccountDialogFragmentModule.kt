package tv.twitch.android.shared.email.dagger.module

import android.os.Bundle
import dagger.Module
import dagger.Provides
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
}
