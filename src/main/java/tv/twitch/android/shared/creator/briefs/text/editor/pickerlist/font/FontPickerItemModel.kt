package tv.twitch.android.shared.creator.briefs.text.editor.pickerlist.font

import androidx.annotation.FontRes

/** One font of the text font picker; isSelected is flipped in place as the selection moves. */
data class FontPickerItemModel(
    @FontRes val font: Int,
    var isSelected: Boolean
)
