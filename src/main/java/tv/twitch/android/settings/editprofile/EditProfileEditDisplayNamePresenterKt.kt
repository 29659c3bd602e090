/*
 * Sorts language tags into the Chinese, Japanese and Korean variants and every other tag.
 */
package tv.twitch.android.settings.editprofile

import tv.twitch.android.shared.edit.profile.data.LanguageTag

/* returns true if the LanguageTag is one of the CJK (Chinese, Japanese, Korean) languages */
internal fun LanguageTag.isCJK() =
        when (this) {
            LanguageTag.ZH, LanguageTag.ZH_CN, LanguageTag.ZH_TW, LanguageTag.KO, LanguageTag.JA -> true
            // Every tag is listed and there is no else branch. Adding a constant to LanguageTag
            // stops this from compiling until the new tag is placed in one group.
            LanguageTag.EN, LanguageTag.EN_GB,
            LanguageTag.DA, LanguageTag.NL, LanguageTag.FI, LanguageTag.FR,
            LanguageTag.DE, LanguageTag.EL, LanguageTag.HI, LanguageTag.IT,
            LanguageTag.NO, LanguageTag.PL, LanguageTag.PT, LanguageTag.PT_BR, LanguageTag.RO, LanguageTag.RU, LanguageTag.ES,
            LanguageTag.ES_MX, LanguageTag.SV, LanguageTag.TH, LanguageTag.TR, LanguageTag.AR, LanguageTag.VI, LanguageTag.BG,
            LanguageTag.CS, LanguageTag.HU, LanguageTag.SK, LanguageTag.UNKNOWN__ -> false
        }
