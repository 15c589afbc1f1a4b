/*
 * Wraps the audit_language_list_item_layout layout, a LinearLayout root around one TextView,
 * languageText. Both inflate overloads funnel into bind, so an instance exists only once that view
 * is found.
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

public final class AuditLanguageListItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView languageText;

  private AuditLanguageListItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView languageText) {
    this.rootView = rootView;
    this.languageText = languageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditLanguageListItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditLanguageListItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is attached only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.audit_language_list_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditLanguageListItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Only R.id.languageText is looked up, so it is the only id a failure can name.
    missingId: {
      id = R.id.languageText;
      TextView languageText = rootView.findViewById(id);
      if (languageText == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout makes this cast throw.
      return new AuditLanguageListItemLayoutBinding((LinearLayout) rootView, languageText);
    }
    // getResourceName gives the missing id in package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
