/*
 * Shows a ButtonIcon as a follow toggle. The root view is kept as followButton and set to the
 * transparent variant once. Each updateButtonState call then rewrites the talkback text, icon,
 * enabled, selected and visibility from a FollowingState. The caller supplies click handling
 * through setOnClickListener.
 */
package tv.twitch.android.shared.follow.button

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.strings.R
import tv.twitch.android.core.ui.kit.primitives.ButtonIcon
import tv.twitch.android.core.ui.kit.primitives.ButtonIconVariant
import tv.twitch.android.core.ui.kit.resources.R as KitR

class FollowButtonViewDelegate(context: Context, root: ButtonIcon) : BaseViewDelegate(context, root) {

    private val followButton = contentView as ButtonIcon

    init {
        followButton.variant = ButtonIconVariant.TRANSPARENT
    }

    fun setOnClickListener(listener: View.OnClickListener) {
        followButton.setOnClickListener(listener)
    }

    fun updateButtonState(state: FollowingState) {
        when (state) {
            // UNKNOWN sets the same values as NOT_FOLLOWED.
            FollowingState.UNKNOWN -> {
                followButton.contentDescription = context.getString(R.string.follow_talkback)
                followButton.icon =
                    ContextCompat.getDrawable(
                        context,
                        KitR.drawable.follow
                    )
                followButton.isEnabled = true
                followButton.isSelected = false
                setVisibility(View.VISIBLE)
            }
            // No icon is set here, so the previous icon stays. The button is disabled, so taps are
            // ignored until a later state enables it again.
            FollowingState.UPDATING, FollowingState.PENDING -> {
                followButton.contentDescription = context.getString(R.string.follow_pending_talkback)
                followButton.isEnabled = false
                followButton.isSelected = false
                setVisibility(View.VISIBLE)
            }
            // The selected flag and the follow_active icon give the followed look, and talkback
            // switches to the unfollow string.
            FollowingState.FOLLOWED -> {
                followButton.contentDescription = context.getString(R.string.unfollow_talkback)
                followButton.isEnabled = true
                followButton.isSelected = true
                setVisibility(View.VISIBLE)
                followButton.icon =
                    ContextCompat.getDrawable(
                        context,
                        KitR.drawable.follow_active
                    )
            }
            FollowingState.NOT_FOLLOWED -> {
                followButton.contentDescription = context.getString(R.string.follow_talkback)
                followButton.icon =
                    ContextCompat.getDrawable(
                        context,
                        KitR.drawable.follow
                    )
                followButton.isEnabled = true
                followButton.isSelected = false
                setVisibility(View.VISIBLE)
            }
            // GONE hides the button and frees its layout space. The talkback text and icon keep
            // whatever a previous state set.
            FollowingState.DISABLED -> {
                followButton.isEnabled = false
                followButton.isSelected = false
                setVisibility(View.GONE)
            }
            else -> {}
        }
    }
}
