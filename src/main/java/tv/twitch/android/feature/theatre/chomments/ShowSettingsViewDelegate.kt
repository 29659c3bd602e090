/*
 * A dismissible popup with a description and an action button. It starts hidden, fades and slides
 * in on show, and fades out after four seconds or when tapped. The host sets both texts and the
 * action listener before showing it.
 */
package tv.twitch.android.feature.theatre.chomments

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.TextView

import androidx.annotation.StringRes

import java.util.concurrent.TimeUnit

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.feature.theatre.R
import tv.twitch.android.shared.ui.elements.AnimationUtil

class ShowSettingsViewDelegate(context: Context, rootView: View) : BaseViewDelegate(context, rootView) {

    /**
     * 4 seconds, or 4000 ms, before the popup fades out.
     */
    private val SHOW_DURATION_MILLIS = TimeUnit.SECONDS.toMillis(4)
    private val mDescriptionText: TextView
    private val mActionButton: Button

    init {
        contentView.visibility = View.GONE
        // Tapping anywhere on the popup outside the button fades it out early.
        contentView.setOnClickListener { AnimationUtil.setViewVisibilityWithAlphaAnimation(contentView, false) }
        mDescriptionText = rootView.findViewById(R.id.description_text_view)
        mActionButton = rootView.findViewById(R.id.action_button)
    }

    fun setActionClickedListener(listener: View.OnClickListener) {
        mActionButton.setOnClickListener(listener)
    }

    fun setActionText(@StringRes text: Int) {
        mActionButton.setText(text)
    }

    fun setDescriptionText(@StringRes text: Int) {
        mDescriptionText.setText(text)
    }

    override fun show() {
        AnimationUtil.setViewVisibilityWithAlphaAnimation(contentView, true)

        // Slides up from 100 pixels below its final position over 300 ms, alongside the alpha
        // fade.
        val animation = TranslateAnimation(0.0f, 0.0f, 100.0f, 0.0f)
        animation.duration = 300
        contentView.startAnimation(animation)

        // Each call posts its own delayed hide, and hides posted by earlier calls are not
        // cancelled.
        contentView.postDelayed(
                { AnimationUtil.setViewVisibilityWithAlphaAnimation(contentView, false) }, SHOW_DURATION_MILLIS)
    }

    companion object {

        fun create(context: Context): ShowSettingsViewDelegate {
            // Inflated with no parent; the host adds the view and supplies its layout params.
            val root = LayoutInflater.from(context).inflate(R.layout.chomments_show_settings_view, null)
            return ShowSettingsViewDelegate(context, root)

        }
    }
}
