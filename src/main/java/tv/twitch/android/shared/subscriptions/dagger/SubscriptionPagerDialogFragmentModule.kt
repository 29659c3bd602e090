/*
 * Supplies the subscription pager dialog's dependencies: the dialog-specific pager parent, a fixed
 * screen name, fixed highlight and landscape settings, and values read from the fragment's
 * argument Bundle. Each Bundle-based provider checks its key before reading and fails with
 * IllegalArgumentException when the key is absent. The casts after those checks then fail if the
 * stored value has the wrong type, except for the tracking metadata, which falls back to a
 * default.
 */
package tv.twitch.android.shared.subscriptions.dagger

import android.os.Bundle
import android.os.Parcelable

import dagger.Module
import dagger.Provides

import javax.inject.Named

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.data.source.EmptyDataProvider
import tv.twitch.android.models.commerce.SubscriptionScreen
import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionPageType
import tv.twitch.android.shared.one.chat.pub.ChatModeMetadata
import tv.twitch.android.shared.subscriptions.iap.SubscriptionPagerDialogFragment
import tv.twitch.android.shared.subscriptions.pager.parent.DialogSubscriptionPagerParent
import tv.twitch.android.shared.subscriptions.pager.parent.SubscriptionPagerParent
import tv.twitch.android.shared.theatre.data.pub.model.TheatreCommunityHighlightState

@Module
class SubscriptionPagerDialogFragmentModule {
    @Provides
    fun provideSubscriptionPagerParent(dialogParent: DialogSubscriptionPagerParent): SubscriptionPagerParent = dialogParent

    @Provides
    @Named("screenName")
    fun provideScreenName(): String = "sub_pager_dialog"

    @Provides
    @Named("channelId")
    fun provideChannelId(arguments: Bundle): Int {
        // Without this check, getInt would turn a missing id into 0.
        require(arguments.containsKey("channelId")) { "SubscriptionPagerDialogFragment requires channelId" }
        return arguments.getInt("channelId")
    }

    @Provides
    @Named("channelName")
    fun provideChannelName(arguments: Bundle): String =
        requireNotNull(arguments.getString("channelName")) { "SubscriptionPagerDialogFragment requires channel name" }

    @Provides
    @Named("displayName")
    fun provideChannelDisplayName(arguments: Bundle): String =
        requireNotNull(arguments.getString("displayName")) { "SubscriptionPagerDialogFragment requires channel display name" }

    @Provides
    fun provideSubscriptionPageType(arguments: Bundle): SubscriptionPageType {
        require(arguments.containsKey("subscriptionPage")) { "SubscriptionPagerDialogFragment requires SubscriptionPageType" }
        // The hard cast throws ClassCastException when the serialized value is not a
        // SubscriptionPageType, and it also fails on a stored null.
        return arguments.getSerializable("subscriptionPage") as SubscriptionPageType
    }

    @Provides
    fun provideSubscriptionScreen(arguments: Bundle): SubscriptionScreen {
        require(arguments.containsKey("subscriptionScreen")) { "SubscriptionPagerDialogFragment requires SubscriptionScreen" }
        return arguments.getParcelable<Parcelable>("subscriptionScreen") as SubscriptionScreen
    }

    @Provides
    fun provideSubscribeButtonTrackingMetadata(arguments: Bundle): SubscribeButtonTrackingMetadata {
        require(arguments.containsKey("subscribeButtonTrackingMetadata")) { "SubscriptionPagerDialogFragment requires SubscriptionScreen" }
        val subscribeButtonTrackingMetadata = arguments.getParcelable<Parcelable>("subscribeButtonTrackingMetadata")

        // Unlike the other parcelables here, a null or differently typed value does not throw: it
        // falls back to a default-constructed SubscribeButtonTrackingMetadata, though the key
        // itself must still be present.
        return subscribeButtonTrackingMetadata as? SubscribeButtonTrackingMetadata ?: SubscribeButtonTrackingMetadata()
    }

    @Provides
    fun provideChatModeMetadata(arguments: Bundle): ChatModeMetadata {
        require(arguments.containsKey("parcelableChatModeMetadata")) { "SubscriptionPagerDialogFragment requires chatmodemetadata" }
        // Passing the key check is not enough: a null or non-ChatModeMetadata value stored under
        // the key makes this cast fail.
        return arguments.getParcelable<Parcelable>("parcelableChatModeMetadata") as ChatModeMetadata
    }

    @Provides
    fun provideArgs(fragment: SubscriptionPagerDialogFragment): Bundle = fragment.arguments ?: Bundle()

    @Provides
    fun providesTheatreCommunityHighlightStateProvider(): DataProvider<TheatreCommunityHighlightState> = EmptyDataProvider()

    @Provides
    @Named("OverlaySubscriptionExperienceInLandscapeSupported")
    fun providesOverlaySubscriptionExperienceInLandscapeSupported(): Boolean = false
}
