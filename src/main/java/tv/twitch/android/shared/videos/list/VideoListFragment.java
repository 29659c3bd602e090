/*
 * Base screen for a video list whose empty-state message and page title are chosen by the
 * subclass's VodRequestType. Subclasses supply the presenter, the request type and the empty-list
 * title. onCreate registers the presenter for lifecycle events, onCreateView builds a list view
 * delegate and attaches it to the presenter, and onResume sets the page title. getPresenter must
 * therefore return its value by onCreate and keep returning the same object through onCreateView.
 */
package tv.twitch.android.shared.videos.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import tv.twitch.android.core.fragments.TwitchDaggerFragment;
import tv.twitch.android.core.resources.R;
import tv.twitch.android.models.player.VodRequestType;
import tv.twitch.android.shared.ui.elements.list.ContentListViewDelegate;
import tv.twitch.android.shared.ui.elements.list.NoContentConfig;

/**
 * Base fragment class for showing different types of in-channel VOD videos lists.
 */
public abstract class VideoListFragment extends TwitchDaggerFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens once per fragment creation, before any view exists, so the
        // subclass's presenter must already be available at this point.
        registerForLifecycleEvents(getPresenter());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stays empty for any request type other than the four checked below, including a null
        // type, which matches none of the comparisons.
        String emptyString = "";
        if (getVodType() == VodRequestType.HIGHLIGHT) {
            emptyString = getString(tv.twitch.android.core.strings.R.string.channel_no_highlights);
        } else if (getVodType() == VodRequestType.PAST_BROADCAST) {
            emptyString = getString(tv.twitch.android.core.strings.R.string.channel_no_past_broadcasts);
        } else if (getVodType() == VodRequestType.UPLOAD) {
            emptyString = getString(tv.twitch.android.core.strings.R.string.channel_no_uploads);
        } else if (getVodType() == VodRequestType.PAST_PREMIERE) {
            emptyString = getString(tv.twitch.android.core.strings.R.string.channel_no_past_premieres);
        }
        // The title comes from the subclass, while the message comes from the request type chosen
        // above.
        NoContentConfig noVidsConfig = new NoContentConfig(R.drawable.jebaited, null, getNoContentConfigTitle(), 0, emptyString, 0, null, 0, null, null, 17);


        // The list setup comes from the presenter's list config, so the presenter decides the
        // layout and this fragment only supplies the empty-state config.
        ContentListViewDelegate delegate = ContentListViewDelegate.createCustom(
                inflater,
                container,
                getPresenter().getListConfig(),
                noVidsConfig);
        // The id is set before attaching, so the delegate the presenter receives already carries
        // it.
        delegate.setGridViewId(tv.twitch.android.core.resources.R.id.videos_listview);
        // A new delegate is created and attached each time the view is recreated, for example
        // after the fragment's view is destroyed and rebuilt.
        getPresenter().attachViewDelegate(delegate);

        return delegate.getContentView();
    }

    protected abstract VodRequestType getVodType();

    protected abstract VideoListPresenter getPresenter();

    public abstract String getNoContentConfigTitle();

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the title is set again when the user returns to this screen.
        setupActionBar();
    }

    /**
     * Leaves the current title unchanged for any type other than the four listed; subclasses can
     * override this to set their own title.
     */
    protected void setupActionBar() {
        if (getVodType() == VodRequestType.HIGHLIGHT) {
            setPageTitle(tv.twitch.android.core.strings.R.string.channel_highlights_header);
        } else if (getVodType() == VodRequestType.PAST_BROADCAST) {
            setPageTitle(tv.twitch.android.core.strings.R.string.channel_past_broadcasts_header);
        } else if (getVodType() == VodRequestType.UPLOAD) {
            setPageTitle(tv.twitch.android.core.strings.R.string.uploads);
        } else if (getVodType() == VodRequestType.PAST_PREMIERE) {
            setPageTitle(tv.twitch.android.core.strings.R.string.channel_past_premieres_header);
        }
    }
}
