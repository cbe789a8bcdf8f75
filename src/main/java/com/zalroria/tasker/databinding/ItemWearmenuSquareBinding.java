/*
 * Wraps a card layout and its four named child views in typed fields so callers reach them without
 * their own lookups. The inflate overloads inflate the layout resource and hand the root to bind,
 * which resolves each child by id. bind is also usable alone on an already inflated view, and
 * fails with the missing child's resource name.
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

public final class ItemWearmenuSquareBinding implements ViewBinding {
      @NonNull
     private final MaterialCardView rootView;
 
     /**
      * The same object as rootView, since bind takes it from the root itself rather than by a
      * child lookup.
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
 
     private ItemWearmenuSquareBinding(@NonNull final MaterialCardView rootView, @NonNull final MaterialCardView cardView, @NonNull final ImageView image, @NonNull final LinearLayout layoutMenu, @NonNull final TextView layoutTitle, @NonNull final TextView textView) {
         this.rootView = rootView;
         this.cardView = cardView;
         this.image = image;
         this.layoutMenu = layoutMenu;
         this.layoutTitle = layoutTitle;
         this.textView = textView;
     }
 
     @Override
     @NonNull
     public MaterialCardView getRoot() {
         return rootView;
     }
 
     @NonNull
     public static ItemWearmenuSquareBinding inflate(@NonNull final LayoutInflater inflater) {
         // With no parent, the inflater has nothing to resolve the root's layout parameters
         // against, so it drops them until the view is added somewhere.
         return inflate(inflater, null, false);
     }
 
     @NonNull
     public static ItemWearmenuSquareBinding inflate(@NonNull final LayoutInflater inflater,
             @Nullable final ViewGroup parent, final boolean attachToParent) {
         // Inflation never attaches here, so parent only supplies layout parameters; when
         // attachToParent is true, parent must be non-null or addView below throws.
         final View root = inflater.inflate(R.layout.item_wearmenu_classic_square, parent, false);
         if (attachToParent) {
             parent.addView(root);
         }
         return bind(root);
     }
 
     @NonNull
     public static ItemWearmenuSquareBinding bind(@NonNull final View rootView) {
         // Each lookup stores its id first, so a missing child can be named in the exception.
         int id;
         // Any failed lookup breaks out of this block to the throw below, skipping the return.
         missingId: {
             // A root that is not a MaterialCardView fails here with a ClassCastException before
             // any child is looked up.
             final MaterialCardView cardView = (MaterialCardView) rootView;
 
             id = R.id.image;
             final ImageView image = ViewBindings.findChildViewById(rootView, id);
             if (image == null) {
                 break missingId;
             }
 
             id = R.id.layout_menu;
             final LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
             if (layoutMenu == null) {
                 break missingId;
             }
 
             id = R.id.layout_title;
             final TextView layoutTitle = ViewBindings.findChildViewById(rootView, id);
             if (layoutTitle == null) {
                 break missingId;
             }
 
             id = R.id.textView;
             final TextView textView = ViewBindings.findChildViewById(rootView, id);
             if (textView == null) {
                 break missingId;
             }
 
             return new ItemWearmenuSquareBinding((MaterialCardView) rootView, cardView, image, layoutMenu, layoutTitle, textView);
         }
         // Turns the stored id into its full resource name, such as package:id/name, for the
         // message.
         final String missingId = rootView.getResources().getResourceName(id);
         throw new NullPointerException("Missing required view with ID: ".concat(missingId));
     }
 }
