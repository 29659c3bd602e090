/*
 * A snackbar content view that inflates its own layout into this RelativeLayout, lets callers set
 * the message from a string resource and a click listener on the action image, and hands both
 * views to the snackbar callback.
 */
package tv.twitch.android.shared.drops.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import tv.twitch.android.shared.drops.R
import tv.twitch.android.shared.ui.elements.snackbar.SimpleContentViewCallback

class DropClaimFailedReminder(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), SimpleContentViewCallback {
    private val text: TextView
    private val action: ImageView

    /**
     * A new list is built on each read, in the order text then action.
     */
    override val views: List<View>
        get() = listOf<View>(text, action)

    fun setActionClickListener(listener: OnClickListener) {
        action.setOnClickListener(listener)
    }

    fun setText(textResId: Int) {
        text.setText(textResId)
    }

    /**
     * The property initializers run before this block, so both views are assigned before any
     * setter can be called.
     */
    init {
        View.inflate(context, R.layout.drop_claim_failed_reminder, this)
        text = findViewById(R.id.text)
        action = findViewById(R.id.action)
    }
}
