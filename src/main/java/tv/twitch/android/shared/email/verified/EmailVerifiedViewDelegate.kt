/*
 * Renders both verified-email states into one inflated layout and turns the action button click
 * into an event. render passes each state's title and subtitle to setUpUi along with the button to
 * show: change_email_button for VerifiedInitialized, done_button for
 * VerifiedSuccessfullyInitialized. Each presenter handles the resulting ActionButtonClicked in its
 * own way.
 */
package tv.twitch.android.shared.email.verified

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.email.R

class EmailVerifiedViewDelegate(context: Context, root: View) :
        RxViewDelegate<EmailVerifiedState, EmailVerifiedViewState>(context, root) {

    /**
     * Inflates without attaching to the parent, so a null container is allowed.
     */
    constructor(context: Context, group: ViewGroup?) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.email_verified_view, group, false)
    )

    private val titleView: TextView = findView(R.id.email_verified_title)
    private val subTitleView: TextView = findView(R.id.email_verified_sub_title)

    private fun setUpUi(title: String, subTitle: CharSequence?, buttonId: Int) {
        titleView.text = title
        // A null subtitle hides the view; a non-null one only sets the text and leaves visibility
        // unchanged.
        subTitle?.let { subTitleView.text = it } ?: run {
            subTitleView.visibility = View.GONE
        }
        // Only the chosen button is made visible and given the click listener.
        findView<TextView>(buttonId).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                pushEvent(EmailVerifiedViewState.ActionButtonClicked)
            }
        }
    }

    override fun render(state: EmailVerifiedState) {
        when (state) {
            is EmailVerifiedState.VerifiedInitialized -> {
                setUpUi(
                    title = state.title,
                    subTitle = state.subTitle,
                    buttonId = R.id.change_email_button
                )
            }
            is EmailVerifiedState.VerifiedSuccessfullyInitialized -> {
                setUpUi(
                    title = state.title,
                    subTitle = state.subTitle,
                    buttonId = R.id.done_button
                )
            }
        }
    }
}
