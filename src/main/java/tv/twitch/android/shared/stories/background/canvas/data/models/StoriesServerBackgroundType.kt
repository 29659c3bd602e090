/*
 * Tags server backgrounds with a category, and each kind holds the string resource of its category
 * name.
 */
package tv.twitch.android.shared.stories.background.canvas.data.models

import androidx.annotation.StringRes

import tv.twitch.android.core.strings.R

sealed class StoriesServerBackgroundType(@StringRes val categoryNameResId: Int) {
    data object Twitch : StoriesServerBackgroundType(R.string.twitch)
    data object New : StoriesServerBackgroundType(R.string.stories_background_category_new)
}
