/*
 * Renders presenter states onto a loading spinner and an error banner. Each render hides the
 * spinner first, then Loading shows it again and Error fills the banner. The banner's view
 * delegate is created only on the first error and is added into its container at that moment.
 */
package tv.twitch.android.shared.login.components.forgotpassword.phonenumber

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import tv.twitch.android.core.mvp.viewdelegate.RxViewDelegate
import tv.twitch.android.shared.login.components.ErrorBannerViewDelegate
import tv.twitch.android.shared.login.components.R
import tv.twitch.android.shared.ui.elements.span.ISpanHelper

class ResetPasswordByPhoneViewDelegate(
    context: Context,
    root: View,
    twitchUrlSpanHelper: ISpanHelper
) : RxViewDelegate<
        ResetPasswordByPhonePresenter.State,
        ResetPasswordByPhonePresenter.Event.ViewEvent
        >(context, root) {

    private val loadingSpinner: FrameLayout = root.findViewById(R.id.loading_spinner)
    internal val errorBannerContainer: FrameLayout = root.findViewById(R.id.error_banner_container)

    // Because lazy runs its initializer once, the banner's view is added to the container only
    // once, and later errors rebind the same banner.
    private val errorBannerViewDelegate: ErrorBannerViewDelegate by lazy {
        ErrorBannerViewDelegate(context, twitchUrlSpanHelper).apply {
            errorBannerContainer.addView(contentView)
        }
    }

    override fun render(state: ResetPasswordByPhonePresenter.State) {
        // Reset the state
        loadingSpinner.visibility = View.GONE
        // With the spinner hidden before the branch, every state other than Loading leaves it
        // hidden, for example after Loading turns into Error.
        when (state) {
            ResetPasswordByPhonePresenter.State.Init -> {}
            is ResetPasswordByPhonePresenter.State.Loading -> {
                loadingSpinner.visibility = View.VISIBLE
            }
            is ResetPasswordByPhonePresenter.State.Error -> {
                showError(state.titleResId, state.subtitleResId, state.hasLink, state.errorText)
            }
        }
    }

    private fun showError(
        titleResId: Int?,
        subtitleResId: Int?,
        hasLink: Boolean,
        errorText: String?
    ) {
        errorBannerContainer.visibility = View.VISIBLE
        // The title resource takes priority, and errorText is the fallback when no titleResId is
        // given. If both are null, the container is shown but nothing is bound to the banner.
        titleResId?.let { errorBannerViewDelegate.bindErrorBanner(titleResId, subtitleResId, hasLink) }
            ?: errorText?.let { errorBannerViewDelegate.bindErrorBanner(errorText, null) }
    }
}
