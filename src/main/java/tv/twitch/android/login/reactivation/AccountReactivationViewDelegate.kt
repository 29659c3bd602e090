/*
 * Builds the reactivation screen from its layout, turns the HTML help text into clickable links
 * and reports button taps as AccountReactivationEvent.ButtonClicked. The presenter receives these
 * events through eventObserver and calls render with a Loaded state to fill in the greeting.
 */
package tv.twitch.android.login.reactivation

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentActivity
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.core.strings.R as CoreR
import tv.twitch.android.login.R
import tv.twitch.android.shared.ui.elements.span.ISpanHelper

class AccountReactivationViewDelegate private constructor(
    context: Context,
    view: View,
    private val spanHelper: ISpanHelper
) :
    RxViewDelegate<AccountReactivationViewState, AccountReactivationEvent>(context, view) {

    private val greetingText: TextView = view.findViewById(R.id.greeting_text)
    private val helpText: TextView = view.findViewById(R.id.help_text)
    private val reactivateButton: Button = view.findViewById(R.id.reactivate_button)

    /**
     * The layout is inflated with attachToRoot false, so the container is used only for layout
     * params, and the fragment returns the view itself as contentView.
     */
    constructor(context: Context, container: ViewGroup?, spanHelper: ISpanHelper) : this(
        context,
        LayoutInflater.from(context).inflate(R.layout.account_reactivation_view, container, false),
        spanHelper
    )

    init {
        helpText.text = HtmlCompat.fromHtml(
            context.getString(CoreR.string.reactivation_help_text),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        // Link spans are replaced and made tappable only when the context is a FragmentActivity;
        // for any other context the help text still shows but its links do not respond.
        if (context is FragmentActivity) {
            spanHelper.replaceClickableSpansWithTwitchURLSpans(context, helpText)
            helpText.movementMethod = LinkMovementMethod.getInstance()
        }


        reactivateButton.setOnClickListener {
            pushEvent(AccountReactivationEvent.ButtonClicked)
        }

    }

    override fun render(state: AccountReactivationViewState) {
        when (state) {
            is AccountReactivationViewState.Loaded -> {
                // The username is inserted into the greeting format string, so each render
                // replaces the previous greeting.
                greetingText.text = context.getString(CoreR.string.reactivation_greeting, state.username)
            }
        }
    }
}
