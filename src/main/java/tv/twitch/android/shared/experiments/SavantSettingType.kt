/*
 * Enumerates the kinds of value a setting can hold: boolean, number and string scalars, string and
 * number arrays, and UNKNOWN.
 */
package tv.twitch.android.shared.experiments

enum class SavantSettingType {
    UNKNOWN,
    BOOLEAN,
    NUMBER,
    STRING,
    STRING_ARRAY,
    NUMBER_ARRAY
}
