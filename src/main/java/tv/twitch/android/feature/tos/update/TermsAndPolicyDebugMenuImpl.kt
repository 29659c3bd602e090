package tv.twitch.android.feature.tos.update

import javax.inject.Inject
import tv.twitch.android.core.mvp.presenter.BasePresenter
import tv.twitch.android.feature.tos.update.pub.TermsAndPolicyDebugMenu

/**
 * The toolbar debug menu's terms and policy entry: resetting forgets when the terms were last seen,
 * so the prompt shows again.
 */
class TermsAndPolicyDebugMenuImpl @Inject constructor(
    private val termsAndPolicySharedPrefs: TermsAndPolicySharedPrefs
) : BasePresenter(), TermsAndPolicyDebugMenu {

    override fun resetTermsAndPolicy() {
        termsAndPolicySharedPrefs.resetTermsAndPolicy()
    }
}
