package tv.twitch.android.core.ui.kit.principles.typography

import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.R.styleable
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import tv.twitch.android.core.resources.R
import tv.twitch.android.core.ui.kit.util.useAttributes

/**
 * This finds the color specified in the TextAppearance theme attribute. If it's not specified, it
 * falls back to the base text color
 */
fun TextView.setTextColorFromAttributes(attrs: AttributeSet?) {
    // Transparent is the "not set" sentinel, so an explicit transparent text color also counts as
    // unset and gets replaced.
    var textAppearance = Color.TRANSPARENT
    useAttributes(attrs, styleable.TextAppearance) {
        textAppearance = getColor(styleable.TextAppearance_android_textColor, Color.TRANSPARENT)
    }

    // When no color is found, or attrs is null, the base text color is applied. Otherwise the view
    // keeps whatever color the attributes gave it.
    if (textAppearance == Color.TRANSPARENT) {
        setTextColor(ContextCompat.getColor(context, R.color.text_base))
    }
}

/**
 * This sets the typeface and text size specified by the [typography]
 */
fun TextView.setTypeface(typography: Typography) {
    // Sets both the font and the size from one typography so the two always stay paired.
    typeface = ResourcesCompat.getFont(context, typography.typefaceResId)
    // getDimension already returns pixels, so the unit must be PX. SP here would scale the size a
    // second time.
    setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(typography.textSizeResId)
    )
}
