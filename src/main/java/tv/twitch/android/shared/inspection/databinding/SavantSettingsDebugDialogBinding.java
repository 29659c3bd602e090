/*
 * Gives typed access to the views of the savant_settings_debug_dialog layout, whose root is a
 * ScrollView. inflate creates the tree and passes it to bind. bind looks up six child ids in turn
 * and throws with the first missing id's name. Otherwise it returns a binding holding the root and
 * those six views.
 */
package tv.twitch.android.shared.inspection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tv.twitch.android.shared.inspection.R;

public final class SavantSettingsDebugDialogBinding implements ViewBinding {
  /**
   * Top of the tree, exposed through getRoot as a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView clearOverrides;

  @NonNull
  public final TextView refreshSavantSettings;

  /**
   * Found by id among the root's descendants; it is a separate LinearLayout, not the ScrollView
   * held in rootView.
   */
  @NonNull
  public final LinearLayout savantSettingsDebugDialogRoot;

  @NonNull
  public final RecyclerView savantSettingsList;

  @NonNull
  public final TextView savantSettingsNotice;

  @NonNull
  public final EditText savantSettingsSearch;

  /**
   * Private; only bind builds instances, after each view has been found.
   */
  private SavantSettingsDebugDialogBinding(@NonNull ScrollView rootView,
      @NonNull TextView clearOverrides, @NonNull TextView refreshSavantSettings,
      @NonNull LinearLayout savantSettingsDebugDialogRoot,
      @NonNull RecyclerView savantSettingsList, @NonNull TextView savantSettingsNotice,
      @NonNull EditText savantSettingsSearch) {
    this.rootView = rootView;
    this.clearOverrides = clearOverrides;
    this.refreshSavantSettings = refreshSavantSettings;
    this.savantSettingsDebugDialogRoot = savantSettingsDebugDialogRoot;
    this.savantSettingsList = savantSettingsList;
    this.savantSettingsNotice = savantSettingsNotice;
    this.savantSettingsSearch = savantSettingsSearch;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SavantSettingsDebugDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so it is the layout's own top view; attaching below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.savant_settings_debug_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SavantSettingsDebugDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below; id then holds the id that failed.
    missingId: {
      id = R.id.clear_overrides;
      TextView clearOverrides = ViewBindings.findChildViewById(rootView, id);
      if (clearOverrides == null) {
        break missingId;
      }

      id = R.id.refresh_savant_settings;
      TextView refreshSavantSettings = ViewBindings.findChildViewById(rootView, id);
      if (refreshSavantSettings == null) {
        break missingId;
      }

      // Looked up like any other child, so the root ScrollView itself does not satisfy this id.
      id = R.id.savant_settings_debug_dialog_root;
      LinearLayout savantSettingsDebugDialogRoot = ViewBindings.findChildViewById(rootView, id);
      if (savantSettingsDebugDialogRoot == null) {
        break missingId;
      }

      id = R.id.savant_settings_list;
      RecyclerView savantSettingsList = ViewBindings.findChildViewById(rootView, id);
      if (savantSettingsList == null) {
        break missingId;
      }

      id = R.id.savant_settings_notice;
      TextView savantSettingsNotice = ViewBindings.findChildViewById(rootView, id);
      if (savantSettingsNotice == null) {
        break missingId;
      }

      id = R.id.savant_settings_search;
      EditText savantSettingsSearch = ViewBindings.findChildViewById(rootView, id);
      if (savantSettingsSearch == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded. A root that is not a ScrollView throws
      // ClassCastException here.
      return new SavantSettingsDebugDialogBinding((ScrollView) rootView, clearOverrides,
          refreshSavantSettings, savantSettingsDebugDialogRoot, savantSettingsList,
          savantSettingsNotice, savantSettingsSearch);
    }
    // A missing search field, for instance, would be reported by its full name, such as
    // "<package>:id/savant_settings_search".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
