package tv.twitch.android.core.adapters

import android.graphics.drawable.Drawable
import android.view.Gravity

/**
 * Configuration for an optional section header row.
 *
 * @property headerMode Controls whether a header row is shown for the section.
 * @property titleText Text displayed in the header row.
 * @property actionText Text for an optional action button shown by the header.
 * @property titleGravity Gravity applied to the header title text alignment.
 * @property maxWidth Maximum header width in pixels, or -1 for no explicit limit.
 * @property actionListener Listener that handles the optional header action.
 * @property actionIconDrawable Custom drawable for the optional header action icon.
 * @property useActionIcon Whether the header action displays an icon.
 * @property headerTagForUiTests Tag applied to the header title text for UI tests.
 * @property headerStyle Visual style used for the header title.
 */
data class HeaderConfig(
    val headerMode: SectionHeaderDisplayConfig,
    var titleText: CharSequence? = "",
    var actionText: String = "",
    val titleGravity: Int = Gravity.NO_GRAVITY,
    val maxWidth: Int = -1,
    var actionListener: ActionListener? = null,
    var actionIconDrawable: Drawable? = null,
    var useActionIcon: Boolean = true,
    val headerTagForUiTests: String? = null,
    val headerStyle: SectionHeaderStyle = SectionHeaderStyle.CLASSIC
) {

    /**
     * Shortcut for a header with a title and none of the action settings.
     */
    constructor(headerMode: SectionHeaderDisplayConfig, titleText: CharSequence?) : this(
        headerMode = headerMode,
        titleText = titleText,
        actionText = ""
    )

}
