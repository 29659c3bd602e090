/*
 * Maps each creation outcome to a user-facing string resource and resolves it through the given
 * Context. The when is exhaustive over the sealed class, so a new CreateRaidStatus subtype will
 * not compile here until it gets a message.
 */
@file:JvmName("CreateRaidStatusKt")

package tv.twitch.android.shared.raids

import android.content.Context
import tv.twitch.android.core.strings.R

fun CreateRaidStatus.getStatusString(context: Context): String {
    return context.getString(
        when (this) {
            is CreateRaidStatus.Success -> {
                // Order matters here. The combined case must be tested first, or a raid that is
                // both restricted and mature would stop at the chatRestricted branch and lose the
                // mature notice. For example, isMature=true and chatRestricted=true picks
                // raid_notice_restricted_and_mature.
                when {
                    chatRestricted && isMature -> {
                        R.string.raid_notice_restricted_and_mature
                    }
                    chatRestricted -> {
                        R.string.raid_notice_restricted_chat
                    }
                    isMature -> {
                        R.string.raid_notice_mature
                    }
                    else -> {
                        R.string.raid_created
                    }
                }
            }
            is CreateRaidStatus.AlreadyRaiding -> R.string.raid_error_already_raiding
            is CreateRaidStatus.CannotRaidThisChannel -> R.string.raid_error_forbidden
            is CreateRaidStatus.InvalidChannel -> R.string.raid_error_invalid_channel
            is CreateRaidStatus.CannotRaidYourself -> R.string.raid_error_self
            is CreateRaidStatus.OutOfNetwork -> R.string.raid_error_out_of_network
            is CreateRaidStatus.TargetDisabledRaids -> R.string.raid_error_disabled
            is CreateRaidStatus.TargetSettingsDoNotAllow -> R.string.raid_error_settings
            is CreateRaidStatus.TooManyViewers -> R.string.raid_error_too_many_viewers
            is CreateRaidStatus.Unknown -> R.string.raid_error_unexpected
        }
    )
}
