/*
 * Exposes the standard gift dialog's arguments to injection; every provider except provideArgs
 * reads the Bundle that provideArgs returns from the fragment.
 */
package tv.twitch.android.shared.subscriptions.dagger

import android.os.Bundle

import dagger.Module
import dagger.Provides

import javax.inject.Named

import tv.twitch.android.shared.subscriptions.gift.StandardGiftSubscriptionDialogFragment

@Module
class StandardGiftSubscriptionDialogFragmentModule {
    @Provides
    @Named("channelId")
    fun provideChannelId(args: Bundle): Int {
        // An absent key gives 0, not an exception.
        return args.getInt("channelId")
    }

    @Provides
    @Named("recipientDisplayName")
    fun provideRecipientDisplayName(args: Bundle): String {
        // The "recipientDisplayName" binding comes from the "displayName" key, and
        // "recipientUsername" comes from "loginUsername"; a missing or null string throws
        // IllegalStateException.
        return args.getString("displayName")
            ?: throw IllegalStateException("Trying to show a StandardGiftSubscriptionDialogFragment with no recipient")
    }

    @Provides
    @Named("recipientUsername")
    fun provideRecipientUsername(args: Bundle): String {
        return args.getString("loginUsername")
            ?: throw IllegalStateException("Trying to show a StandardGiftSubscriptionDialogFragment with no recipient")
    }

    @Provides
    fun provideArgs(fragment: StandardGiftSubscriptionDialogFragment): Bundle {
        return fragment.arguments ?: Bundle()
    }
}
