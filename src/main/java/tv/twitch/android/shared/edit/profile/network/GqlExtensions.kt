/*
 * Converts the GraphQL schema's language tag enum into the app's own LanguageTag enum, one to one
 * by constant name. The GraphQL type is imported under an alias because both enums share the
 * simple name LanguageTag.
 */
package tv.twitch.android.shared.edit.profile.network

import tv.twitch.android.shared.edit.profile.data.LanguageTag
import tv.twitch.gql.type.LanguageTag as GqlLanguageTag

/**
 * This is an exhaustive when with no else branch. If the generated enum gains a constant, this
 * expression stops compiling until a matching case is added.
 */
fun GqlLanguageTag.fromGql(): LanguageTag {
    return when (this) {
        GqlLanguageTag.AR -> LanguageTag.AR
        GqlLanguageTag.BG -> LanguageTag.BG
        GqlLanguageTag.CS -> LanguageTag.CS
        GqlLanguageTag.DA -> LanguageTag.DA
        GqlLanguageTag.DE -> LanguageTag.DE
        GqlLanguageTag.EL -> LanguageTag.EL
        GqlLanguageTag.EN -> LanguageTag.EN
        GqlLanguageTag.EN_GB -> LanguageTag.EN_GB
        GqlLanguageTag.ES -> LanguageTag.ES
        GqlLanguageTag.ES_MX -> LanguageTag.ES_MX
        GqlLanguageTag.FI -> LanguageTag.FI
        GqlLanguageTag.FR -> LanguageTag.FR
        GqlLanguageTag.HI -> LanguageTag.HI
        GqlLanguageTag.HU -> LanguageTag.HU
        GqlLanguageTag.IT -> LanguageTag.IT
        GqlLanguageTag.JA -> LanguageTag.JA
        GqlLanguageTag.KO -> LanguageTag.KO
        GqlLanguageTag.NL -> LanguageTag.NL
        GqlLanguageTag.NO -> LanguageTag.NO
        GqlLanguageTag.PL -> LanguageTag.PL
        GqlLanguageTag.PT -> LanguageTag.PT
        GqlLanguageTag.PT_BR -> LanguageTag.PT_BR
        GqlLanguageTag.RO -> LanguageTag.RO
        GqlLanguageTag.RU -> LanguageTag.RU
        GqlLanguageTag.SK -> LanguageTag.SK
        GqlLanguageTag.SV -> LanguageTag.SV
        GqlLanguageTag.TH -> LanguageTag.TH
        GqlLanguageTag.TR -> LanguageTag.TR
        GqlLanguageTag.VI -> LanguageTag.VI
        GqlLanguageTag.ZH_CN -> LanguageTag.ZH_CN
        GqlLanguageTag.ZH_TW -> LanguageTag.ZH_TW
        GqlLanguageTag.ZH -> LanguageTag.ZH
        // Values the generated enum does not recognize arrive as UNKNOWN__ and map to the app's
        // own UNKNOWN__ constant.
        GqlLanguageTag.UNKNOWN__ -> LanguageTag.UNKNOWN__
    }
}
