/*
 * Gives typed access to the views of the accent_color_debug_view layout: five Body texts, red,
 * green and blue label and input pairs, an input-color text, a title and an update button. inflate
 * turns the layout into a view tree and hands its root to bind. bind looks up every required child
 * by id, stops at the first one that is missing and throws a NullPointerException naming it. Only
 * when all fourteen children are found does bind build the object, whose public final fields then
 * hold those views for as long as the binding lives.
 */
package tv.twitch.android.core.ui.catalog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.core.ui.catalog.R;
import tv.twitch.android.core.ui.kit.primitives.Button;
import tv.twitch.android.core.ui.kit.primitives.input.TextInput;
import tv.twitch.android.core.ui.kit.principles.typography.Body;
import tv.twitch.android.core.ui.kit.principles.typography.TitleDefault;
import tv.twitch.android.core.ui.kit.principles.typography.TitleSmall;

public final class AccentColorDebugViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Body accentColor0;

  @NonNull
  public final Body accentColor1;

  @NonNull
  public final Body accentColor2;

  @NonNull
  public final Body accentColor3;

  @NonNull
  public final Body accentColor4;

  @NonNull
  public final TitleSmall bLabel;

  @NonNull
  public final TextInput bValue;

  @NonNull
  public final TitleSmall gLabel;

  @NonNull
  public final TextInput gValue;

  @NonNull
  public final Body inputColor;

  @NonNull
  public final TitleSmall rLabel;

  @NonNull
  public final TextInput rValue;

  @NonNull
  public final TitleDefault title;

  @NonNull
  public final Button updateButton;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private AccentColorDebugViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull Body accentColor0, @NonNull Body accentColor1, @NonNull Body accentColor2,
      @NonNull Body accentColor3, @NonNull Body accentColor4, @NonNull TitleSmall bLabel,
      @NonNull TextInput bValue, @NonNull TitleSmall gLabel, @NonNull TextInput gValue,
      @NonNull Body inputColor, @NonNull TitleSmall rLabel, @NonNull TextInput rValue,
      @NonNull TitleDefault title, @NonNull Button updateButton) {
    this.rootView = rootView;
    this.accentColor0 = accentColor0;
    this.accentColor1 = accentColor1;
    this.accentColor2 = accentColor2;
    this.accentColor3 = accentColor3;
    this.accentColor4 = accentColor4;
    this.bLabel = bLabel;
    this.bValue = bValue;
    this.gLabel = gLabel;
    this.gValue = gValue;
    this.inputColor = inputColor;
    this.rLabel = rLabel;
    this.rValue = rValue;
    this.title = title;
    this.updateButton = updateButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccentColorDebugViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccentColorDebugViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.accent_color_debug_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccentColorDebugViewBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id kept in "id".
    int id;
    missingId: {
      id = R.id.accent_color_0;
      Body accentColor0 = ViewBindings.findChildViewById(rootView, id);
      if (accentColor0 == null) {
        break missingId;
      }

      id = R.id.accent_color_1;
      Body accentColor1 = ViewBindings.findChildViewById(rootView, id);
      if (accentColor1 == null) {
        break missingId;
      }

      id = R.id.accent_color_2;
      Body accentColor2 = ViewBindings.findChildViewById(rootView, id);
      if (accentColor2 == null) {
        break missingId;
      }

      id = R.id.accent_color_3;
      Body accentColor3 = ViewBindings.findChildViewById(rootView, id);
      if (accentColor3 == null) {
        break missingId;
      }

      id = R.id.accent_color_4;
      Body accentColor4 = ViewBindings.findChildViewById(rootView, id);
      if (accentColor4 == null) {
        break missingId;
      }

      id = R.id.b_label;
      TitleSmall bLabel = ViewBindings.findChildViewById(rootView, id);
      if (bLabel == null) {
        break missingId;
      }

      id = R.id.b_value;
      TextInput bValue = ViewBindings.findChildViewById(rootView, id);
      if (bValue == null) {
        break missingId;
      }

      id = R.id.g_label;
      TitleSmall gLabel = ViewBindings.findChildViewById(rootView, id);
      if (gLabel == null) {
        break missingId;
      }

      id = R.id.g_value;
      TextInput gValue = ViewBindings.findChildViewById(rootView, id);
      if (gValue == null) {
        break missingId;
      }

      id = R.id.input_color;
      Body inputColor = ViewBindings.findChildViewById(rootView, id);
      if (inputColor == null) {
        break missingId;
      }

      id = R.id.r_label;
      TitleSmall rLabel = ViewBindings.findChildViewById(rootView, id);
      if (rLabel == null) {
        break missingId;
      }

      id = R.id.r_value;
      TextInput rValue = ViewBindings.findChildViewById(rootView, id);
      if (rValue == null) {
        break missingId;
      }

      id = R.id.title;
      TitleDefault title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.update_button;
      Button updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      return new AccentColorDebugViewBinding((ConstraintLayout) rootView, accentColor0,
          accentColor1, accentColor2, accentColor3, accentColor4, bLabel, bValue, gLabel, gValue,
          inputColor, rLabel, rValue, title, updateButton);
    }
    // Reached only through a break. getResourceName turns the failing id into its resource name
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
