/*
 * Hosts the composer's player inside a CardView with a ComposeView overlay, built on
 * DefaultPlayerViewDelegate. createAndAddToContainer inflates the layout and inserts its root at
 * index 0, below the container's existing children. The overlay switches between a reshare state,
 * with rounded card corners and a visible ReshareOverlayComposable, and a hidden state, with
 * square corners and a cleared, GONE ComposeView. Aspect-ratio updates resize only the card, and
 * only once contentView has a non-zero size.
 */
package tv.twitch.android.shared.stories.composer.background.interactivevideo

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.compose.ui.platform.ComposeView
import tv.twitch.android.core.ui.kit.R
import tv.twitch.android.shared.player.PlayerDisplayType
import tv.twitch.android.shared.player.viewdelegates.DefaultPlayerViewDelegate
import tv.twitch.android.shared.stories.composer.background.reshare.ReshareOverlayComposable
import tv.twitch.android.stories.composer.background.databinding.StoriesComposerPlayerViewDelegateBinding

class StoriesComposerInteractivePlayerViewDelegate(
    context: Context,
    viewBinding: StoriesComposerPlayerViewDelegateBinding,
) : DefaultPlayerViewDelegate(context, viewBinding.root, null) {
    val overlayComposeView: ComposeView = viewBinding.playerOverlayComposeView
    val playerViewCard: CardView = viewBinding.playbackViewCard

    /**
     * The setter only stores the value, and returns early when it is unchanged. No other view work
     * is triggered by a change.
     */
    override var playerDisplayType: PlayerDisplayType = PlayerDisplayType.AspectRatio
        set(value) {
            if (field == value) return

            field = value
        }

    /**
     * removeAllViews drops the composed overlay content. showReshareOverlay calls setContent
     * again, so hide and show can alternate in any order.
     */
    fun hidePlayerOverlay() {
        playerViewCard.radius = context.resources.getDimension(R.dimen.corner_radius_none)
        overlayComposeView.removeAllViews()
        overlayComposeView.visibility = View.GONE
    }

    fun showReshareOverlay(
        displayName: String,
        avatarUrl: String?,
    ) {
        // The larger corner radius goes with the visible overlay. hidePlayerOverlay resets it to
        // corner_radius_none.
        playerViewCard.radius =
            context.resources.getDimension(R.dimen.corner_radius_extra_extra_large)
        overlayComposeView.visibility = View.VISIBLE
        overlayComposeView.setContent {
            ReshareOverlayComposable(displayName, avatarUrl)
        }
    }

    /**
     * The size is stored in currPlayerWidth/currPlayerHeight before the layout check, so it is
     * recorded even when the card is not resized. For example, a 1080x1920 call made while
     * contentView is still 0x0 updates both fields but leaves the card's layout params unchanged.
     */
    override fun updatePlayerAspectRatio(playerWidth: Int, playerHeight: Int) {
        currPlayerWidth = playerWidth
        currPlayerHeight = playerHeight

        val layoutParams = playerViewCard.layoutParams

        // Don't set width/height until contentView is created
        if (contentView.width != 0 && contentView.height != 0) {
            layoutParams.width = playerWidth
            layoutParams.height = playerHeight
            // Changing layoutParams in place has no visible effect until requestLayout runs.
            playerViewCard.requestLayout()
        }
    }

    companion object {
        fun createAndAddToContainer(
            context: Context,
            container: ViewGroup,
        ): StoriesComposerInteractivePlayerViewDelegate {
            // attachToParent is false, so the root is attached explicitly below, at a chosen
            // index.
            val viewBinding = StoriesComposerPlayerViewDelegateBinding.inflate(
                LayoutInflater.from(context),
                container,
                false,
            )
            // Index 0 places the player beneath views already in the container, so they draw on
            // top of it.
            container.addView(viewBinding.root, 0)
            return StoriesComposerInteractivePlayerViewDelegate(
                context,
                viewBinding,
            )
        }
    }
}
