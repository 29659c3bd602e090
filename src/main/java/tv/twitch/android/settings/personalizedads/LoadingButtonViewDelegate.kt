/*
 * Swaps a text button for a progress spinner inside one root view, so a save action can show it is
 * running and take no more taps until hideProgress is called.
 */
package tv.twitch.android.settings.personalizedads

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.settings.R

class LoadingButtonViewDelegate(context: Context, root: View) : BaseViewDelegate(context, root) {
    private val button = root.findViewById<TextView>(R.id.button_text)
    private val progress = root.findViewById<ProgressBar>(R.id.button_loading_indicator)

    fun hideProgress() {
        button.isEnabled = true
        button.visibility = View.VISIBLE
        progress.visibility = View.GONE
    }

    fun setOnClickListener(listener: (View) -> Unit) {
        button.setOnClickListener(listener)
    }

    /**
     * Disabling the button as well as hiding it keeps it from firing while a save runs.
     */
    fun showProgress() {
        button.isEnabled = false
        button.visibility = View.GONE
        progress.visibility = View.VISIBLE
    }
}
