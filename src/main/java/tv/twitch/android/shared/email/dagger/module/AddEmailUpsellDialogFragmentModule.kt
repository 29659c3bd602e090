/*
 * Supplies the add-email upsell dialog's dependencies from the fragment itself. It provides the
 * fragment's arguments Bundle, or an empty one when none were set, and the fragment as its
 * DialogDismissDelegate. It also provides the named channelName and fromBranchLink values, both
 * read from that Bundle.
 */
package tv.twitch.android.shared.email.dagger.module

import android.os.Bundle
import dagger.Module
import dagger.Provides
import javax.inject.Named
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.shared.email.addemailupsell.AddEmailUpsellDialogFragment

@Module
class AddEmailUpsellDialogFragmentModule {
    @Provides
    fun provideArgs(fragment: AddEmailUpsellDialogFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }

    @Provides
    fun provideDialogFragment(fragment: AddEmailUpsellDialogFragment): DialogDismissDelegate {
        return fragment
    }


    @Provides
    @Named(value = "channelName")
    fun provideSkippableOnboardingChannelName(args: Bundle): String? {
        // Yields null when the argument was not passed.
        return args.getString("channelName")
    }

    @Provides
    @Named(value = "fromBranchLink")
    fun provideIsFromBranchLink(args: Bundle): Boolean {
        // Yields false when the key is absent.
        return args.getBoolean("fromBranchLink", false)
    }

}
