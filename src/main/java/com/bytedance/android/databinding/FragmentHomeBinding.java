/*
 * Holds the photo-translation and text-translation TextViews of the fragment_home layout under a
 * LinearLayout root. Both inflate overloads end in bind, which throws instead of returning an
 * instance when either view is absent.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPhotoTranslation;

  @NonNull
  public final TextView tvTextTranslation;

  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPhotoTranslation,
      @NonNull TextView tvTextTranslation) {
    this.rootView = rootView;
    this.tvPhotoTranslation = tvPhotoTranslation;
    this.tvTextTranslation = tvTextTranslation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent returns an unattached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // For example, if tv_photo_translation exists but tv_text_translation does not, the block is
    // left with id equal to R.id.tv_text_translation and that name goes into the
    // NullPointerException.
    missingId: {
      id = R.id.tv_photo_translation;
      TextView tvPhotoTranslation = rootView.findViewById(id);
      if (tvPhotoTranslation == null) {
        break missingId;
      }

      id = R.id.tv_text_translation;
      TextView tvTextTranslation = rootView.findViewById(id);
      if (tvTextTranslation == null) {
        break missingId;
      }

      // The cast relies on the layout root being a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, tvPhotoTranslation,
          tvTextTranslation);
    }
    // getResourceName turns the int id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
