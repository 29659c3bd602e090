/*
 * Demonstrates four snackbar variants: a title alone or a title with a description, each ending in
 * either a close action or a labelled button. Each snackbar is built once in init against the
 * parent view passed in. Its trigger button's click listener shows that same instance on every
 * press.
 */
package tv.twitch.android.catalog.ui.patterns

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.ui.catalog.R
import tv.twitch.android.core.ui.kit.models.DismissibleDialogButton
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarBase
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarCTA
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarDuration
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.util.ToastUtil

class CatalogSnackbarBaseViewDelegate(context: Context, view: ViewGroup)
    : BaseViewDelegate(
    context, LayoutInflater.from(context).inflate(R.layout.pattern_snackbar, view, false)
) {
    private val snackbarTitleCloseButton = findView<Button>(R.id.catalog_snackbar_title_close_button)
    private val snackbarTitleDescriptionCloseButton =
        findView<Button>(R.id.catalog_snackbar_title_description_close_button)
    private val snackbarTitleTextButton = findView<Button>(R.id.catalog_snackbar_title_text_button)
    private val snackbarTitleDescriptionTextButton =
        findView<Button>(R.id.catalog_snackbar_title_description_text_button)

    init {
        // Named arguments skip the description parameter, leaving it at its default, while cta and
        // duration are set; all four variants use the Long duration.
        val titleCloseSnackbar = SnackbarBase(
            context, view, "Short Snackbar Title", cta = SnackbarCTA.Close(), duration = SnackbarDuration.Long
        )
        snackbarTitleCloseButton.setOnClickListener {
            titleCloseSnackbar.show()
        }

        // Positional form: the fourth argument is the description, followed by the CTA and the
        // duration in declared order.
        val titleDescriptionCloseSnackbar = SnackbarBase(
            context, view, "Short Snackbar Title", "A short description of your snackbar and possible action.", SnackbarCTA.Close(), SnackbarDuration.Long
        )
        snackbarTitleDescriptionCloseButton.setOnClickListener {
            titleDescriptionCloseSnackbar.show()
        }

        // A Button CTA wraps a DismissibleDialogButton whose lambda runs on press; here it only
        // shows a debug toast.
        val titleTextButtonSnackbar = SnackbarBase(
            context, view, "Short Snackbar Title", cta = SnackbarCTA.Button(
                DismissibleDialogButton("Button Label") {
                    ToastUtil.create(context).showDebugToast("Pressed Button")
                }
            ), duration = SnackbarDuration.Long
        )
        snackbarTitleTextButton.setOnClickListener {
            titleTextButtonSnackbar.show()
        }

        // A positional description is mixed with a named cta and duration, which Kotlin allows
        // because the positional arguments come first.
        val titleDescriptionTextButtonSnackbar = SnackbarBase(
            context, view, "Short Snackbar Title", "A short description of your snackbar and possible action.", cta = SnackbarCTA.Button(
                DismissibleDialogButton("Button Label") {
                    ToastUtil.create(context).showDebugToast("Pressed Button")
                }
            ), duration = SnackbarDuration.Long
        )
        snackbarTitleDescriptionTextButton.setOnClickListener {
            titleDescriptionTextButtonSnackbar.show()
        }
    }
}
