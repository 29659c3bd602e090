/*
 * Assigns three injected collaborators (fragment router, permissions checker and guest star
 * router) into the activity's fields, with one static setter per field; the setters are
 * independent of each other, so they can run in any order.
 */
package tv.twitch.android.feature.gueststar;

import tv.twitch.android.feature.gueststar.broadcast.permissions.GuestStarPermissionsChecker;
import tv.twitch.android.feature.gueststar.routers.InternalGuestStarRouter;
import tv.twitch.android.routing.routers.IFragmentRouter;

public final class GuestStarParticipationActivity_MembersInjector {
    /**
     * Each setter writes straight to a field, so the activity's fields must not be private for
     * these calls to compile.
     */
    public static void injectFragmentRouter(GuestStarParticipationActivity guestStarParticipationActivity, IFragmentRouter iFragmentRouter) {
        guestStarParticipationActivity.fragmentRouter = iFragmentRouter;
    }

    public static void injectGuestStarPermissionsChecker(GuestStarParticipationActivity guestStarParticipationActivity, GuestStarPermissionsChecker guestStarPermissionsChecker) {
        guestStarParticipationActivity.guestStarPermissionsChecker = guestStarPermissionsChecker;
    }

    public static void injectGuestStarRouter(GuestStarParticipationActivity guestStarParticipationActivity, InternalGuestStarRouter internalGuestStarRouter) {
        guestStarParticipationActivity.guestStarRouter = internalGuestStarRouter;
    }
}
