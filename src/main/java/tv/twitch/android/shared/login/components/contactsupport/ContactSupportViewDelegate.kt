/*
 * Inflates the contact-support layout and owns its description text and button. The description
 * starts as the standard string, rendered from HTML into spanned text. The presenter may replace
 * it with the privileged variant and supplies the button's click action.
 */
package tv.twitch.android.shared.login.components.contactsupport

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.strings.R as StringsR
import tv.twitch.android.shared.login.components.R
import tv.twitch.android.util.toHtmlSpanned

class ContactSupportViewDelegate(context: Context, root: View) : BaseViewDelegate(context, root) {
    companion object {
        /**
         * Inflates without attaching to container, so the fragment can return the root itself from
         * onCreateView.
         */
        fun create(
            inflater: LayoutInflater,
            container: ViewGroup?
        ): ContactSupportViewDelegate {
            return ContactSupportViewDelegate(
                inflater.context,
                inflater.inflate(R.layout.contact_support, container, false)
            )
        }
    }

    private val contactSupportText: TextView = root.findViewById(R.id.contact_support_description)
    private val contactSupportButton: TextView = root.findViewById(R.id.contact_support_button)

    init {
        contactSupportText.text =
            context.getString(StringsR.string.contact_support_description)
                .toHtmlSpanned()
    }

    fun setListener(listener: () -> Unit) {
        // Each call replaces the previous click listener, so only the last one set runs.
        contactSupportButton.setOnClickListener { listener() }
    }

    fun setTextFromPrivileged() {
        contactSupportText.text =
            context.getString(StringsR.string.contact_support_description_privileged)
                .toHtmlSpanned()
    }
}
