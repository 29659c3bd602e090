/*
 * Gives typed access to the views of the pattern_menu_content layout, a LinearLayout holding a
 * Checkmark and four ActionSheetTableRow views. inflate builds the view tree and passes its root
 * to bind. bind finds each child by id in turn and throws a NullPointerException naming the first
 * one it cannot find, so an instance exists only when all five are present.
 */
package tv.twitch.android.core.ui.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.catalog.R;
import tv.twitch.android.core.ui.kit.patterns.actionsheet.ActionSheetTableRow;
import tv.twitch.android.core.ui.kit.primitives.Checkmark;

public final class PatternMenuContentBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts it to LinearLayout, so a root of another type fails there
   * with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Checkmark checkmark;

  @NonNull
  public final ActionSheetTableRow row1;

  @NonNull
  public final ActionSheetTableRow row2;

  @NonNull
  public final ActionSheetTableRow row3;

  @NonNull
  public final ActionSheetTableRow row4Checkmark;

  private PatternMenuContentBinding(@NonNull LinearLayout rootView, @NonNull Checkmark checkmark,
      @NonNull ActionSheetTableRow row1, @NonNull ActionSheetTableRow row2,
      @NonNull ActionSheetTableRow row3, @NonNull ActionSheetTableRow row4Checkmark) {
    this.rootView = rootView;
    this.checkmark = checkmark;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4Checkmark = row4Checkmark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PatternMenuContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PatternMenuContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pattern_menu_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PatternMenuContentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept in "id".
    int id;
    missingId: {
      id = R.id.checkmark;
      Checkmark checkmark = ViewBindings.findChildViewById(rootView, id);
      if (checkmark == null) {
        break missingId;
      }

      id = R.id.row_1;
      ActionSheetTableRow row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row_2;
      ActionSheetTableRow row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row_3;
      ActionSheetTableRow row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.row_4_checkmark;
      ActionSheetTableRow row4Checkmark = ViewBindings.findChildViewById(rootView, id);
      if (row4Checkmark == null) {
        break missingId;
      }

      return new PatternMenuContentBinding((LinearLayout) rootView, checkmark, row1, row2, row3,
          row4Checkmark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
