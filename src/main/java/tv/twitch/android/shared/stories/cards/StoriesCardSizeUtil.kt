/*
 * Reads card width fractions from dimension resources through the injected Context. Both getters
 * read one resource, so they return the same value.
 */
package tv.twitch.android.shared.stories.cards

import android.content.Context
import android.util.TypedValue
import androidx.annotation.DimenRes
import javax.inject.Inject

class StoriesCardSizeUtil @Inject constructor(private val context: Context) {

    // Reads a raw float value stored in a dimension resource
    private fun getDimenFloat(@DimenRes id: Int): Float {
        val outValue = TypedValue()
        // Passing true resolves references, so a dimen aliased to another resource yields the
        // final float.
        context.resources.getValue(id, outValue, true)
        return outValue.float
    }

    fun getPortraitCardScreenWidthPercent(): Float {
        return getDimenFloat(R.dimen.stories_card_screen_percent_width)
    }

    fun getLandscapeCardScreenWidthPercent(): Float {
        return getDimenFloat(R.dimen.stories_card_screen_percent_width)
    }
}
