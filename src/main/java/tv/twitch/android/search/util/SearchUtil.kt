package tv.twitch.android.search.util

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.search.pub.model.SectionType

/**
 * Titles of the search result sections, used by the section pager's tabs and the headers of the
 * combined top section.
 */
class SearchUtil @Inject constructor() {
    fun getDisplayTitleForSectionType(context: Context, sectionType: SectionType): String {
        return context.getString(
            when (sectionType) {
                SectionType.Top -> R.string.top
                SectionType.Channel -> R.string.channels
                SectionType.Category -> R.string.categories
                SectionType.Video -> R.string.videos
            }
        )
    }
}
