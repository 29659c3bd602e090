/*
 * Creates player view delegates for autoplay cards. It combines an injected activity and
 * transition helper with a display type that the caller supplies through the assisted factory.
 * Each call builds a new delegate.
 */
package tv.twitch.android.shared.ui.cards.autoplay

import androidx.fragment.app.FragmentActivity
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import tv.twitch.android.shared.player.PlayerDisplayType
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegate
import tv.twitch.android.shared.ui.elements.util.TransitionHelper

class AutoPlayViewDelegateFactory @AssistedInject constructor(
        private val activity: FragmentActivity,
        private val transitionHelper: TransitionHelper,
        @Assisted private val displayType: PlayerDisplayType
) {
    @AssistedFactory
    interface Factory {
        /**
         * When no display type is given, the delegate uses AspectRatio.
         */
        fun create(displayType: PlayerDisplayType = PlayerDisplayType.AspectRatio): AutoPlayViewDelegateFactory
    }

    fun createAutoPlayViewDelegate(): DefaultPlayerViewDelegate {
        val playerViewDelegate = DefaultPlayerViewDelegate.createDefaultPlayerViewDelegate(activity, null, transitionHelper)
        // The display type is set after construction, because the shared creation method takes no
        // display type.
        playerViewDelegate.playerDisplayType = displayType
        return playerViewDelegate
    }
}
