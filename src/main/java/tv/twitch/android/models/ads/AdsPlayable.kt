/*
 * Lets ad content be handled wherever a Playable is expected.
 */
package tv.twitch.android.models.ads

import tv.twitch.android.models.Playable

interface AdsPlayable : Playable
