/*
 * Decides whether a tag counts as a language tag. It checks the tag's own flag and also a fixed
 * table of tag ids, so a curated tag is recognised even when its flag is not set. The class has no
 * state and needs no constructor arguments, so injection can create it freely.
 */
package tv.twitch.android.shared.tags

import javax.inject.Inject
import tv.twitch.android.models.tags.CuratedTag
import tv.twitch.android.models.tags.Tag

class LanguageTagManager @Inject constructor() {

    /**
     * Returns false for any tag that is not a CuratedTag. A curated tag qualifies if isLanguage is
     * true, or if its id equals any value in langToTagIdMap; the map's keys play no part in this
     * check.
     */
    fun isLanguageTag(tag: Tag): Boolean {
        return tag is CuratedTag && (tag.isLanguage || langToTagIdMap.values.contains(tag.id))
    }

    companion object {
        /**
         * The map's values are the tag ids that isLanguageTag accepts. Because the map lives in
         * the companion object, other code can read it without an instance.
         */
        val langToTagIdMap = mapOf(
            "en" to "6ea6bca4-4712-4ab9-a906-e3336a9d8039",
            "it" to "5b9935eb-1e9a-4217-98ad-62bda5cff0d1",
            "es" to "d4bb9c58-2141-4881-bcdc-3fe0505457d1",
            "ko" to "ab2975e3-b9ca-4b1a-a93e-fb61a5d5c3a4",
            "ru" to "0569b171-2a2b-476e-a596-5bdfb45a1327",
            "fi" to "220eb274-ab25-425b-8a9b-826103404997",
            "fr" to "6f655045-9989-4ef7-8f85-1edcec42d648",
            "hu" to "a298cca5-d408-47c7-a1e7-0c76ca878bc6",
            "sv" to "145b073b-cb70-4e91-b170-f5fab2ebba05",
            "pt" to "39ee8140-901a-4762-bfca-8260dea1310f",
            "de" to "9166ad14-41f1-4b04-a3b8-c8eb838c6be6",
            "ja" to "6ba1d230-e52f-4d81-b1e0-41f25a8a9f5d",
            "nl" to "e13e6734-37ae-4d85-897b-3015f0168355",
            "pl" to "f9d04efa-6e25-49bf-bf0a-da3e2addaf1b",
            "cs" to "a6cddaba-f0ce-4526-9087-6de2f603a24d",
            "no" to "5647bf35-f99e-49aa-8578-0e07d936188c",
            "tr" to "f08d5873-f0c7-4912-94ba-a41933b4c141",
            "sk" to "9b773670-05f8-4c06-ac99-e6649f906171",
            "th" to "f19c7524-c18d-41af-9f39-034c8d0b0fee",
            "ar" to "73cc486a-e56b-41ed-a1df-7afedbc84f6f",
            "da" to "43e598cc-918b-4247-b02c-b13543a1eac9",
            "el" to "902f6815-a655-4918-99e7-48c74a71feac",
            "zh" to "74c92063-a389-4fd2-8460-b1bb82b04ec7",
            "ro" to "75a99c80-0f15-4159-b1fd-3812c25b4aca",
            "bg" to "21d85c73-701f-4259-8c4e-4321265847b5",
            "asl" to "5ad4b978-495f-4093-9461-c194f58201ab",
            "zh-hk" to "0c8c6543-4019-47d0-9b8a-57a81ee6ace5",
            "vi" to "ba3b69fe-899c-4518-ac46-707275e3eba1",
        )
    }
}
