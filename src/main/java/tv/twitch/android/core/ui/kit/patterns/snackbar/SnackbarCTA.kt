/*
 * Chooses the snackbar's right-side control: a text button from a DismissibleDialogButton, or a
 * close icon with an optional callback.
 */
package tv.twitch.android.core.ui.kit.patterns.snackbar

import tv.twitch.android.core.ui.kit.models.DismissibleDialogButton

sealed class SnackbarCTA {
    data class Button(
        val dismissibleDialogButton: DismissibleDialogButton
    ) : SnackbarCTA()
    data class Close(
        val onClickListener: () -> Unit = {}
    ) : SnackbarCTA()
}
