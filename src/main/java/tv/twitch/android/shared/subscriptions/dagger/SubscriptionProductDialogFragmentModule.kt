/*
 * Wires the subscription product dialog with a fixed "sub_dialog" screen name and with channel id,
 * name and SubscriptionScreen read from the fragment's arguments. Its view config is chosen by the
 * device Experience. Missing arguments throw IllegalArgumentException when injected.
 */
package tv.twitch.android.shared.subscriptions.dagger

import android.os.Bundle
import android.os.Parcelable

import dagger.Module
import dagger.Provides

import javax.inject.Named

import tv.twitch.android.app.core.Experience
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductDialogFragment
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductViewDelegate

@Module
class SubscriptionProductDialogFragmentModule {
    @Provides
    @Named("screenName")
    fun provideScreenName(): String = "sub_dialog"

    @Provides
    @Named("channelId")
    fun provideChannelId(arguments: Bundle): Int {
        require(arguments.containsKey("channelId")) { "SubscriptionProductFragment requires channelId" }
        return arguments.getInt("channelId")
    }

    @Provides
    @Named("displayName")
    fun provideChannelDisplayName(arguments: Bundle): String =
            requireNotNull(arguments.getString("channelName")) { "SubscriptionProductFragment requires channel name" }

    @Provides
    fun provideSubscriptionScreen(arguments: Bundle): SubscriptionScreen {
        require(arguments.containsKey("subscriptionScreen")) { "SubscriptionProductFragment requires SubscriptionScreen" }
        // The key check only covers absence; a value that is not a SubscriptionScreen throws
        // ClassCastException here.
        return arguments.getParcelable<Parcelable>("subscriptionScreen") as SubscriptionScreen
    }

    @Provides
    fun provideArgs(fragment: SubscriptionProductDialogFragment): Bundle {
        // No arguments means an empty Bundle, so each argument provider then throws.
        return fragment.arguments ?: Bundle()
    }

    @Provides
    fun provideSubscriptionViewDelegateConfig(experience: Experience): SubscriptionProductViewDelegate.Config {
        // Phones get Fullscreen and other devices get Windowed, both built with true.
        return if (experience.isPhone()) {
            SubscriptionProductViewDelegate.Config.Fullscreen(true)
        } else {
            SubscriptionProductViewDelegate.Config.Windowed(true)
        }
    }
}
