package tv.twitch.android.shared.ui.elements.span

import android.text.TextPaint
import android.text.style.ClickableSpan

/**
 * A clickable span in the link colour, without the underline that links get by default.
 */
abstract class TwitchClickableSpan : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
    }
}
