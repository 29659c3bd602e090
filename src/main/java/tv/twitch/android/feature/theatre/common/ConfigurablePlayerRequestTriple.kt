/*
 * Stateless function object that returns a Triple holding its three arguments in the order given:
 * player config first, report model second, guest star session third. As a plain three-argument
 * function type, it can be passed wherever such a combiner is expected, and readers of the result
 * depend on that order.
 */
package tv.twitch.android.feature.theatre.common

import tv.twitch.android.shared.gueststar.pub.models.GuestStarSessionForViewerResponse
import tv.twitch.android.shared.report.pub.UserReportModel

/**
 * Combines the player configuration, the report model and the guest star session into one value.
 */
internal object ConfigurablePlayerRequestTriple : (
    StreamSettings.ConfigurablePlayer, UserReportModel, GuestStarSessionForViewerResponse
) -> Triple<StreamSettings.ConfigurablePlayer, UserReportModel, GuestStarSessionForViewerResponse> {
    override fun invoke(
        theatreConfig: StreamSettings.ConfigurablePlayer,
        reportModel: UserReportModel,
        guestStarSessionResponse: GuestStarSessionForViewerResponse
    ): Triple<StreamSettings.ConfigurablePlayer, UserReportModel, GuestStarSessionForViewerResponse> {
        return Triple(theatreConfig, reportModel, guestStarSessionResponse)
    }
}
