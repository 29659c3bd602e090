package tv.twitch.android.routing.routers

/** An activity that navigates between its destinations in place. */
interface HasNavigationController {
    val navigationController: INavigationController
}
