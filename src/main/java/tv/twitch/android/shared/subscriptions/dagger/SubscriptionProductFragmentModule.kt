/*
 * Wires the non-dialog subscription product fragment with the same argument lookups as the dialog
 * module. It differs in using the screen name "settings_sub_detail" and view configs built with
 * false. The Bundle-backed providers read what provideArgs returns and reject missing keys with
 * IllegalArgumentException.
 */
package tv.twitch.android.shared.subscriptions.dagger

import android.os.Bundle
import android.os.Parcelable

import dagger.Module
import dagger.Provides

import javax.inject.Named

import tv.twitch.android.app.core.Experience
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductFragment
import tv.twitch.android.shared.subscriptions.iap.SubscriptionProductViewDelegate

@Module
class SubscriptionProductFragmentModule {
    @Provides
    @Named("screenName")
    fun provideScreenName(): String = "settings_sub_detail"

    @Provides
    @Named("channelId")
    fun provideChannelId(arguments: Bundle): Int {
        // require guards against getInt's silent 0 for a missing key.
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
        return arguments.getParcelable<Parcelable>("subscriptionScreen") as SubscriptionScreen
    }

    @Provides
    fun provideArgs(fragment: SubscriptionProductFragment): Bundle {
        // Falls back to an empty Bundle, which turns missing arguments into the require failures
        // above.
        return fragment.arguments ?: Bundle()
    }

    @Provides
    fun provideSubscriptionViewDelegateConfig(experience: Experience): SubscriptionProductViewDelegate.Config {
        return if (experience.isPhone()) {
            // Layout follows the device: Fullscreen(false) on phones, Windowed(false) elsewhere.
            SubscriptionProductViewDelegate.Config.Fullscreen(false)
        } else {
            SubscriptionProductViewDelegate.Config.Windowed(false)
        }
    }
}
