/*
 * Holds the bottom menu layout and exposes two containers, one for the publish menu and one for
 * the type menu, which StoriesComposerBottomMenuPresenter hands to its child presenters in attach.
 */
package tv.twitch.android.feature.stories.composer.bottommenu

import tv.twitch.android.core.mvp.viewdelegate.BaseViewDelegate
import tv.twitch.android.core.mvp.viewdelegate.toContainer
import tv.twitch.android.feature.stories.composer.databinding.StoriesComposerBottomMenuBinding

class StoriesComposerBottomMenuViewDelegate(viewBinding: StoriesComposerBottomMenuBinding) :
    BaseViewDelegate(viewBinding.root) {

    internal val publishMenuContainer = viewBinding.storiesPublishMenu.toContainer()

    internal val typeMenuContainer = viewBinding.storiesTypeMenu.toContainer()
}
