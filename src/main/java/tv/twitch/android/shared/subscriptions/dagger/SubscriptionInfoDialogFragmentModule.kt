/*
 * Maps the subscription info dialog's arguments to named channel bindings, a Referrer and a view
 * config. The argument providers read the Bundle from provideArgs and throw
 * IllegalArgumentException when channel data is missing.
 */
package tv.twitch.android.shared.subscriptions.dagger

import android.os.Bundle

import dagger.Module
import dagger.Provides

import javax.inject.Named

import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductViewDelegate
import tv.twitch.android.shared.subscriptions.web.SubscriptionInfoDialog

@Module
class SubscriptionInfoDialogFragmentModule {
    @Provides
    @Named("channelId")
    fun provideChannelId(arguments: Bundle): Int {
        // Checking the key first matters because getInt would otherwise return 0 for an absent id.
        require(arguments.containsKey("channelId")) { "SubscriptionProductDialogFragment requires channelId" }
        return arguments.getInt("channelId")
    }

    @Provides
    @Named("channelName")
    fun provideChannelLogin(arguments: Bundle): String {
        return arguments.getString("channelName")
            ?: throw IllegalArgumentException("SubscriptionProductDialogFragment requires channel name")
    }

    @Provides
    @Named("displayName")
    fun provideChannelDisplayName(arguments: Bundle): String {
        return arguments.getString("displayName")
            ?: throw IllegalArgumentException("SubscriptionProductDialogFragment requires channel display name")
    }

    @Provides
    fun provideArgs(fragment: SubscriptionInfoDialog): Bundle {
        return fragment.arguments ?: Bundle()
    }

    @Provides
    fun provideReferrer(arguments: Bundle): SubscriptionInfoDialog.Referrer {
        // With no "referrer" entry, or a null one, getString returns "Default"; valueOf throws
        // IllegalArgumentException if the stored text names no Referrer constant.
        return SubscriptionInfoDialog.Referrer.valueOf(arguments.getString("referrer", "Default")!!)
    }

    @Provides
    fun provideSubscriptionViewDelegateConfig(): SubscriptionProductViewDelegate.Config {
        // Always Fullscreen(true), whatever the device.
        return SubscriptionProductViewDelegate.Config.Fullscreen(true)
    }
}
