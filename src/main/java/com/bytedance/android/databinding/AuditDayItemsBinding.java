/*
 * Finds the dot image and the day text in the audit_day_items layout under a FrameLayout root.
 * Calls go inflate, then bind, then the private constructor, so a built instance always has both
 * views.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditDayItemsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivDot;

  @NonNull
  public final TextView tvDay;

  private AuditDayItemsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDot,
      @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.ivDot = ivDot;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditDayItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditDayItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; the root joins it through addView
    // just when attachToParent is true.
    View root = inflater.inflate(R.layout.audit_day_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditDayItemsBinding bind(@NonNull View rootView) {
    int id;
    // Checking iv_dot before tv_day means a layout lacking both is reported as missing iv_dot.
    missingId: {
      id = R.id.iv_dot;
      ImageView ivDot = rootView.findViewById(id);
      if (ivDot == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = rootView.findViewById(id);
      if (tvDay == null) {
        break missingId;
      }

      // The root is taken to be a FrameLayout; otherwise the cast throws.
      return new AuditDayItemsBinding((FrameLayout) rootView, ivDot, tvDay);
    }
    // getResourceName turns the failing id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
