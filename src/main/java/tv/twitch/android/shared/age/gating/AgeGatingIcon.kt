package tv.twitch.android.shared.age.gating

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text view measured as an exact square sized from the width of its text plus padding on both sides.
 */
class AgeGatingIcon @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val textWidth = paint.measureText(text.toString())
        // Padding is 30% of the text width per side, so 100px of text gives a 160px square.
        val measuredSize = (textWidth + textWidth * SIZE_MODIFIER * 2).toInt()
        val newSpec = View.MeasureSpec.makeMeasureSpec(measuredSize, View.MeasureSpec.EXACTLY)

        // Passing the same EXACTLY spec for both axes ignores the parent's constraints and forces
        // a square.
        super.onMeasure(newSpec, newSpec)
    }

    companion object {
        private const val SIZE_MODIFIER = 0.3f
    }
}
