/*
 * Pairs a broadcaster language with a tag as one data value.
 */
package tv.twitch.android.models.browse

import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.android.models.tags.Tag

data class LanguageModel(val broadcasterLanguage: BroadcasterLanguage, val languageTag: Tag)
