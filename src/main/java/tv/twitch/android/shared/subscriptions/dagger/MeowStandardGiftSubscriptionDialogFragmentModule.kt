/*
 * Turns the gift dialog fragment's argument Bundle into qualified Dagger bindings. provideArgs
 * supplies the Bundle, and the other three providers read from it. Both name providers throw
 * IllegalStateException at injection time when their string is absent.
 */
package tv.twitch.android.shared.subscriptions.dagger

import android.os.Bundle

import dagger.Module
import dagger.Provides

import javax.inject.Named

import tv.twitch.android.shared.subscriptions.gift.meow.single_gifting.MeowStandardGiftSubscriptionDialogFragment

@Module
class MeowStandardGiftSubscriptionDialogFragmentModule {
    @Provides
    @Named("channelId")
    fun provideChannelId(args: Bundle): Int {
        // Bundle.getInt returns 0 when "channelId" is missing, so a missing id raises no error
        // here.
        return args.getInt("channelId")
    }

    @Provides
    @Named("recipientDisplayName")
    fun provideRecipientDisplayName(args: Bundle): String {
        return args.getString("displayName")
            ?: throw IllegalStateException("Trying to show a MeowStandardeGiftSubscriptionDialogFragment with no recipient")
    }

    @Provides
    @Named("recipientUsername")
    fun provideRecipientUsername(args: Bundle): String {
        return args.getString("loginUsername")
            ?: throw IllegalStateException("Trying to show a MeowStandardGiftSubscriptionDialogFragment with no recipient")
    }

    @Provides
    fun provideArgs(fragment: MeowStandardGiftSubscriptionDialogFragment): Bundle {
        // A fragment with no arguments gets an empty Bundle, which yields channelId 0 and makes
        // both name providers throw.
        return fragment.arguments ?: Bundle()
    }
}
