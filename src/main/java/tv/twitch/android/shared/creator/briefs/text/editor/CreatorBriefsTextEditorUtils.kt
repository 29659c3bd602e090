package tv.twitch.android.shared.creator.briefs.text.editor

import tv.twitch.android.core.ui.kit.resources.R

internal class CreatorBriefsTextEditorUtils {

    companion object {
        /**
         * Swaps black and white; any other color is returned unchanged.
         *
         * @return Inverted color.
         */
        fun invertColor(color: Int): Int {
            return when (color) {
                R.color.white -> R.color.black
                R.color.black -> R.color.white
                else -> color
            }
        }
    }
}
