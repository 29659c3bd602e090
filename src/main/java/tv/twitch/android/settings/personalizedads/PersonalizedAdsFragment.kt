/*
 * Hosts the privacy consent settings screen and picks one of two presenters when it is created:
 * the cookie consent presenter when the privacy holder asks for cookie consent, else the
 * personalized ads presenter. That choice, kept in privacyConsentPresenter, then decides which
 * view delegate onCreateView builds, which title onResume shows and which presenter gets the
 * options menu calls. onCreate must run before the other callbacks for any of them to act.
 */
package tv.twitch.android.settings.personalizedads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Named
import tv.twitch.android.core.fragments.TwitchDaggerFragment
import tv.twitch.android.settings.R
import tv.twitch.android.settings.cookieconsent.CookieConsentPresenter
import tv.twitch.android.settings.cookieconsent.CookieConsentViewDelegate
import tv.twitch.android.shared.privacy.PrivacyConsentHolder
import tv.twitch.android.shared.ui.elements.list.NoContentConfig
import tv.twitch.android.util.IntentExtras

class PersonalizedAdsFragment : TwitchDaggerFragment() {

    @Inject lateinit var cookieConsentPresenter: Lazy<CookieConsentPresenter>
    @Inject lateinit var personalizedAdsPresenter: Lazy<PersonalizedAdsPresenter>
    /**
     * Injected under a named key; when true, onCreateView adds a footer holding a loading save
     * button.
     */
    @Inject @field:Named(IntentExtras.BooleanSettingsLaunchedDirectly) @JvmField var launchedDirectly: Boolean = false
    @Inject lateinit var privacyConsentHolder: PrivacyConsentHolder
    private var privacyConsentPresenter: PrivacyConsentPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Both presenters sit behind Dagger Lazy, so only the one chosen here is created through
        // get(), and it is then registered for lifecycle events.
        privacyConsentPresenter =
            if (privacyConsentHolder.shouldUseCookieConsent()) {
                cookieConsentPresenter
                    .get()
                    .also {
                        registerForLifecycleEvents(it)
                    }
            } else {
                personalizedAdsPresenter
                    .get()
                    .also {
                        registerForLifecycleEvents(it)
                    }
            }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        privacyConsentPresenter?.createOptionsMenu(menu)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Copied into a local val so the smart casts in the when branches work; a mutable property
        // could not be smart cast.
        val result = privacyConsentPresenter
        when (result) {
            is PersonalizedAdsPresenter -> {
                // Without launchedDirectly there is no footer, so the presenter gets null for the
                // loading button delegate.
                val footerBinding = if (launchedDirectly) {
                    inflater.inflate(R.layout.personalized_ads_footer_view, container, false)
                } else {
                    null
                }
                val saveLoadingViewDelegate = footerBinding?.let {
                    LoadingButtonViewDelegate(inflater.context, it)
                }
                val viewDelegate = PersonalizedAdsViewDelegate.create(
                    inflater,
                    container,
                    footerBinding,
                    NoContentConfig.createDefaultConfig(inflater.context),
                    false
                )
                result.attachViewDelegate(viewDelegate, saveLoadingViewDelegate)
                return viewDelegate.contentView
            }
            is CookieConsentPresenter -> {
                val viewDelegate = CookieConsentViewDelegate.create(inflater, container, false)
                result.attachViewDelegate(viewDelegate)
                return viewDelegate.contentView
            }
        }

        // Reached only when no presenter was set or it is neither known type, which leaves the
        // fragment with no view.
        return null
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        privacyConsentPresenter?.prepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()
        val result = privacyConsentPresenter
        // Any presenter other than the cookie consent one, including none, gets the personalized
        // ads title.
        if (result is CookieConsentPresenter) {
            setPageTitle(tv.twitch.android.core.strings.R.string.cookie_consent_actionbar_title)
        } else {
            setPageTitle(tv.twitch.android.core.strings.R.string.ccpa_personalized_ads)
        }
    }
}
