/*
 * Gives the contact support screen its fragment arguments and a privileged flag read from them.
 */
package tv.twitch.android.shared.login.components.dagger

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.shared.login.components.contactsupport.ContactSupportFragment

@Module
class ContactSupportFragmentModule {
    @Provides
    fun provideArgs(fragment: ContactSupportFragment): Bundle {
        // Missing arguments give an empty bundle, so the flag lookup below still works and reads
        // false.
        return fragment.arguments ?: Bundle()
    }

    @Provides
    @Named(value = "isPrivileged")
    fun provideIsPrivileged(args: Bundle): Boolean {
        // ForgotPasswordRouter.showContactSupport puts the flag; without it the regular text shows.
        return args.getBoolean("isPrivileged")
    }
}
