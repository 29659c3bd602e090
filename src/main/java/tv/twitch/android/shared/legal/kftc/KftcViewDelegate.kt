/*
 * Inflates the KFTC layout, finds its content and footer TextViews, and fills them through bind.
 * The constructors are private, so Factory.create is the entry point, and it inflates the layout
 * without attaching it to a parent.
 */
package tv.twitch.android.shared.legal.kftc

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import javax.inject.Inject
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.shared.legal.R

class KftcViewDelegate private constructor(
    context: Context,
    root: View,
) : BaseViewDelegate(context, root) {

    /**
     * Both ids must exist in the inflated layout, because the lookup happens during construction.
     */
    private val content: TextView = root.findViewById(R.id.kftc_content)
    private val footer: TextView = root.findViewById(R.id.kftc_footer)

    private constructor(
        context: Context,
        container: ViewGroup? = null
    ) : this(context, LayoutInflater.from(context).inflate(R.layout.kftc_view, container, false))


    class Factory @Inject constructor() {
        fun create(context: Context): KftcViewDelegate {
            return KftcViewDelegate(context = context)
        }
    }

    fun bind(
        contentText: CharSequence,
        footerText: CharSequence,
        lineSpacingEnabled: Boolean
    ) {

        if (lineSpacingEnabled) {
            content.setLineSpacing(
                /* add = */ 0.0f,
                /* mult = */  1.2f
            )
        }

        content.text = contentText
        // Needed for the clickable spans in the footer text to react to taps; the content view
        // gets no movement method.
        footer.movementMethod = LinkMovementMethod.getInstance()
        footer.text = footerText
    }
}
