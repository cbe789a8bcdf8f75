/*
 * Wraps the item_hideapps card layout so callers reach its image, menu container and three text
 * views through typed fields instead of repeated lookups. Either inflate builds the view tree and
 * hands it to bind, or a caller passes an existing tree straight to bind; bind alone checks that
 * every required child exists. The binding holds no state beyond view references fixed once in the
 * private constructor.
 */
package com.zalroria.tasker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.zalroria.tasker.R;

/**
 * A view binding for use in item_hideapps.xml.
 */
public final class ItemHideappsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Same object as rootView, since the root of this layout is itself the card.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutMenu;

  @NonNull
  public final TextView layoutTitle;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView1;

  private ItemHideappsBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull ImageView image,
      @NonNull LinearLayout layoutMenu, @NonNull TextView layoutTitle,
      @NonNull TextView textView, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.image = image;
    this.layoutMenu = layoutMenu;
    this.layoutTitle = layoutTitle;
    this.textView = textView;
    this.textView1 = textView1;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHideappsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHideappsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching, so the parent only supplies layout
    // parameters and the view is not added twice; attachment happens below.
    View root = inflater.inflate(R.layout.item_hideapps, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHideappsBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a MaterialCardView; the card needs no search
    // because it is the root.
    MaterialCardView cardView = (MaterialCardView) rootView;


    // Holds the ID most recently looked up, so after a break it names the first child found
    // missing.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      id = R.id.layout_title;
      TextView layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new ItemHideappsBinding((MaterialCardView) rootView, cardView, image, layoutMenu,
          layoutTitle, textView, textView1);
    }
    // Converts the numeric ID into its resource name so the exception message says which view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
