/*
 * Joins two Compose modifiers, returning outer without a wrapper when inner is the empty Modifier.
 */
package ui.modifier

import androidx.compose.ui.CombinedModifier
import androidx.compose.ui.Modifier

object ModifierCombiner {
    @JvmStatic
    fun combine(outer: Modifier, inner: Modifier): Modifier =
        if (inner === Modifier) outer else CombinedModifier(outer, inner)
}
