/*
 * Hands each guest click from a report list item directly to the presenter's onReportGuestClicked,
 * without filtering or transforming it.
 */
package tv.twitch.android.feature.theatre.common

internal class StreamSettingsGuestClickForwarder(
    private val presenter: StreamSettingsPresenter
) : (
    UserReportModelRecyclerItem.OnGuestClicked
) -> Unit {

    override fun invoke(guestClicked: UserReportModelRecyclerItem.OnGuestClicked) {
        presenter.onReportGuestClicked(guestClicked)
    }
}
