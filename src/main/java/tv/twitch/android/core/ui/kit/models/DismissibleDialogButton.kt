/*
 * Holds a dialog button's label and click handler.
 */
package tv.twitch.android.core.ui.kit.models

import tv.twitch.android.core.ui.kit.util.DismissibleComponent

/**
 * The handler receives the dismissible component, so it can close that component.
 */
data class DismissibleDialogButton(
    val buttonText: String,
    val onClickListener: (DismissibleComponent) -> Unit
)
