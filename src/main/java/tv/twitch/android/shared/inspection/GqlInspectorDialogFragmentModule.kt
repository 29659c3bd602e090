/*
 * Supplies the dialog fragment itself as the DialogDismissDelegate, plus the GqlInspector object,
 * returned by name as the single Kotlin object instance.
 */
package tv.twitch.android.shared.inspection

import dagger.Module
import dagger.Provides
import tv.twitch.android.core.fragments.DialogDismissDelegate
import tv.twitch.android.network.graphql.GqlInspector

@Module
class GqlInspectorDialogFragmentModule {

    @Provides
    fun provideGqlDebugDialogFragment(gqlInspectorDialogFragment: GqlInspectorDialogFragment): DialogDismissDelegate {
        return gqlInspectorDialogFragment
    }

    @Provides
    fun provideGqlInspector(): GqlInspector {
        return GqlInspector
    }
}
