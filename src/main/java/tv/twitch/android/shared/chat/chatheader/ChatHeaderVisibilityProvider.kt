package tv.twitch.android.shared.chat.chatheader

import tv.twitch.android.core.data.source.DataProvider
import tv.twitch.android.core.mvp.lifecycle.LifecycleAware

/**
 * Interface that is used to provide chat header visibility updates.
 */
interface ChatHeaderVisibilityProvider : DataProvider<Boolean>, LifecycleAware
