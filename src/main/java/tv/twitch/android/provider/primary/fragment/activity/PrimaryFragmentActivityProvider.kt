package tv.twitch.android.provider.primary.fragment.activity

import androidx.fragment.app.FragmentActivity

/** The activity that currently hosts the app's primary screens, if one is shown. */
interface PrimaryFragmentActivityProvider {
    val primaryFragmentActivity: FragmentActivity?
}
