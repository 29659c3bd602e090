/*
 * Carries a failed label update as a Throwable whose message is the server's error message.
 */
package tv.twitch.android.shared.creator.stream.info.network.contentlabels

import tv.twitch.android.models.broadcast.SetContentLabelsResponse

class UpdateContentLabelsError(private val error: SetContentLabelsResponse.Error):
        Throwable(error.message)
