/*
 * Binds a NoContentConfig onto an inflated empty-state layout. The constructor looks up the image,
 * title, body and button views, then applies the first config straight away. updateNoContentConfig
 * can be called again to reapply everything, while setListener swaps only the click callback. The
 * button's click handler reads the listener field at click time, so either method changes what a
 * later click runs.
 */
package tv.twitch.android.shared.ui.elements.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import tv.twitch.android.app.core.ActivityUtil
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.ui.elements.R
import tv.twitch.android.util.StringUtils

class NoContentViewDelegate constructor(context: Context, root: View, config: NoContentConfig) :
    BaseViewDelegate(context, root) {
    private val wrapper: LinearLayout = root.findViewById(R.id.container)
    private val noResultsImage: ImageView = root.findViewById(R.id.no_results_image)
    private val noResultsTitle: TextView = root.findViewById(R.id.no_results_title)
    private val noResultsBody: TextView = root.findViewById(R.id.no_results_text)
    private val noResultsButtonCallToAction: TextView = root.findViewById(R.id.no_results_button_cta)
    private var listener: (() -> Unit)? = null

    init {
        updateNoContentConfig(config)
    }

    companion object {
        fun create(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            config: NoContentConfig
        ): NoContentViewDelegate {
            val view: View = inflater.inflate(R.layout.no_content_view_delegate, parent, false)

            return NoContentViewDelegate(inflater.context, view, config)
        }
    }

    /**
     * Checks the button's current text rather than any config, so this relies on text left by the
     * last updateNoContentConfig.
     */
    fun setListener(listener: (() -> Unit)?) {
        this.listener = listener
        val showButton = listener != null && noResultsButtonCallToAction.text != null
        noResultsButtonCallToAction.visibilityForBoolean(showButton)
    }

    fun updateNoContentConfig(config: NoContentConfig) {
        // Padding is applied only when it is given, so a null padding keeps whatever the root
        // already has, including padding from an earlier config.
        config.padding?.let {
            contentView.setPadding(it.left, it.top, it.right, it.bottom)
        }
        // Visibility follows emptiness, but text and color are set only for non-null values, so a
        // hidden view may keep text from an earlier call.
        noResultsTitle.visibilityForBoolean(!StringUtils.isEmpty(config.title))
        config.title?.let {
            noResultsTitle.text = it
            if (config.titleColor != 0) {
                noResultsTitle.setTextColor(ContextCompat.getColor(context, config.titleColor))
            }
        }
        noResultsBody.visibilityForBoolean(!StringUtils.isEmpty(config.body))
        config.body?.let {
            noResultsBody.text = it
            if (config.bodyColor != 0) {
                noResultsBody.setTextColor(ContextCompat.getColor(context, config.bodyColor))
            }
        }
        this.listener = config.listener
        // This reads the listener just assigned, so a config with button text but no listener
        // hides the button. For example, createDefaultErrorConfig(context, true) on its own shows
        // no button.
        val showCta = !StringUtils.isEmpty(config.buttonText) && listener != null
        noResultsButtonCallToAction.visibilityForBoolean(showCta)
        // Null button text leaves the previous text in place, and setListener still treats that
        // text as present.
        config.buttonText?.let { buttonText ->
            noResultsButtonCallToAction.text = buttonText
        }
        if (showCta && config.buttonTextColor != 0) {
            noResultsButtonCallToAction.setTextColor(
                ContextCompat.getColor(
                    context,
                    config.buttonTextColor
                )
            )
        }
        // Visibility needs only a non-zero id, but loading needs a positive id and a valid
        // context. An invalid context therefore leaves the image visible with its previous
        // drawable, if it has one.
        noResultsImage.visibilityForBoolean(config.drawableRes != 0)
        if (config.drawableRes > 0 && !ActivityUtil.isContextInvalid(context)) {
            noResultsImage.setImageResource(config.drawableRes)
        }
        // A null color leaves any earlier color filter on the image.
        config.drawableColor?.let {
            noResultsImage.setColorFilter(ContextCompat.getColor(context, it))
        }
        noResultsButtonCallToAction.setOnClickListener {
            listener?.invoke()
        }
        // Casting to FrameLayout.LayoutParams requires the container to sit directly inside a
        // FrameLayout. Reassigning the params makes the new gravity take effect.
        wrapper.layoutParams = (wrapper.layoutParams as FrameLayout.LayoutParams).apply {
            gravity = config.gravity
        }
    }
}
