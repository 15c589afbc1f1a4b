/*
 * Binds the views of the audit_activity_photo_album layout, whose root is a ConstraintLayout. The
 * root holds a title bar that is itself a ConstraintLayout, a photo RecyclerView, text views, a
 * container and a plain View. inflate creates the layout and passes it to bind, which looks up the
 * seven views by id in order. The binding is built only when all seven are found; otherwise the
 * first missing id is named in a NullPointerException.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditActivityPhotoAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView checkedText;

  @NonNull
  public final LinearLayout gotoPhotoTranslation;

  /**
   * A ConstraintLayout nested inside the root; bind finds it by the id my_title.
   */
  @NonNull
  public final ConstraintLayout myTitle;

  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final TextView title;

  /**
   * Typed as plain View, so any view class carrying the id view satisfies bind.
   */
  @NonNull
  public final View view;

  private AuditActivityPhotoAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImg, @NonNull TextView checkedText,
      @NonNull LinearLayout gotoPhotoTranslation, @NonNull ConstraintLayout myTitle,
      @NonNull RecyclerView photoRecyclerView, @NonNull TextView title, @NonNull View view) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.checkedText = checkedText;
    this.gotoPhotoTranslation = gotoPhotoTranslation;
    this.myTitle = myTitle;
    this.photoRecyclerView = photoRecyclerView;
    this.title = title;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditActivityPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditActivityPhotoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView attaches the root below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.audit_activity_photo_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditActivityPhotoAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup writes its id first, so breaking out of this labelled block leaves id naming
    // the first view that is missing.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.checkedText;
      TextView checkedText = rootView.findViewById(id);
      if (checkedText == null) {
        break missingId;
      }

      id = R.id.gotoPhotoTranslation;
      LinearLayout gotoPhotoTranslation = rootView.findViewById(id);
      if (gotoPhotoTranslation == null) {
        break missingId;
      }

      id = R.id.my_title;
      ConstraintLayout myTitle = rootView.findViewById(id);
      if (myTitle == null) {
        break missingId;
      }

      id = R.id.photoRecyclerView;
      RecyclerView photoRecyclerView = rootView.findViewById(id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed; the cast requires the bound view itself to be
      // a ConstraintLayout.
      return new AuditActivityPhotoAlbumBinding((ConstraintLayout) rootView, backImg, checkedText,
          gotoPhotoTranslation, myTitle, photoRecyclerView, title, view);
    }
    // The numeric id becomes its resource name; a layout without photoRecyclerView gives a message
    // ending in id/photoRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
