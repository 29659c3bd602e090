package tv.twitch.android.shared.edit.profile.data

/**
 * A user's preferred language, as the profile service names them; UNKNOWN__ stands for a value
 * this version of the app does not know.
 */
enum class LanguageTag {
    AR, BG, CS, DA, DE, EL, EN, EN_GB, ES, ES_MX, FI, FR, HI, HU, IT, JA, KO, NL, NO, PL, PT, PT_BR,
    RO, RU, SK, SV, TH, TR, VI, ZH, ZH_CN, ZH_TW, UNKNOWN__
}
