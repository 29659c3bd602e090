/*
 * Defines the badges a bottom navigation tab can show, each as a fixed set of text and colour
 * resource ids. build resolves those ids against a Context into the navigation library's
 * notification. Because the class is sealed, new badge kinds are added as subclasses here; New is
 * the only one so far.
 */
package tv.twitch.android.shared.ui.elements.navigation

import android.content.Context
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.aurelhubert.ahbottomnavigation.notification.AHNotification
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.core.ui.kit.resources.R.color

/**
 * The resource ids stay private so that build is the only way a badge is turned into display
 * values.
 */
sealed class BottomNavigationItemBadge(
    @StringRes private val textStringRes: Int,
    @ColorRes private val textColorRes: Int,
    @ColorRes private val backgroundColorRes: Int
) {

    object New : BottomNavigationItemBadge(
        textStringRes = string.new_feature,
        textColorRes = color.black,
        backgroundColorRes = color.magenta_11
    )

    /**
     * Needs a Context because strings and colours are resolved from resources at build time, not
     * when the badge is declared.
     */
    fun build(context: Context): AHNotification = AHNotification.Builder()
        .setText(context.getString(textStringRes))
        .setTextColor(ContextCompat.getColor(context, textColorRes))
        .setBackgroundColor(ContextCompat.getColor(context, backgroundColorRes))
        .build()
}
