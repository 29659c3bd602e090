/*
 * A dialog fragment that lists third-party license texts. When its view is created, it inflates
 * the layout and adds one styled TextView for each string resource in LICENSES_STRING_IDS, in list
 * order. Once the dialog is shown, a show listener resizes it to match its parent in both
 * directions. The show override forwards to the superclass's three-argument show with a fixed
 * value, and createDialog is a plain factory.
 */
package tv.twitch.android.settings.about

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentTransaction
import tv.twitch.android.core.fragments.TwitchDialogFragment
import tv.twitch.android.core.resources.R.color
import tv.twitch.android.core.resources.R.dimen
import tv.twitch.android.core.resources.R.style
import tv.twitch.android.core.strings.R.string
import tv.twitch.android.settings.R

class LicensesDialog : TwitchDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The resize waits until the dialog is shown and runs only while the fragment still has an
        // activity; if it is detached, the resize is skipped.
        dialog.setOnShowListener {
            activity?.let { resizeDialog(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0) }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, so container only supplies layout params and the fragment manager
        // attaches the view.
        val rootView = inflater.inflate(R.layout.licenses_fragment, container, false)
        val licenseContainer: LinearLayout = rootView.findViewById(R.id.license_view_container)
        addLicenses(inflater.context, licenseContainer)
        return rootView
    }

    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return super.show(transaction, tag, 1)
    }

    private fun addLicenses(context: Context, licenseContainer: ViewGroup) {
        val resources = context.resources
        // The margin is read once and used as every TextView's bottom margin only, which spaces
        // the texts apart. The last text also gets this trailing margin.
        val defaultLayoutMargin = resources.getDimensionPixelSize(dimen.default_margin_double)

        LICENSES_STRING_IDS.forEach {
            val textView = TextView(context, null, style.SubtitleText)
            // The text color is set explicitly after the view is built.
            textView.setTextColor(ContextCompat.getColor(context, color.text_alt))
            textView.text = context.getString(it)
            // Each TextView gets its own params, filling the width with a height that wraps its
            // text.
            val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(0, 0, 0, defaultLayoutMargin)
            textView.layoutParams = layoutParams
            licenseContainer.addView(textView)
        }
    }

    companion object {
        /**
         * The order of this list is the order shown on screen. A new license shows up only once
         * its string ID is added here.
         */
        private val LICENSES_STRING_IDS: List<Int> = listOf(
                string.glide_license_complete,
                string.infonline_license_complete,
                string.anr_watchdog_license_complete,
                string.rebound_licene_complete,
                string.java_websockets_license_complete,
                string.retrofit_license_apache_2,
                string.gson_license_apache_2,
                string.volley_license_apache_2,
                string.cast_companion_license_apache_2,
                string.relinker_license_apache_2,
                string.exoplayer_license_apache_2,
                string.markwon_license_apache_2,
                string.dagger_license_apache_2,
                string.gravity_snap_license_apache_2,
                string.country_picker_license_apache_2,
                string.apache_2
        )

        fun createDialog(): LicensesDialog {
            return LicensesDialog()
        }
    }
}
