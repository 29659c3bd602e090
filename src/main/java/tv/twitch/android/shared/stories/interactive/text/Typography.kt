/*
 * Lists the fonts a story text item can use, each tied to one font resource plus the weight and
 * style that file is declared with. Each entry builds its Compose FontFamily once, when the enum
 * is initialised, from that single Font.
 */
package tv.twitch.android.shared.stories.interactive.text

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import tv.twitch.android.core.resources.R.font

/**
 * Compose font for each text style choice, built from its single font resource.
 */
enum class Typography(fontRes: Int, val fontWeight: FontWeight, val fontStyle: FontStyle) {
    /**
     * Weight and style describe the file itself, e.g. Bold and Normal here, while RoobertItalic
     * below is Normal weight with Italic style.
     */
    RoobertBold(font.roobert_bold, FontWeight.Bold, FontStyle.Normal),
    RoobertItalic(font.roobert_regularitalic, FontWeight.Normal, FontStyle.Italic),
    RoobertRegular(font.roobert_regular, FontWeight.Normal, FontStyle.Normal),
    InterRegular(font.inter_regular, FontWeight.Normal, FontStyle.Normal),
    InterItalic(font.inter_regularitalic, FontWeight.Normal, FontStyle.Italic),
    CrimsonProRegular(font.crimsonpro_regular, FontWeight.Normal, FontStyle.Normal),
    CrimsonProBold(font.crimsonpro_bold, FontWeight.Bold, FontStyle.Normal),
    SpaceMonoRegular(font.spacemono_regular, FontWeight.Normal, FontStyle.Normal),
    SpaceMonoBold(font.spacemono_bold, FontWeight.Bold, FontStyle.Normal),
    ArchitectsDaughterRegular(font.architectsdaughter_regular, FontWeight.Normal, FontStyle.Normal),
    BebasNeueRegular(font.bebasneue_regular, FontWeight.Normal, FontStyle.Normal);

    /**
     * Compose picks a Font from a family by matching weight and style, so the values passed here
     * must match what the resource file actually contains.
     */
    val fontFamily: FontFamily = FontFamily(Font(fontRes, fontWeight, fontStyle))
}
