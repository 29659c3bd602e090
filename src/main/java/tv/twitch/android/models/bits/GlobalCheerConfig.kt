package tv.twitch.android.models.bits

/**
 * The cheering setup shared by every channel: how cheermotes are displayed and the cheermotes
 * available everywhere.
 */
data class GlobalCheerConfig(
    val displayConfig: CheermoteDisplayConfig,
    val globalCheermotes: List<Cheermote>
)
