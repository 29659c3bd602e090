package tv.twitch.android.shared.creator.briefs.text.editor.pickerlist.font

import javax.inject.Inject
import tv.twitch.android.core.resources.R

class FontPickerItemListFactory @Inject constructor() {

    /**
     * The fonts a story text can use (the ones its text style and typography know), in on-screen
     * order; adapter positions equal indexes in this set.
     */
    fun create() = linkedSetOf(
        R.font.roobert_bold,
        R.font.roobert_regularitalic,
        R.font.roobert_regular,
        R.font.inter_regular,
        R.font.inter_regularitalic,
        R.font.crimsonpro_regular,
        R.font.crimsonpro_bold,
        R.font.spacemono_regular,
        R.font.spacemono_bold,
        R.font.architectsdaughter_regular,
        R.font.bebasneue_regular,
    )
}
