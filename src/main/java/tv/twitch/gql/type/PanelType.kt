/*
 * Maps panel type strings to enum constants and lists the two schema values in an Apollo
 * descriptor; safeValueOf scans constants in order and compares rawValue exactly.
 */
package tv.twitch.gql.type

import com.apollographql.apollo3.api.EnumType

enum class PanelType(val rawValue: String) {
    DEFAULT("DEFAULT"),

    EXTENSION("EXTENSION"),

    /**
     * Auto generated constant for unknown enum values
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        val type: EnumType = EnumType(
            name = "PanelType",
            values = listOf("DEFAULT", "EXTENSION")
                )

        fun safeValueOf(rawValue: String): PanelType {
            for (v in values()) {
                if (v.rawValue == rawValue) {
                    return v
                }
            }
            // Lowercase "extension" lands here.
            return UNKNOWN__
        }
    }

}
