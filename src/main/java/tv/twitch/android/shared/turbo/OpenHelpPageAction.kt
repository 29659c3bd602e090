/*
 * Opens the help site in a browser, using the router and activity held by the presenter.
 */
package tv.twitch.android.shared.turbo

internal class OpenHelpPageAction(
    private val presenter: TurboSubscriptionPresenter,
) : () -> Unit {

    override fun invoke() {
        presenter.browserRouter.launchBrowserWithUrl(presenter.activity, TWITCH_HELP_URL)
    }

    companion object {
        const val TWITCH_HELP_URL = "https://help.twitch.tv"
    }
}
