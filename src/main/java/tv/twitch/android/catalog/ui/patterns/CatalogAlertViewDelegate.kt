/*
 * Builds a catalog screen that previews eight Alert variants, covering title or no title, one or
 * two buttons, and destructive or not. The layout is inflated without attaching it to the parent
 * ViewGroup. All eight dialogs are created once, when the delegate is constructed. The init block
 * then ties each layout button to show() on its matching dialog. render ignores its state because
 * nothing here changes after setup.
 */
package tv.twitch.android.catalog.ui.patterns

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.catalog.R
import tv.twitch.android.core.ui.kit.models.DismissibleDialogButton
import tv.twitch.android.core.ui.kit.patterns.Alert
import tv.twitch.android.core.ui.kit.primitives.Button

class CatalogAlertViewDelegate(context: Context, view: ViewGroup) :
    RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(
        context,
        LayoutInflater.from(context).inflate(R.layout.pattern_alert, view, false)
    ) {
    /**
     * Full variant with title, description and two buttons; each button's callback calls dismiss()
     * on the value it is given, so tapping either one closes the dialog.
     */
    private val fullAlertDialog = Alert(
        context = context,
        titleText = "Title",
        descriptionText = "Description",
        primaryAlertButton = DismissibleDialogButton("Primary") { it.dismiss() },
        secondaryAlertButton = DismissibleDialogButton("Secondary") { it.dismiss() }
    )
    /**
     * Minimal variant leaves out titleText and secondaryAlertButton, so Alert uses its own
     * defaults for them.
     */
    private val minAlertDialog = Alert(
        context = context,
        descriptionText = "Description",
        primaryAlertButton = DismissibleDialogButton("Primary") { it.dismiss() }
    )
    private val titleAlertDialog = Alert(
        context = context,
        titleText = "Title",
        descriptionText = "Description",
        primaryAlertButton = DismissibleDialogButton("Primary") { it.dismiss() }
    )
    private val secondaryCtaAlertDialog = Alert(
        context = context,
        descriptionText = "Description",
        primaryAlertButton = DismissibleDialogButton("Primary") { it.dismiss() },
        secondaryAlertButton = DismissibleDialogButton("Secondary") { it.dismiss() }
    )
    /**
     * The destructive variants repeat the four layouts above with isDestructive = true, so each
     * pair differs only in that flag and is wired to its own button id below.
     */
    private val destructiveFullAlertDialog = Alert(
        context = context,
        titleText = "Title",
        descriptionText = "Description",
        primaryAlertButton = DismissibleDialogButton("Primary") { it.dismiss() },
        secondaryAlertButton = DismissibleDialogButton("Secondary") { it.dismiss() },
        isDestructive = true
    )
    private val destructiveMinAlertDialog = Alert(
        context = context,
        descriptionText = "Description",
        primaryAlertButton = DismissibleDialogButton("Primary") { it.dismiss() },
        isDestructive = true
    )
    private val destructiveTitleAlertDialog = Alert(
        context = context,
        titleText = "Title",
        descriptionText = "Description",
        primaryAlertButton = DismissibleDialogButton("Primary") { it.dismiss() },
        isDestructive = true
    )
    private val destructiveSecondaryCtaAlertDialog = Alert(
        context = context,
        descriptionText = "Description",
        primaryAlertButton = DismissibleDialogButton("Primary") { it.dismiss() },
        secondaryAlertButton = DismissibleDialogButton("Secondary") { it.dismiss() },
        isDestructive = true
    )

    /**
     * Property initializers run in declaration order before this block, so every dialog already
     * exists when its listener is attached; each tap reuses that same instance instead of building
     * a new dialog.
     */
    init {
        findView<Button>(R.id.full_alert_button).setOnClickListener { fullAlertDialog.show() }
        findView<Button>(R.id.min_alert_button).setOnClickListener { minAlertDialog.show() }
        findView<Button>(R.id.title_alert_button).setOnClickListener { titleAlertDialog.show() }
        findView<Button>(R.id.secondary_cta_alert_button).setOnClickListener { secondaryCtaAlertDialog.show() }
        findView<Button>(R.id.destructive_full_alert_button).setOnClickListener { destructiveFullAlertDialog.show() }
        findView<Button>(R.id.destructive_min_alert_button).setOnClickListener { destructiveMinAlertDialog.show() }
        findView<Button>(R.id.destructive_title_alert_button).setOnClickListener { destructiveTitleAlertDialog.show() }
        findView<Button>(R.id.destructive_secondary_cta_alert_button).setOnClickListener {
            destructiveSecondaryCtaAlertDialog.show()
        }
    }

    /**
     * Left empty because this screen has no state to apply; the buttons and dialogs are fully set
     * up in init.
     */
    override fun render(state: ViewDelegateState) {
    }
}
