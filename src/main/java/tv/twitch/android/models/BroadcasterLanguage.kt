/*
 * Pairs each broadcaster language with an upper-case code string in apiValue. Most codes are two
 * letters, while ASL, ZH_HK and OTHER are longer.
 */
package tv.twitch.android.models

enum class BroadcasterLanguage(val apiValue: String) {
    Arabic("AR"),
    AmericanSignLanguage("ASL"),
    Bulgarian("BG"),
    Catalan("CA"),
    Chinese("ZH"),
    /**
     * The region appears as an underscore suffix in both the entry name and its code.
     */
    Chinese_HongKong("ZH_HK"),
    Czech("CS"),
    Danish("DA"),
    Dutch("NL"),
    German("DE"),
    Greek("EL"),
    English("EN"),
    Finnish("FI"),
    French("FR"),
    Hindi("HI"),
    Hungarian("HU"),
    Indonesian("ID"),
    Italian("IT"),
    Japanese("JA"),
    Korean("KO"),
    Malay("MS"),
    Norwegian("NO"),
    Other("OTHER"),
    Polish("PL"),
    Portuguese("PT"),
    Romanian("RO"),
    Russian("RU"),
    Slovak("SK"),
    Spanish("ES"),
    Swedish("SV"),
    Thai("TH"),
    Tagalog("TL"),
    Turkish("TR"),
    Ukrainian("UK"),
    Vietnamese("VI")
}
