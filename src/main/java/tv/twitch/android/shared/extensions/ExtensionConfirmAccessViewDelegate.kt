/*
 * Inflates the confirm-access panel and lets a caller hook accept and decline callbacks onto its
 * two text buttons.
 */
package tv.twitch.android.shared.extensions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate

class ExtensionConfirmAccessViewDelegate(context: Context, root: View) :
    BaseViewDelegate(context, root) {

    companion object {
        /**
         * parent may be null, and the inflated view is never attached to it here.
         */
        fun create(context: Context, parent: ViewGroup?): ExtensionConfirmAccessViewDelegate {
            return LayoutInflater.from(context).inflate(
                R.layout.panel_extension_confirm_access, parent, false
            ).let { ExtensionConfirmAccessViewDelegate(context, it) }
        }
    }

    private val acceptButton = root.findViewById<TextView>(R.id.accept_button)
    private val declineButton = root.findViewById<TextView>(R.id.decline_button)

    /**
     * Each call replaces the earlier listeners, so only the most recent pair of callbacks runs on
     * click.
     */
    fun bindButtons(onAcceptClicked: () -> Unit, onDeclineClicked: () -> Unit) {
        acceptButton.setOnClickListener {
            onAcceptClicked()
        }

        declineButton.setOnClickListener {
            onDeclineClicked()
        }
    }
}
