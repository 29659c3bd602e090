/*
 * Inflates a catalog screen that demonstrates the user education dialog pattern, with six
 * variants: an icon, a full image or a custom layout, each shown with one or two buttons. All six
 * dialogs are built when the delegate is constructed. The init block then wires each screen button
 * to show its matching dialog. There is no state or event flow, so render does nothing and all
 * behavior comes from the click listeners. Every dialog button's handler only calls dismiss on the
 * object passed to it.
 */
package tv.twitch.android.catalog.ui.patterns

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateEvent
import tv.twitch.android.core.mvp.viewdelegate.ViewDelegateState
import tv.twitch.android.core.ui.catalog.R
import tv.twitch.android.core.ui.kit.models.DismissibleDialogButton
import tv.twitch.android.core.ui.kit.models.UserEducationDialogImage
import tv.twitch.android.core.ui.kit.patterns.UserEducationDialog
import tv.twitch.android.core.ui.kit.primitives.Button
import tv.twitch.android.core.resources.R as CoreR

/**
 * The layout is inflated with attachToRoot set to false, so the passed ViewGroup only supplies
 * layout parameters. The caller must add the resulting view to a parent itself.
 */
class CatalogUserEducationDialogViewDelegate(context: Context, view: ViewGroup) :
    RxViewDelegate<ViewDelegateState, ViewDelegateEvent>(
        context,
        LayoutInflater.from(context).inflate(
            R.layout.pattern_user_education_dialog,
            view,
            false,
        ),
    ) {

    /**
     * Resolved once and shared by both icon dialogs, so a change to the string resource affects
     * both variants.
     */
    private val iconContentDescription =
        context.getString(R.string.pattern_user_education_dialog_icon_hint)

    /**
     * Shared by both full image dialogs, so they always carry the same accessibility text.
     */
    private val imageContentDescription =
        context.getString(R.string.pattern_user_education_dialog_image_hint)

    /**
     * Icon variant with only a primary button; it has no secondary button.
     */
    private val singleCTASpotDialog: UserEducationDialog = UserEducationDialog(
        context = context,
        image = UserEducationDialogImage.Icon(
            imageResId = CoreR.drawable.spot_follow_large,
            contentDescription = iconContentDescription,
        ),
        titleText = "Dialog Title",
        descriptionText = "A short description of your user education dialog and action.",
        primaryCTAButton = DismissibleDialogButton("Primary") { it.dismiss() },
    )

    /**
     * Same as the single button icon dialog except for the added secondary button. Edit both
     * together to keep the comparison meaningful.
     */
    private val doubleCTASpotDialog: UserEducationDialog = UserEducationDialog(
        context = context,
        image = UserEducationDialogImage.Icon(
            imageResId = CoreR.drawable.spot_follow_large,
            contentDescription = iconContentDescription,
        ),
        titleText = "Dialog Title",
        descriptionText = "A short description of your user education dialog and action.",
        primaryCTAButton = DismissibleDialogButton("Primary") { it.dismiss() },
        secondaryCTAButton = DismissibleDialogButton("Secondary") { it.dismiss() },
    )

    /**
     * FIT_CENTER scales the banner to fit inside the image area while keeping its aspect ratio, so
     * the whole image stays visible instead of being cropped.
     */
    private val singleCTAFullImageDialog: UserEducationDialog = UserEducationDialog(
        context = context,
        image = UserEducationDialogImage.Image(
            imageResId = CoreR.drawable.default_profile_banner,
            scaleType = ImageView.ScaleType.FIT_CENTER,
            contentDescription = imageContentDescription,
        ),
        titleText = "Dialog Title",
        descriptionText = "A short description of your user education dialog and action.",
        primaryCTAButton = DismissibleDialogButton("Primary") { it.dismiss() },
    )

    private val doubleCTAFullImageDialog: UserEducationDialog = UserEducationDialog(
        context = context,
        image = UserEducationDialogImage.Image(
            imageResId = CoreR.drawable.default_profile_banner,
            scaleType = ImageView.ScaleType.FIT_CENTER,
            contentDescription = imageContentDescription,
        ),
        titleText = "Dialog Title",
        descriptionText = "A short description of your user education dialog and action.",
        primaryCTAButton = DismissibleDialogButton("Primary") { it.dismiss() },
        secondaryCTAButton = DismissibleDialogButton("Secondary") { it.dismiss() },
    )

    /**
     * The custom layout variant takes no content description, unlike the icon and image variants.
     * Any accessibility text must come from the layout resource itself.
     */
    private val singleCTACustomLayoutDialog: UserEducationDialog = UserEducationDialog(
        context = context,
        image = UserEducationDialogImage.CustomLayout(
            layoutResId = R.layout.pattern_user_education_dialog_custom_layout,
        ),
        titleText = "Dialog Title",
        descriptionText = "A short description of your user education dialog and action.",
        primaryCTAButton = DismissibleDialogButton("Primary") { it.dismiss() },
    )

    private val doubleCTACustomLayoutDialog: UserEducationDialog = UserEducationDialog(
        context = context,
        image = UserEducationDialogImage.CustomLayout(
            layoutResId = R.layout.pattern_user_education_dialog_custom_layout,
        ),
        titleText = "Dialog Title",
        descriptionText = "A short description of your user education dialog and action.",
        primaryCTAButton = DismissibleDialogButton("Primary") { it.dismiss() },
        secondaryCTAButton = DismissibleDialogButton("Secondary") { it.dismiss() },
    )

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so all six dialogs
     * already exist when these listeners capture them. Each button id must exist in the inflated
     * pattern layout.
     */
    init {
        findView<Button>(R.id.spot_single_cta).setOnClickListener {
            singleCTASpotDialog.show()
        }
        findView<Button>(R.id.spot_double_cta).setOnClickListener {
            doubleCTASpotDialog.show()
        }
        findView<Button>(R.id.full_image_single_cta).setOnClickListener {
            singleCTAFullImageDialog.show()
        }
        findView<Button>(R.id.full_image_double_cta).setOnClickListener {
            doubleCTAFullImageDialog.show()
        }
        findView<Button>(R.id.custom_layout_single_cta).setOnClickListener {
            singleCTACustomLayoutDialog.show()
        }
        findView<Button>(R.id.custom_layout_double_cta).setOnClickListener {
            doubleCTACustomLayoutDialog.show()
        }
    }

    /**
     * Nothing in this screen depends on state, so any state pushed here is ignored.
     */
    override fun render(state: ViewDelegateState) {
        // No-op
    }
}
