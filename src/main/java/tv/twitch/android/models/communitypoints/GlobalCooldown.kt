/*
 * Gson maps the snake_case JSON keys global_cooldown_seconds and is_enabled onto these two fields.
 */
package tv.twitch.android.models.communitypoints

import com.google.gson.annotations.SerializedName

data class GlobalCooldown(
    @SerializedName("global_cooldown_seconds") val globalCooldownSeconds: Int,
    @SerializedName("is_enabled") val isEnabled: Boolean,
)
