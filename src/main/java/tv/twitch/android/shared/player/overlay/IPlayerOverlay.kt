/*
 * Contract for an overlay view delegate, so the controller can drive its chat button and lay it
 * out for a player mode, two containers, the ads CTA flag and the theatre ad state.
 */
package tv.twitch.android.shared.player.overlay

import android.view.ViewGroup
import tv.twitch.android.models.player.PlayerMode
import tv.twitch.android.shared.ads.pub.TheatreAdsState

interface IPlayerOverlay {

    fun setChatButtonState(isShowingChat: Boolean)

    fun setChatButtonVisible(chatButtonVisible: Boolean)

    fun layoutOverlayForState(
        shouldShowOverlay: Boolean,
        playerMode: PlayerMode,
        playerOverlayContainer: ViewGroup,
        nonVideoOverlayContainer: ViewGroup,
        adsOverlayCtaVisible: Boolean,
        theatreAdsState: TheatreAdsState
    )
}
