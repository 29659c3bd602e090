/*
 * Shows a simple cancelable snack bar with a title, an optional body and no action in the injected
 * activity.
 */
package tv.twitch.android.shared.ui.elements.snackbar

import android.view.View
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import tv.twitch.android.core.strings.StringResource

class DefaultSnackBarUtil @Inject constructor(
    private val activity: FragmentActivity
) {

    companion object {
        /**
         * Ten seconds, or 10000 ms, used when callers pass no duration.
         */
        private val DEFAULT_SNACKBAR_DURATION_MS = TimeUnit.SECONDS.toMillis(10).toInt()
    }

    fun showDefaultSnackBar(
        parent: View,
        title: StringResource,
        body: StringResource? = null,
        duration: Int = DEFAULT_SNACKBAR_DURATION_MS
    ) {
        // A new view delegate is built on every call and renders the Visible state once.
        DefaultSnackBarViewDelegate(activity, parent).render(
            DefaultSnackBarViewDelegate.State.Visible(
                title = title,
                description = body,
                cancelable = true,
                action = null,
                snackBarDisplayDurationMillis = duration
            )
        )
    }

}
