/*
 * Hosts the two-factor verification step. It reads the phone number from the fragment arguments,
 * builds the view delegate with a formatted copy for display, and hands the raw number to the
 * injected presenter. Lifecycle registration in onCreate comes before the view is created, so the
 * presenter is already hooked to the fragment when attachViewDelegate runs.
 */
package tv.twitch.android.shared.login.components.twofactorauth.verify

import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.core.strings.R
import tv.twitch.android.shared.ui.elements.span.ISpanHelper

class VerifyTwoFactorAuthFragment : TwitchDaggerFragment() {

    @Inject
    lateinit var presenter: VerifyTwoFactorAuthPresenter

    @Inject
    lateinit var twitchSpanHelper: ISpanHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerForLifecycleEvents(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing argument or missing bundle fails fast with an exception instead of showing a
        // screen that has no number to verify against.
        val phoneNumber = arguments?.getString(PHONE_NUMBER_KEY) ?: throw IllegalArgumentException("Phone number is not available in VerifyTwoFactorAuthFragment!")

        val phoneNumberFormatted = PhoneNumberUtils.formatNumber(phoneNumber)
        val delegate = VerifyTwoFactorAuthViewDelegate(inflater.context, twitchSpanHelper, container, phoneNumberFormatted)
        // The unformatted number is passed on, so resend requests use the number exactly as stored
        // in the arguments.
        presenter.attachViewDelegate(delegate, phoneNumber)
        return delegate.contentView
    }

    override fun onResume() {
        super.onResume()
        setPageTitle(R.string.two_factor_authentication)
    }

    companion object {
        private const val PHONE_NUMBER_KEY = "2faPhoneNumber"
    }
}
