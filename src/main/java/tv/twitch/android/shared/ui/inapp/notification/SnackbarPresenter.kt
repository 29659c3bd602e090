/*
 * Shows snackbars inside the view container supplied by SnackbarViewContainer. One overload takes
 * a plain title. The other resolves a StringResource title with the given context and delegates to
 * the first. Both default to a Close call to action and a Long duration.
 */
package tv.twitch.android.shared.ui.inapp.notification

import android.content.Context
import javax.inject.Inject
import tv.twitch.android.core.activities.SnackbarViewContainer
import tv.twitch.android.core.strings.StringResource
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarBase
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarCTA
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarDuration

class SnackbarPresenter @Inject constructor(
    private val snackbarViewContainer: SnackbarViewContainer
) {
    fun showSnackbar(
        context: Context,
        title: String,
        cta: SnackbarCTA = SnackbarCTA.Close(),
        duration: SnackbarDuration = SnackbarDuration.Long
    ) {
        // A new SnackbarBase is built for each call and fetches the container view at that moment.
        val snackbar = SnackbarBase(
            context,
            snackbarViewContainer.getViewContainer(),
            title,
            cta = cta,
            duration = duration
        )
        snackbar.show()
    }

    fun showSnackbar(
        context: Context,
        titleStringResource: StringResource,
        cta: SnackbarCTA = SnackbarCTA.Close(),
        duration: SnackbarDuration = SnackbarDuration.Long
    ) {
        // The resource is resolved with the same context that is passed on to build the snackbar.
        showSnackbar(context, titleStringResource.getString(context), cta, duration)
    }
}
