package tv.twitch.android.shared.autohost.pub

/**
 * The model for autohosting settings.
 */
data class AutohostSettingsModel(
    val isAutohostingEnabled: Boolean,
    val isTeamAutohostingEnabled: Boolean,
    val isPrerecordedAutohostingEnabled: Boolean,
    val autohostPriority: AutohostPriority
)
