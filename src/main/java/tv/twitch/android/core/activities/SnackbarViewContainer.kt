package tv.twitch.android.core.activities

import android.widget.FrameLayout

/**
 * Interface for activities that provide a container for displaying snackbars.
 */
interface SnackbarViewContainer {
    fun getViewContainer(): FrameLayout
}
