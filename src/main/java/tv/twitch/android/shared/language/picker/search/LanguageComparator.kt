/*
 * Orders language rows by locale-aware collation of their display names, and forces Other to the
 * end.
 */
package tv.twitch.android.shared.language.picker.search

import java.text.Collator
import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.shared.language.picker.search.adapter.LanguageViewModel

/**
 * Sorts languages alphabetically based on displayName. The "Other" language always goes last
 **/
internal class LanguageComparator: Comparator<LanguageViewModel> {

    private val collator = Collator.getInstance()

    override fun compare(language1: LanguageViewModel, language2: LanguageViewModel): Int =
        when {
            // Other is checked first, so comparing Other with English gives 1 and English with
            // Other gives -1, which sorts Other after the other rows.
            language1.language == BroadcasterLanguage.Other -> 1
            language2.language == BroadcasterLanguage.Other -> -1
            else -> collator.compare(language1.displayName, language2.displayName)
        }
}
