package tv.twitch.android.shared.creator.briefs.network.parsers

import javax.inject.Inject

/**
 * No parsing methods yet. It exists only to be injected.
 */
class CreatorBriefsAssetUploadParser @Inject constructor() {

}
