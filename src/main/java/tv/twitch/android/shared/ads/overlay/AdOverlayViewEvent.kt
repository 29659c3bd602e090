/*
 * Defines the only overlay event, a learn-more tap.
 */
package tv.twitch.android.shared.ads.overlay

import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent

sealed class AdOverlayViewEvent : ViewDelegateEvent {
    object OnLearnMoreClicked : AdOverlayViewEvent()
}
