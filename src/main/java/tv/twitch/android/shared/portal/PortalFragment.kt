package tv.twitch.android.shared.portal

import androidx.core.os.bundleOf
import org.json.JSONObject
import tv.twitch.android.shared.analytics.availability.AvailabilityComponent
import tv.twitch.android.shared.portal.PortalUrl.GeneratedUrl
import tv.twitch.android.shared.portal.PortalUrl.RawUrl
import tv.twitch.android.shared.portal.PortalUrl.TachyonRawUrl

fun newPortalFragment(
    screenName: String,
    availabilityComponent: AvailabilityComponent,
    progressType: PortalProgressType,
    relativePath: String,
    parameters: Set<Pair<String, String>> = emptySet(),
    initialPageState: InitialPageState = InitialPageState.createInitialPageState(JSONObject().toString()),
): PortalFragment {
    return newPortalFragment(
        screenName,
        availabilityComponent,
        progressType,
        GeneratedUrl(relativePath, parameters),
        initialPageState,
    )
}

fun newPortalFragmentWithRawUrl(
    screenName: String,
    availabilityComponent: AvailabilityComponent,
    progressType: PortalProgressType,
    url: String,
    initialPageState: InitialPageState,
): PortalFragment {
    return newPortalFragment(
        screenName,
        availabilityComponent,
        progressType,
        RawUrl(url),
        initialPageState,
    )
}

fun newPortalFragment(
    screenName: String,
    availabilityComponent: AvailabilityComponent,
    progressType: PortalProgressType,
    portalUrl: PortalUrl,
    initialPageState: InitialPageState,
): PortalFragment {
    val fragment = PortalFragment()

    // GeneratedUrl and RawUrl both run on the Twilight stack; only TachyonRawUrl selects Tachyon.
    val portalStack = when (portalUrl) {
        is GeneratedUrl,
        is RawUrl,
        -> PortalStack.TWILIGHT
        is TachyonRawUrl -> PortalStack.TACHYON
    }

    // Enums are stored by ordinal, so reordering AvailabilityComponent, PortalProgressType or
    // PortalStack changes how saved arguments are read back.
    val args = bundleOf(
        "screenName" to screenName,
        "availabilityComponentOrdinal" to availabilityComponent.ordinal,
        "progressTypeOrdinal" to progressType.ordinal,
        "portalStackOrdinal" to portalStack.ordinal,
        "initialPageStateJson" to initialPageState.json,
        "portalUrl" to portalUrl,
    )

    // Setting arguments before the fragment is attached lets them survive recreation.
    fragment.arguments = args
    return fragment
}
