/*
 * Maps the GraphQL Language enum to Kotlin constants, each keeping its wire string in rawValue.
 * The companion's type lists the schema's values for Apollo, and safeValueOf turns a response
 * string back into a constant.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class Language(val rawValue: String) {
    AR("AR"),
    ASL("ASL"),
    BG("BG"),
    CA("CA"),
    CS("CS"),
    DA("DA"),
    DE("DE"),
    EL("EL"),
    EN("EN"),
    ES("ES"),
    FI("FI"),
    FR("FR"),
    HI("HI"),
    HU("HU"),
    ID("ID"),
    IT("IT"),
    JA("JA"),
    KO("KO"),
    MS("MS"),
    NL("NL"),
    NO("NO"),
    OTHER("OTHER"),
    PL("PL"),
    PT("PT"),
    RO("RO"),
    RU("RU"),
    SK("SK"),
    SV("SV"),
    TH("TH"),
    TL("TL"),
    TR("TR"),
    UK("UK"),
    VI("VI"),
    ZH("ZH"),
    ZH_HK("ZH_HK"),
    /**
     * UNKNOWN__ is absent from the type's value list, so it exists only as the fallback for
     * strings this client does not recognize.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            "Language",
            listOf(
                "AR",
                "ASL",
                "BG",
                "CA",
                "CS",
                "DA",
                "DE",
                "EL",
                "EN",
                "ES",
                "FI",
                "FR",
                "HI",
                "HU",
                "ID",
                "IT",
                "JA",
                "KO",
                "MS",
                "NL",
                "NO",
                "OTHER",
                "PL",
                "PT",
                "RO",
                "RU",
                "SK",
                "SV",
                "TH",
                "TL",
                "TR",
                "UK",
                "VI",
                "ZH",
                "ZH_HK"
            )
        )

        /**
         * Scans the constants in declaration order and compares case-sensitively. For example,
         * "ZH_HK" gives ZH_HK, while "zh" matches nothing and gives UNKNOWN__.
         */
        fun safeValueOf(rawValue: String): Language = values().firstOrNull { it.rawValue == rawValue }
            ?: UNKNOWN__
    }
}
