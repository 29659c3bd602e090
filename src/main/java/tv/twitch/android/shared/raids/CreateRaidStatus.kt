/*
 * Outcomes of a raid creation request. Only Success carries data: the two flags that
 * getStatusString uses to choose which notice to show.
 */
package tv.twitch.android.shared.raids

sealed class CreateRaidStatus {
    object OutOfNetwork : CreateRaidStatus()
    object CannotRaidThisChannel : CreateRaidStatus()
    object AlreadyRaiding : CreateRaidStatus()
    object CannotRaidYourself : CreateRaidStatus()
    object InvalidChannel : CreateRaidStatus()
    data class Success(val isMature: Boolean, val chatRestricted: Boolean) : CreateRaidStatus()
    object TooManyViewers : CreateRaidStatus()
    object TargetDisabledRaids : CreateRaidStatus()
    object TargetSettingsDoNotAllow : CreateRaidStatus()
    object Unknown : CreateRaidStatus()
}
