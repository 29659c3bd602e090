package tv.twitch.android.shared.creator.briefs.text.editor.pickerlist.color

import androidx.annotation.ColorRes

/** One swatch of the text colour picker; isSelected is flipped in place as the selection moves. */
data class ColorPickerItemModel(
    @ColorRes val color: Int,
    var isSelected: Boolean
)
