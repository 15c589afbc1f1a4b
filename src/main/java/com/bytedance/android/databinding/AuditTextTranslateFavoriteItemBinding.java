/*
 * Holds the six views of one favourite entry in the audit_text_translate_favorite_item layout:
 * copy and favourite image buttons, the source and target texts and their language labels, all
 * under a LinearLayout root. bind looks them up one after another and calls the private
 * constructor only when all six were found, so every field is non-null in any instance.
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
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditTextTranslateFavoriteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvFromLang;

  @NonNull
  public final TextView tvTo;

  @NonNull
  public final TextView tvToLang;

  private AuditTextTranslateFavoriteItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCopy, @NonNull ImageView btnFavorite, @NonNull TextView tvFrom,
      @NonNull TextView tvFromLang, @NonNull TextView tvTo, @NonNull TextView tvToLang) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnFavorite = btnFavorite;
    this.tvFrom = tvFrom;
    this.tvFromLang = tvFromLang;
    this.tvTo = tvTo;
    this.tvToLang = tvToLang;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditTextTranslateFavoriteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditTextTranslateFavoriteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards lets the parent supply layout params even when
    // the root is not attached; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.audit_text_translate_favorite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditTextTranslateFavoriteItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is btn_copy, btn_favorite, tv_from, tv_from_lang, tv_to, tv_to_lang; the
    // first that comes back null leaves the block with id still set to it. If only tv_to were
    // missing, the message would name tv_to even though the four views before it were found.
    missingId: {
      id = R.id.btn_copy;
      ImageView btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btn_favorite;
      ImageView btnFavorite = rootView.findViewById(id);
      if (btnFavorite == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_from_lang;
      TextView tvFromLang = rootView.findViewById(id);
      if (tvFromLang == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      id = R.id.tv_to_lang;
      TextView tvToLang = rootView.findViewById(id);
      if (tvToLang == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root.
      return new AuditTextTranslateFavoriteItemBinding((LinearLayout) rootView, btnCopy,
          btnFavorite, tvFrom, tvFromLang, tvTo, tvToLang);
    }
    // getResourceName yields the missing id in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
