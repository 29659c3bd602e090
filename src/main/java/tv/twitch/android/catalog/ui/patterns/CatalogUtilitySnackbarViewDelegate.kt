/*
 * Builds a demo page of utility snackbar variants: it inflates a layout of trigger buttons and, on
 * each tap, constructs and shows a new UtilitySnackbar. The seven click listeners are all
 * registered once in the init block and differ only in type, title, optional description and call
 * to action. Every snackbar is attached to the ViewGroup given to the constructor rather than to
 * the inflated layout, and every one uses SnackbarDuration.Long. No state is kept between taps, so
 * repeated taps create separate snackbar instances.
 */
package tv.twitch.android.catalog.ui.patterns

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.ui.catalog.R
import tv.twitch.android.core.ui.kit.models.DismissibleDialogButton
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarCTA
import tv.twitch.android.core.ui.kit.patterns.snackbar.SnackbarDuration
import tv.twitch.android.core.ui.kit.patterns.snackbar.UtilitySnackbar
import tv.twitch.android.core.ui.kit.patterns.snackbar.UtilitySnackbarType
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.util.ToastUtil

/**
 * The layout is inflated against the parent so that the parent's layout params apply, but
 * attachToRoot is false, so the root view is not added to the parent here.
 */
class CatalogUtilitySnackbarViewDelegate(
    context: Context,
    view: ViewGroup
) : BaseViewDelegate(
    context,
    LayoutInflater.from(context).inflate(R.layout.pattern_snackbar_utility, view, false)
) {

    /**
     * Every trigger is looked up as a Button. Its snackbar follows its id: title only, title with
     * Close, title with a text button, title with a description, a description plus Close or a
     * button, and long overflowing text.
     */
    private val snackbarTitleCloseButton = findView<Button>(R.id.catalog_snackbar_title_close_button)
    private val snackbarTitleTextButton = findView<Button>(R.id.catalog_snackbar_title_text_button)
    private val snackbarTitleDescription = findView<Button>(R.id.catalog_snackbar_title_description)
    private val snackbarTitleDescriptionCloseButton =
        findView<Button>(R.id.catalog_snackbar_title_description_close_button)
    private val snackbarTitleDescriptionTextButton =
        findView<Button>(R.id.catalog_snackbar_title_description_text_button)
    private val snackbarTitle = findView<Button>(R.id.catalog_snackbar_title)
    private val snackBarTextOverflow = findView<Button>(R.id.catalog_snackbar_text_overflow)

    init {
        snackbarTitleCloseButton.setOnClickListener {
            // SnackbarCTA.Close() supplies the close action. Variants that leave out cta fall back
            // to the constructor's default value for that parameter.
            UtilitySnackbar(
                context = context,
                parentView = view,
                utilitySnackbarType = UtilitySnackbarType.ALERT,
                titleText = "Short Snackbar Title",
                cta = SnackbarCTA.Close(),
                duration = SnackbarDuration.Long
            ).show()
        }

        // Pressing Undo only runs the lambda, which shows a debug toast through ToastUtil. No page
        // state is touched, so each tap stays independent.
        snackbarTitleTextButton.setOnClickListener {
            UtilitySnackbar(
                context = context,
                parentView = view,
                utilitySnackbarType = UtilitySnackbarType.SUCCESS,
                titleText = "Short Snackbar Title",
                cta = SnackbarCTA.Button(DismissibleDialogButton("Undo") { ToastUtil.create(context).showDebugToast("Pressed Button") }),
                duration = SnackbarDuration.Long
            ).show()
        }

        // Passing descriptionText without a cta shows the description on its own, with no action
        // attached.
        snackbarTitleDescription.setOnClickListener {
            UtilitySnackbar(
                context = context,
                parentView = view,
                utilitySnackbarType = UtilitySnackbarType.WARN,
                titleText = "Short Snackbar Title",
                descriptionText = "A short description of your snackbar and possible action.",
                duration = SnackbarDuration.Long
            ).show()
        }

        snackbarTitleDescriptionCloseButton.setOnClickListener {
            UtilitySnackbar(
                context = context,
                parentView = view,
                utilitySnackbarType = UtilitySnackbarType.INFO,
                titleText = "Short Snackbar Title",
                descriptionText = "A short description of your snackbar and possible action.",
                cta = SnackbarCTA.Close(),
                duration = SnackbarDuration.Long
            ).show()
        }

        snackbarTitleDescriptionTextButton.setOnClickListener {
            UtilitySnackbar(
                context = context,
                parentView = view,
                utilitySnackbarType = UtilitySnackbarType.ALERT,
                titleText = "Short Snackbar Title",
                descriptionText = "A short description of your snackbar and possible action.",
                cta = SnackbarCTA.Button(DismissibleDialogButton("Undo") { ToastUtil.create(context).showDebugToast("Pressed Button") }),
                duration = SnackbarDuration.Long
            ).show()
        }

        snackbarTitle.setOnClickListener {
            UtilitySnackbar(
                context = context,
                parentView = view,
                utilitySnackbarType = UtilitySnackbarType.SUCCESS,
                titleText = "Short Snackbar Title",
                duration = SnackbarDuration.Long
            ).show()
        }

        // The title and the description both come from the long_sample_text string resource,
        // resolved at tap time. Together with a longer button label, they show how the snackbar
        // lays out text that overflows.
        snackBarTextOverflow.setOnClickListener {
            UtilitySnackbar(
                context = context,
                parentView = view,
                utilitySnackbarType = UtilitySnackbarType.WARN,
                titleText = context.getString(R.string.long_sample_text),
                descriptionText = context.getString(R.string.long_sample_text),
                cta = SnackbarCTA.Button(DismissibleDialogButton("Longer Button Label") { ToastUtil.create(context).showDebugToast("Pressed Button") }),
                duration = SnackbarDuration.Long
            ).show()
        }
    }
}
