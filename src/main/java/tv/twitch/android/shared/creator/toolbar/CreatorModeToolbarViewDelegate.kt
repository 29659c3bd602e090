/*
 * Renders the creator toolbar from a presenter's ToolbarMode. Back mode sets the title, a tinted
 * back arrow and an optional custom view, while Profile mode sets only the title. The toolbar and
 * the profile picture layout are taken from the binding and exposed so callers can reach them.
 */
package tv.twitch.android.shared.creator.toolbar

import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.resources.R
import tv.twitch.android.shared.creator.toolbar.databinding.CreatorModeToolbarBinding

class CreatorModeToolbarViewDelegate(private val binding: CreatorModeToolbarBinding) : RxViewDelegate<CreatorModeToolbarPresenter.ToolbarMode, ViewDelegateEvent>(binding.root) {

    val toolbar: Toolbar = binding.toolbar
    val profilePicToolbar: RelativeLayout = binding.profilePicToolbar

    override fun render(state: CreatorModeToolbarPresenter.ToolbarMode) {
        super.render(state)
        when (state) {
            is CreatorModeToolbarPresenter.ToolbarMode.Back -> {
                toolbar.title = state.screenName
                toolbar.setNavigationIcon(tv.twitch.android.core.ui.kit.resources.R.drawable.arrow_back_android)
                // The tint has to follow setNavigationIcon, because navigationIcon reads back the
                // drawable that call just installed.
                toolbar.navigationIcon?.setTint(ContextCompat.getColor(context, R.color.text_base))
                // The container is cleared before the extra view is added, so rendering
                // Back again leaves only the current extra view in place.
                state.extraView?.let {
                    binding.toolbarCustomViewContainer.removeAllViews()
                    binding.toolbarCustomViewContainer.addView(it)
                }
            }

            is CreatorModeToolbarPresenter.ToolbarMode.Profile -> {
                // Only the title changes here; the navigation icon and custom view left by an
                // earlier Back render stay as they were.
                toolbar.title = state.screenName
            }
        }
    }
}
