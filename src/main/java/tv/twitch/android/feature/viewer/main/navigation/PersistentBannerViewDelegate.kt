/*
 * Wraps an inflated persistent banner layout and exposes the setters the presenter calls to fill
 * it: explanation and action text, an optional left icon, dismiss and two button controls, their
 * click listeners, and the holder's bottom and right margins. Optional content arrives as nullable
 * resources or booleans that switch the matching view's visibility.
 */
package tv.twitch.android.feature.viewer.main.navigation

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.feature.viewer.main.R

class PersistentBannerViewDelegate(context: Context, root: View) : BaseViewDelegate(context, root) {
    private val explanationText: TextView = root.findViewById(R.id.explanation_text)
    private val clickActionText: TextView = root.findViewById(R.id.click_action_text)
    private val dismissButton: ImageView = root.findViewById(R.id.dismiss_button)
    private val bannerHolder: View = root.findViewById(R.id.banner_holder)
    private val leftIconImage: ImageView = root.findViewById(R.id.left_icon_image)
    private val leftButton: Button = root.findViewById(R.id.left_button)
    private val rightButton: Button = root.findViewById(R.id.right_button)

    /**
     * Casts to FrameLayout.LayoutParams, so the banner holder's parent must be a FrameLayout or
     * this throws; assigning the params back makes the view lay out again with the new margin.
     */
    fun setBottomMargin(bottomMargin: Int) {
        (bannerHolder.layoutParams as FrameLayout.LayoutParams).bottomMargin = bottomMargin
        bannerHolder.layoutParams = bannerHolder.layoutParams
    }

    /**
     * A null resource hides the action text with GONE, so it takes no space; otherwise the text is
     * set and shown.
     */
    fun setClickActionText(@StringRes textResource: Int?) {
        if (textResource != null) {
            clickActionText.setText(textResource)
            clickActionText.visibility = View.VISIBLE
        } else {
            clickActionText.visibility = View.GONE
        }
    }

    fun setClickListener(clickListener: View.OnClickListener) {
        // The listener goes on the whole content view, so a tap anywhere on the banner triggers
        // it.
        contentView.setOnClickListener(clickListener)
    }

    fun setDismissClickListener(clickListener: View.OnClickListener) {
        dismissButton.setOnClickListener(clickListener)
    }

    fun setExplanationText(@StringRes textResource: Int) {
        explanationText.text = context.getString(textResource)
    }

    fun setLeftButtonClickListener(clickListener: View.OnClickListener) {
        leftButton.setOnClickListener(clickListener)
    }

    fun setLeftIcon(@DrawableRes iconResource: Int?) {
        if (iconResource != null) {
            leftIconImage.visibility = View.VISIBLE
            leftIconImage.setImageResource(iconResource)
        } else {
            leftIconImage.visibility = View.GONE
        }
    }

    fun setRightButtonClickListener(clickListener: View.OnClickListener) {
        rightButton.setOnClickListener(clickListener)
    }

    /**
     * Same pattern as setBottomMargin: update the FrameLayout params, then reassign them so the
     * change is applied.
     */
    fun setRightMargin(rightMargin: Int) {
        (bannerHolder.layoutParams as FrameLayout.LayoutParams).rightMargin = rightMargin
        bannerHolder.layoutParams = bannerHolder.layoutParams
    }

    fun setShowButtons(showButtons: Boolean) {
        leftButton.visibilityForBoolean(showButtons)
        rightButton.visibilityForBoolean(showButtons)
    }

    fun setShowDismissButton(showDismissButton: Boolean) {
        dismissButton.visibilityForBoolean(showDismissButton)
    }
}
