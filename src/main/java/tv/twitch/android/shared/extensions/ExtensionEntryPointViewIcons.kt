/*
 * Shows a row of extension icons, or a single default button, as an entry point to a channel's
 * extensions. bindAndShow fills the row with up to maxIcons icons and wires each icon and the
 * default button to one click listener, which receives null for the default button.
 * showIconsOrDefaultButton then picks which of the two to show from orientation and the experiment
 * flags. It runs again on every configuration change.
 */
package tv.twitch.android.shared.extensions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import tv.twitch.android.app.core.Experience
import tv.twitch.android.app.core.setTextAndVisible
import tv.twitch.android.app.core.visibilityForBoolean
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.models.extensions.ExtensionViewModel
import tv.twitch.android.shared.ui.elements.image.NetworkImageWidget

class ExtensionEntryPointViewIcons(
    container: ViewGroup,
    private val maxIcons: Int = 3,
    private val shouldShowOverflow: Boolean = false,
    private val isSubCTAExperimentEnabled: Boolean = false,
    private val isSubsCtaLeaderboardExperimentEnabled: Boolean = false,
    private val experience: tv.twitch.android.app.core.Experience = Experience.getInstance()
) : BaseViewDelegate(
    container.context,
    LayoutInflater.from(container.context).inflate(R.layout.extension_entry_point_icons, container, true)
),
    ExtensionEntryPointView {

    private val extensionIconsContainer: ViewGroup = contentView.findViewById(R.id.extension_icons_container)
    private val defaultButton: ImageView = contentView.findViewById(R.id.default_button)

    private fun bindDefaultButton(clickListener: (ExtensionViewModel?) -> Unit) {
        defaultButton.setOnClickListener { clickListener.invoke(null) }
    }

    private fun bindExtensionIcons(list: List<ExtensionViewModel>, clickListener: (ExtensionViewModel?) -> Unit) {
        // Clearing first makes a rebind replace the icons instead of appending to them.
        extensionIconsContainer.removeAllViews()
        list.take(maxIcons).forEachIndexed { index, model ->
            val singleView = LayoutInflater.from(context).inflate(R.layout.extension_entry_point_single_icon, extensionIconsContainer, false) as FrameLayout
            extensionIconsContainer.addView(singleView)
            val extensionIcon = singleView.findViewById<NetworkImageWidget>(R.id.extension_single_icon)
            extensionIcon.setImageURL(model.extension.iconUrl)
            val moreText = singleView.findViewById<TextView>(R.id.more_extension_text)
            // Example: with maxIcons 3 and five extensions, the third icon (index 2) shows "+2".
            // With three or fewer extensions no icon shows text.
            if (shouldShowOverflow && list.size > maxIcons && index == maxIcons - 1) {
                val textContent = "+" + (list.size - maxIcons)
                moreText.setTextAndVisible(textContent)
            } else {
                moreText.visibility = View.GONE
            }
            singleView.setOnClickListener { clickListener.invoke(model) }
        }
    }

    private fun showIconsOrDefaultButton() {
        val isPortrait = experience.isPortraitMode(context)
        val shouldShowExtensionIcons =
            when {
                // Portrait, or landscape with the leaderboard experiment on, always shows the
                // icons. Otherwise they show only when exactly one icon was bound.
                isPortrait || (!isPortrait && isSubsCtaLeaderboardExperimentEnabled) -> true
                extensionIconsContainer.childCount == 1 -> true
                else -> false
            }

        // Under the sub CTA experiment, portrait gets a negative left padding of default_margin
        // and landscape gets zero padding. Without the experiment the padding is left as it is.
        if (isSubCTAExperimentEnabled && isPortrait) {
            val negativeMargin = -1 * context.resources.getDimensionPixelSize(tv.twitch.android.core.resources.R.dimen.default_margin)
            extensionIconsContainer.setPadding(negativeMargin, 0, 0, 0)
        } else if (isSubCTAExperimentEnabled) {
            extensionIconsContainer.setPadding(0, 0, 0, 0)
        }

        extensionIconsContainer.visibilityForBoolean(shouldShowExtensionIcons)
        // Hidden icons imply two or more were bound, so the default button takes their place.
        defaultButton.visibilityForBoolean(!shouldShowExtensionIcons && extensionIconsContainer.childCount > 1)
    }

    override fun bindAndShow(data: List<ExtensionViewModel>, clickListener: (ExtensionViewModel?) -> Unit) {
        // Empty data leaves the current visibility and earlier bindings as they were.
        if (data.isNotEmpty()) {
            show()
            bindDefaultButton(clickListener)
            bindExtensionIcons(data, clickListener)
            showIconsOrDefaultButton()
        }
    }

    override fun onConfigurationChanged() {
        showIconsOrDefaultButton()
    }

    companion object
}
