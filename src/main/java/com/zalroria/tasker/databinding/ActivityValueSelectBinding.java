/*
 * Binds the value selection layout to typed fields. inflate loads the layout unattached, adds it
 * to parent only when asked, and passes the root to bind. bind looks up the done button and then
 * the text field by ID, in that order, and casts the root to LinearLayout. The binding is returned
 * only when both lookups succeed. Otherwise a NullPointerException is thrown whose message carries
 * the resource name of the first absent ID.
 */
package com.zalroria.tasker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalroria.tasker.R;

/**
 * A view binding for use in activity_value_select.xml.
 */
public final class ActivityValueSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonDone;

  /** The layout's EditText, typed as its TextView base so that callers can assign a String. */
  @NonNull
  public final TextView textValue;

  private ActivityValueSelectBinding(@NonNull LinearLayout rootView, @NonNull Button buttonDone,
      @NonNull TextView textValue) {
    this.rootView = rootView;
    this.buttonDone = buttonDone;
    this.textValue = textValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityValueSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityValueSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_value_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityValueSelectBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still names the view that was not
    // found. If button_done is absent, the message names button_done even when text_value is
    // missing too, because the second lookup never runs.
    int id;
    missingId: {
      id = R.id.button_done;
      Button buttonDone = ViewBindings.findChildViewById(rootView, id);
      if (buttonDone == null) {
        break missingId;
      }

      id = R.id.text_value;
      TextView textValue = ViewBindings.findChildViewById(rootView, id);
      if (textValue == null) {
        break missingId;
      }

      return new ActivityValueSelectBinding((LinearLayout) rootView, buttonDone, textValue);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, which is then
    // appended to a fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
