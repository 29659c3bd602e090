/*
 * Maps between the app's BroadcasterLanguage enum and the generated api Language enum, in both
 * directions. The outgoing conversion handles two values by hand and resolves the rest from the
 * enum's apiValue. The incoming conversion lists every api value explicitly and maps the value the
 * client does not recognise to Other.
 */
package tv.twitch.android.shared.language.picker

import tv.twitch.android.models.BroadcasterLanguage
import tv.twitch.gql.type.Language

/** Converts a [BroadcasterLanguage] to an api [Language]. */
fun BroadcasterLanguage.toApiLanguage(): Language {
    // American Sign Language and Other are mapped by hand. Every other BroadcasterLanguage is
    // passed to Language.safeValueOf with its apiValue, so the result depends on that string
    // matching an api value.
    return when (this) {
        BroadcasterLanguage.AmericanSignLanguage -> Language.ASL
        BroadcasterLanguage.Other -> Language.OTHER
        else -> Language.safeValueOf(apiValue)
    }
}

/** Converts an api [Language] to a [BroadcasterLanguage] **/
fun Language.toBroadcasterLanguage(): BroadcasterLanguage {
    // This when is used as an expression and has no else branch, so it must be exhaustive. Adding
    // a constant to Language stops this from compiling until a branch is added here.
    return when (this) {
        Language.AR -> BroadcasterLanguage.Arabic
        Language.ASL -> BroadcasterLanguage.AmericanSignLanguage
        Language.BG -> BroadcasterLanguage.Bulgarian
        Language.CA -> BroadcasterLanguage.Catalan
        Language.CS -> BroadcasterLanguage.Czech
        Language.DA -> BroadcasterLanguage.Danish
        Language.DE -> BroadcasterLanguage.German
        Language.EL -> BroadcasterLanguage.Greek
        Language.EN -> BroadcasterLanguage.English
        Language.ES -> BroadcasterLanguage.Spanish
        Language.FI -> BroadcasterLanguage.Finnish
        Language.FR -> BroadcasterLanguage.French
        Language.HI -> BroadcasterLanguage.Hindi
        Language.HU -> BroadcasterLanguage.Hungarian
        Language.ID -> BroadcasterLanguage.Indonesian
        Language.IT -> BroadcasterLanguage.Italian
        Language.JA -> BroadcasterLanguage.Japanese
        Language.KO -> BroadcasterLanguage.Korean
        Language.MS -> BroadcasterLanguage.Malay
        Language.NL -> BroadcasterLanguage.Dutch
        Language.NO -> BroadcasterLanguage.Norwegian
        Language.OTHER -> BroadcasterLanguage.Other
        Language.PL -> BroadcasterLanguage.Polish
        Language.PT -> BroadcasterLanguage.Portuguese
        Language.RO -> BroadcasterLanguage.Romanian
        Language.RU -> BroadcasterLanguage.Russian
        Language.SK -> BroadcasterLanguage.Slovak
        Language.SV -> BroadcasterLanguage.Swedish
        Language.TH -> BroadcasterLanguage.Thai
        Language.TL -> BroadcasterLanguage.Tagalog
        Language.TR -> BroadcasterLanguage.Turkish
        Language.UK -> BroadcasterLanguage.Ukrainian
        Language.VI -> BroadcasterLanguage.Vietnamese
        Language.ZH -> BroadcasterLanguage.Chinese
        Language.ZH_HK -> BroadcasterLanguage.Chinese_HongKong

        // Values unknown to the client are treated as `Other`.
        Language.UNKNOWN__ -> BroadcasterLanguage.Other
    }
}
