/*
 * Binds the settings layout, whose root is the WearableRecyclerView itself. bind therefore does no
 * child lookup and never reports a missing view. inflate loads the layout, attaches it to parent
 * only when asked, and hands the root to bind. A root of any other type fails the cast with a
 * ClassCastException.
 */
package com.zalroria.tasker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.wear.widget.WearableRecyclerView;

import com.zalroria.tasker.R;

/**
 * A view binding for use in activity_settings.xml.
 */
public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final WearableRecyclerView rootView;

  @NonNull
  public final WearableRecyclerView recycleView;

  private ActivitySettingsBinding(@NonNull WearableRecyclerView rootView,
      @NonNull WearableRecyclerView recycleView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public WearableRecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only supplies layout params here. When
    // attachToParent is true, parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // The layout's root is the list itself, so recycleView and rootView are the same object.
    WearableRecyclerView recycleView = (WearableRecyclerView) rootView;

    return new ActivitySettingsBinding((WearableRecyclerView) rootView, recycleView);
  }
}
