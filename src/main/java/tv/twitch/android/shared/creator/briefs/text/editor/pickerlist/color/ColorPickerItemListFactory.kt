/*
 * Supplies the fixed palette of color resource ids for the color picker, in the order they are
 * shown.
 */
package tv.twitch.android.shared.creator.briefs.text.editor.pickerlist.color

import javax.inject.Inject
import tv.twitch.android.core.ui.kit.resources.R

class ColorPickerItemListFactory @Inject constructor() {

    /**
     * A linked set keeps insertion order, so each id's position here matches its row in the
     * adapter; a repeated id would collapse into one entry.
     */
    fun create() = linkedSetOf(
        R.color.white,
        R.color.black,
        R.color.twitch_purple,
        R.color.brand_accent_ruby,
        R.color.brand_accent_punch,
        R.color.brand_accent_flamingo,
        R.color.brand_accent_blueberry,
        R.color.brand_accent_arctic,
        R.color.brand_accent_seaweed,
        R.color.brand_accent_fiji,
        R.color.brand_accent_highlighter,
        R.color.brand_accent_creamsicle,
    )
}
