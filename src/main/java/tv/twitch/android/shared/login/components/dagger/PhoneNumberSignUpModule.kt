/*
 * Binds the phone-number sign-up fragment as the DialogDismissDelegate, so code injected with that
 * type receives the fragment itself.
 */
package tv.twitch.android.shared.login.components.dagger

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.shared.login.components.phonenumber.PhoneNumberSignUpFragment

@Module
class PhoneNumberSignUpModule {
    @Provides
    fun provideDialogFragment(fragment: PhoneNumberSignUpFragment): DialogDismissDelegate {
        return fragment
    }
}
