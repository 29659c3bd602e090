/*
 * Renders a Material Switch that takes its thumb and track colors from the kit's themed color
 * resources, and dims the whole control to half opacity when it is disabled. The enabled and
 * disabled color slots are filled from the same resources, so a disabled toggle differs from an
 * enabled one only through that alpha. A null onCheckedChange leaves the Switch passive, so the
 * caller must own the checked state.
 */
package tv.twitch.android.shared.meow.components.typography.primitives

import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import tv.twitch.android.core.ui.kit.R

@Composable
fun MeowToggle(modifier: Modifier = Modifier, isChecked: Boolean, onCheckedChange: ((Boolean) -> Unit)? = null, isEnabled: Boolean = true) {
    // For example, with isEnabled false the switch is drawn at 0.5 opacity.
    val themedToggleAlpha: Float = if(isEnabled) 1f else 0.5f

    // Appending alpha to the caller's modifier dims thumb and track together as one layer.
    val themedToggle: Modifier = modifier.alpha(themedToggleAlpha)
    val toggleActiveColor: Color = colorResource(id = R.color.toggle_thumb_active_themed_color)
    val toggleInactiveColor: Color = colorResource(id = R.color.toggle_thumb_inactive_themed_color)

    val activeThemedColor: Color = colorResource(id = R.color.toggle_track_active_themed_color)
    val inactiveThemedColor: Color = colorResource(id = R.color.toggle_track_inactive_themed_color)
    // The disabled thumb colors reuse the enabled resources, so any dimming comes from the alpha
    // alone.
    val disabledActiveColor: Color = colorResource(id = R.color.toggle_thumb_active_themed_color)
    val disabledInactiveColor: Color = colorResource(id = R.color.toggle_thumb_inactive_themed_color)
    // The track alphas are forced to 1f so the tracks show their resource colors at full strength
    // instead of the Switch default's reduced track alpha.
    Switch(
        checked = isChecked,
        onCheckedChange = onCheckedChange,
        modifier = themedToggle,
        enabled = isEnabled,
        colors = SwitchDefaults.colors(
            checkedThumbColor = toggleActiveColor,
            checkedTrackColor = activeThemedColor,
            checkedTrackAlpha = 1f,
            uncheckedThumbColor = toggleInactiveColor,
            uncheckedTrackColor = inactiveThemedColor,
            uncheckedTrackAlpha = 1f,
            disabledCheckedThumbColor = disabledActiveColor,
            disabledCheckedTrackColor = colorResource(id = R.color.toggle_track_active_themed_color),
            disabledUncheckedThumbColor = disabledInactiveColor,
            disabledUncheckedTrackColor = colorResource(id = R.color.toggle_track_inactive_themed_color)
        )
    )
}
