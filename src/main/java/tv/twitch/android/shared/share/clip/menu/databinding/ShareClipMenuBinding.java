/*
 * Binds the share-clip menu layout to typed view references. inflate builds the view tree from the
 * layout resource and passes it to bind, which looks up the loading indicator, the external and
 * story options and the story separator by id. The binding keeps these views and the root for
 * callers to read. bind throws a NullPointerException naming the first id it cannot find.
 */
package tv.twitch.android.shared.share.clip.menu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.kit.patterns.actionsheet.ActionSheetSeparator;
import tv.twitch.android.core.ui.kit.patterns.table.TableCell;
import tv.twitch.android.shared.share.clip.menu.R;

public final class ShareClipMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout loadingIndicator;

  @NonNull
  public final TableCell optionExternal;

  @NonNull
  public final TableCell optionStory;

  @NonNull
  public final ActionSheetSeparator storySeparator;

  private ShareClipMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout loadingIndicator, @NonNull TableCell optionExternal,
      @NonNull TableCell optionStory, @NonNull ActionSheetSeparator storySeparator) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.optionExternal = optionExternal;
    this.optionStory = optionStory;
    this.storySeparator = storySeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareClipMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root afterwards only when asked, so parent must be
    // non-null whenever attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.share_clip_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareClipMenuBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error can name the missing view.
    int id;
    // A failed lookup breaks out with id still set to that view's id, skipping construction. The
    // lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.loading_indicator;
      ConstraintLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.option_external;
      TableCell optionExternal = ViewBindings.findChildViewById(rootView, id);
      if (optionExternal == null) {
        break missingId;
      }

      id = R.id.option_story;
      TableCell optionStory = ViewBindings.findChildViewById(rootView, id);
      if (optionStory == null) {
        break missingId;
      }

      id = R.id.story_separator;
      ActionSheetSeparator storySeparator = ViewBindings.findChildViewById(rootView, id);
      if (storySeparator == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException here.
      return new ShareClipMenuBinding((ConstraintLayout) rootView, loadingIndicator, optionExternal,
          optionStory, storySeparator);
    }
    // Turns the numeric id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
