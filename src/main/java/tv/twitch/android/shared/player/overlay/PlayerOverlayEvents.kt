/*
 * Defines the closed set of actions the player overlay can emit. Most are singletons with no data,
 * while Subscribe, ChangeOrientation and Chromecast carry values that a receiver reads. Because
 * the class is sealed, a `when` over these events can cover every case without an else branch.
 */
package tv.twitch.android.shared.player.overlay

import tv.twitch.android.models.subscriptions.SubscribeButtonTrackingMetadata
import tv.twitch.android.models.subscriptions.SubscriptionPageType

sealed class PlayerOverlayEvents {
    object Share : PlayerOverlayEvents()

    object Back : PlayerOverlayEvents()

    object StreamSelector : PlayerOverlayEvents()

    object Settings : PlayerOverlayEvents()

    /**
     * Value equality is written out by hand here: both properties have private setters, and
     * nothing shown changes them after construction, so equals and hashCode stay stable once an
     * event exists.
     */
    class Subscribe(
        pageType: SubscriptionPageType,
        subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata
    ) : PlayerOverlayEvents() {
        var pageType: SubscriptionPageType = pageType
            private set

        var subscribeButtonTrackingMetadata: SubscribeButtonTrackingMetadata = subscribeButtonTrackingMetadata
            private set

        /**
         * Two Subscribe events are equal when both pageType and the tracking metadata are equal by
         * their own equals, which matches the two fields hashCode combines.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Subscribe) return false
            if (pageType != other.pageType) return false
            return subscribeButtonTrackingMetadata == other.subscribeButtonTrackingMetadata
        }

        /**
         * Both properties are set at construction, so equals, hashCode and toString can always read
         * them.
         */
        override fun hashCode(): Int =
            pageType.hashCode() * 31 + subscribeButtonTrackingMetadata.hashCode()

        /**
         * Uses the same Name(field=value) shape as the data classes in this hierarchy.
         */
        override fun toString(): String =
            "Subscribe(pageType=$pageType, subscribeButtonTrackingMetadata=$subscribeButtonTrackingMetadata)"
    }

    object Refresh : PlayerOverlayEvents()

    object ShowChat : PlayerOverlayEvents()

    object ExpandVideo : PlayerOverlayEvents()

    /**
     * Equality comes from isLandscape alone, so two ChangeOrientation(true) events compare equal.
     */
    data class ChangeOrientation(
        val isLandscape: Boolean
    ) : PlayerOverlayEvents()

    data class Chromecast(
        val isConnected: Boolean
    ) : PlayerOverlayEvents()

    object VideoExpandedUpdated : PlayerOverlayEvents()

    object VideoDebugInfo : PlayerOverlayEvents()

    object ChatVisibilityUpdated : PlayerOverlayEvents()

    object CreateClip : PlayerOverlayEvents()

    object PlayerModeToggle : PlayerOverlayEvents()

    object ViewCount : PlayerOverlayEvents()
}
