/*
 * The chat overlay is either Visible, holding a view delegate and a nullable key, or Hidden.
 */
package tv.twitch.android.shared.theatre.data.pub.model

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate

sealed class TheatreChatOverlayState {
    data class Visible(val viewDelegate: BaseViewDelegate, val viewDelegateKey: String?) : TheatreChatOverlayState()

    object Hidden : TheatreChatOverlayState()
}
