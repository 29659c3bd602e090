/*
 * Shows the anonymous-gift label and a switch in one row, and the entire row is the toggleable
 * target. A tap first writes the new value into the shared MutableState, then passes it to the
 * callback, so the caller and the drawn switch read the same state. When enableToggle is false,
 * both the row and the switch are disabled, so no change is reported.
 */
package tv.twitch.android.shared.subscriptions.gift.meow.component.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import tv.twitch.android.core.ui.kit.compose.principles.Spaces
import tv.twitch.android.shared.meow.components.typography.MeowBodySmall
import tv.twitch.android.shared.meow.components.typography.primitives.MeowToggle

/**
 * A Row composable for the anonymous gifting toggle button and the toggle button's label.
 */
@Composable
fun AnonymousGiftingToggleAndLabelRow(
    modifier: Modifier,
    anonymousGiftingString: String,
    isAnonymousGift: MutableState<Boolean>,
    enableToggle: Boolean,
    giftAnonymouslyOptionToggled: (Boolean) -> Unit
) = Row(
    modifier = modifier.toggleable(
        value = isAnonymousGift.value,
        enabled = enableToggle,
        role = Role.Switch,
        onValueChange = {
            isAnonymousGift.value = it
            giftAnonymouslyOptionToggled.invoke(isAnonymousGift.value)
        }
    ),
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically
) {
    // The label is capped at one line through maxLines = 1, which keeps the row a single line high
    // beside the switch.
    MeowBodySmall(text = anonymousGiftingString, maxLines = 1)
    // Padding on an empty Spacer adds space4 on every side, so the gap between the label and the
    // switch is twice space4.
    Spacer(modifier = Modifier.padding(Spaces.space4))
    // The whole row handles toggling, so the toggle itself has no change callback.
    MeowToggle(isChecked = isAnonymousGift.value, onCheckedChange = null, isEnabled = enableToggle)
}
