/*
 * Unwraps a successful manifest response into its ManifestModel; the parameter type admits only
 * ManifestResponse.Success.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.models.manifest.ManifestModel
import tv.twitch.android.shared.manifest.fetcher.pub.ManifestResponse

internal object StreamPlayerManifestMapper :
  Function1<ManifestResponse.Success, ManifestModel> {
    override fun invoke(response: ManifestResponse.Success): ManifestModel =
      response.model
  }
