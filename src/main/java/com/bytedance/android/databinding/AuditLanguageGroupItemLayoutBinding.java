/*
 * Wraps the audit_language_group_item_layout layout: a root LinearLayout holding one TextView,
 * groupText. bind looks that view up and builds the instance only when it is found; otherwise it
 * throws, naming the id.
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

public final class AuditLanguageGroupItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView groupText;

  private AuditLanguageGroupItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView groupText) {
    this.rootView = rootView;
    this.groupText = groupText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditLanguageGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller adds the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditLanguageGroupItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audit_language_group_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditLanguageGroupItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any failure here always reports R.id.groupText.
    missingId: {
      id = R.id.groupText;
      TextView groupText = rootView.findViewById(id);
      if (groupText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; anything else throws ClassCastException.
      return new AuditLanguageGroupItemLayoutBinding((LinearLayout) rootView, groupText);
    }
    // The exception is a NullPointerException whose message ends with the resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
