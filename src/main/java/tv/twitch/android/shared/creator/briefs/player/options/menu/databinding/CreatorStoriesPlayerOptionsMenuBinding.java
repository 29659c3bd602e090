/*
 * Holds the inflated stories options menu: an ActionSheet root with two required rows, one to
 * delete and one to download. Both inflate overloads funnel into bind, which looks the rows up in
 * a fixed order and builds the holder only when both are found.
 */
package tv.twitch.android.shared.creator.briefs.player.options.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.patterns.actionsheet.ActionSheet;
import tv.twitch.android.core.ui.kit.patterns.actionsheet.ActionSheetTableRow;
import tv.twitch.android.shared.creator.briefs.player.options.menu.R;

public final class CreatorStoriesPlayerOptionsMenuBinding implements ViewBinding {
    private final ActionSheet rootView;
    public final ActionSheetTableRow optionDeleteStory;
    public final ActionSheetTableRow optionDownloadStory;

    private CreatorStoriesPlayerOptionsMenuBinding(ActionSheet rootView, ActionSheetTableRow optionDeleteStory, ActionSheetTableRow optionDownloadStory) {
        this.rootView = rootView;
        this.optionDeleteStory = optionDeleteStory;
        this.optionDownloadStory = optionDownloadStory;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ActionSheet getRoot() {
        return this.rootView;
    }

    /**
     * The lookup order is the delete row first and then the download row, and the first row found
     * missing decides which resource name the error reports.
     */
    public static CreatorStoriesPlayerOptionsMenuBinding bind(View rootView) {
        int id = R.id.option_delete_story;
        ActionSheetTableRow actionSheetTableRow = (ActionSheetTableRow) ViewBindings.findChildViewById(rootView, id);
        if (actionSheetTableRow != null) {
            int id2 = R.id.option_download_story;
            ActionSheetTableRow actionSheetTableRow2 = (ActionSheetTableRow) ViewBindings.findChildViewById(rootView, id2);
            if (actionSheetTableRow2 != null) {
                return new CreatorStoriesPlayerOptionsMenuBinding((ActionSheet) rootView, actionSheetTableRow, actionSheetTableRow2);
            }
            // Points the shared error path below at the download row's id, so when delete is found
            // but download is not, the message names option_download_story instead of
            // option_delete_story.
            id = id2;
        }
        // Reached in two cases: delete is missing and id still holds the delete id, or download is
        // missing and id was swapped above; when both are missing, only the delete id is reported.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CreatorStoriesPlayerOptionsMenuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CreatorStoriesPlayerOptionsMenuBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates detached and then calls addView, as in the viewer menu binding; a null parent
        // with attachToParent true throws NullPointerException from addView.
        View root = inflater.inflate(R.layout.creator_stories_player_options_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
