/*
 * Groups cheermote backgrounds, color configs, type order, scale strings and display types into
 * one value.
 */
package tv.twitch.android.models.bits

data class CheermoteDisplayConfig(
        val backgrounds: List<CheermoteBackgroundTheme>,
        val colorConfigs: List<CheermoteColorConfig>,
        val order: List<CheermoteType>,
        val scales: List<String>,
        val displayTypes: List<CheermoteDisplayType>
)
