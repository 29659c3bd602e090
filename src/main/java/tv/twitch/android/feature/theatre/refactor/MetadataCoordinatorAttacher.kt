/*
 * Attaches a metadata coordinator presenter to the theatre view's metadata view delegate in a
 * single stateless call.
 */
package tv.twitch.android.feature.theatre.refactor

import tv.twitch.android.feature.theatre.metadata.MetadataCoordinatorPresenter

internal object MetadataCoordinatorAttacher : Function2<MetadataCoordinatorPresenter, TheatreViewCoordinatorViewDelegate, Unit> {
    override fun invoke(presenter: MetadataCoordinatorPresenter, view: TheatreViewCoordinatorViewDelegate) {
        // The delegate comes straight from the view, with no wrapper built here.
        presenter.attach(view.metadataViewDelegate)
    }
}
