/*
 * A snackbar content view: init inflates the layout and fixes the title text, callers set the
 * description from a string resource, and setOnViewClickedListener wires the button and gives it
 * its label. The title, description and button are handed to the snackbar callback through views.
 */
package tv.twitch.android.shared.drops.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import tv.twitch.android.shared.drops.R
import tv.twitch.android.shared.ui.elements.snackbar.SimpleContentViewCallback

class DropClaimedConfirmation(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), SimpleContentViewCallback {
    private val title: TextView
    private val description: TextView
    private val viewButton: TextView

    override val views: List<View>
        get() = listOf<View>(title, description, viewButton)

    fun setDescription(@StringRes resId: Int) {
        description.setText(resId)
    }

    fun setOnViewClickedListener(listener: OnClickListener) {
        // The button gets its label only here, so until a listener is set, this class gives the
        // button no text.
        viewButton.setOnClickListener(listener)
        viewButton.setText(tv.twitch.android.core.strings.R.string.view)
    }

    init {
        View.inflate(context, R.layout.drop_claimed_confirmation, this)
        title = findViewById(R.id.title)
        description = findViewById(R.id.description)
        viewButton = findViewById(R.id.view_button)
        title.setText(tv.twitch.android.core.strings.R.string.claimed_confirmation_title)
    }
}
