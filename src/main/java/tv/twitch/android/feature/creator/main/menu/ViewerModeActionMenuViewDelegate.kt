/*
 * Renders the labeled creator-mode button in the viewer menu, switching its background, icon tint,
 * title and text color between a live look and an offline look. The action layout is set once when
 * the delegate is built, and the icon and title views are looked up then and kept. The button view
 * is looked up again on each render. The enum holds the three resource ids for each look, so
 * rendering only picks an entry and applies it.
 */
package tv.twitch.android.feature.creator.main.menu

import android.content.Context
import android.content.res.ColorStateList
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import tv.twitch.android.core.mvp.viewdelegate.RxMenuDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R.drawable
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.core.ui.kit.resources.R.color
import tv.twitch.android.feature.creator.main.R

class ViewerModeActionMenuViewDelegate(
    private val context: Context,
    menu: Menu
) : RxMenuDelegate<ViewerModeActionMenuPresenter.State, ViewDelegateEvent>(menu) {

    /**
     * The result of findItem is used directly, so the menu passed in must already contain this
     * item; the apply block sets the action layout before the fields below read actionView.
     */
    private val labeledButtonMenuItem: MenuItem = menu.findItem(R.id.action_swap_to_creator_mode_labeled).apply {
        setActionView(R.layout.swap_to_creator_mode_action_layout)
    }

    /**
     * Nullable: if the action view or this child is missing, the updates that use it are skipped.
     */
    private val labeledButtonIcon: ImageView? =
        labeledButtonMenuItem.actionView?.findViewById(R.id.swap_to_creator_mode_icon)

    private val labeledButtonTitle: TextView? =
        labeledButtonMenuItem.actionView?.findViewById(R.id.swap_to_creator_mode_title)

    override fun render(state: ViewerModeActionMenuPresenter.State) {
        updateLabeledButtonUi(
            live = state.isLive,
            buttonMenuItemView = labeledButtonMenuItem.actionView?.findViewById(R.id.swap_to_creator_mode_button)
        )
    }

    /**
     * Example: live true picks LIVE, giving the red pill background, white icon and text, and the
     * live badge string; false picks OFFLINE, giving the secondary pill and the secondary label
     * color.
     */
    private fun updateLabeledButtonUi(live: Boolean, buttonMenuItemView: View?) {
        val viewState = when (live) {
            true -> LabeledButtonViewState.LIVE
            false -> LabeledButtonViewState.OFFLINE
        }

        buttonMenuItemView?.setBackgroundResource(viewState.backgroundResId)

        labeledButtonIcon?.apply {
            imageTintList = ColorStateList.valueOf(
                ContextCompat.getColor(context, viewState.buttonIconAndTextColorResId)
            )
        }

        labeledButtonTitle?.apply {
            setText(viewState.buttonTitleResId)

            setTextColor(
                ContextCompat.getColor(context, viewState.buttonIconAndTextColorResId)
            )
        }
    }

    private enum class LabeledButtonViewState(
        @DrawableRes val backgroundResId: Int,
        @ColorRes val buttonIconAndTextColorResId: Int,
        @StringRes val buttonTitleResId: Int
    ) {
        LIVE(
            backgroundResId = drawable.rounded_pill_background_red,
            buttonIconAndTextColorResId = color.white,
            buttonTitleResId = string.channel_badge_live
        ),
        OFFLINE(
            backgroundResId = drawable.rounded_pill_background_secondary,
            buttonIconAndTextColorResId = tv.twitch.android.core.resources.R.color.button_label_secondary,
            buttonTitleResId = string.go_live_entry_create_button_label
        )
    }

}
