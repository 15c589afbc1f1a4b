/*
 * Holds the punch button text, the dates RecyclerView and the current-date TextView of the
 * fragment_home_tool layout, under a LinearLayout root. bind checks btn_punch, rv_dates and
 * tv_cur_date in that order and builds the instance only when all three exist.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class FragmentHomeToolBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnPunch;

  @NonNull
  public final RecyclerView rvDates;

  @NonNull
  public final TextView tvCurDate;

  private FragmentHomeToolBinding(@NonNull LinearLayout rootView, @NonNull TextView btnPunch,
      @NonNull RecyclerView rvDates, @NonNull TextView tvCurDate) {
    this.rootView = rootView;
    this.btnPunch = btnPunch;
    this.rvDates = rvDates;
    this.tvCurDate = tvCurDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation; the root is added to it just when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeToolBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so the break leaves the last attempted id behind, which is the
    // one that was missing.
    missingId: {
      id = R.id.btn_punch;
      TextView btnPunch = rootView.findViewById(id);
      if (btnPunch == null) {
        break missingId;
      }

      id = R.id.rv_dates;
      RecyclerView rvDates = rootView.findViewById(id);
      if (rvDates == null) {
        break missingId;
      }

      id = R.id.tv_cur_date;
      TextView tvCurDate = rootView.findViewById(id);
      if (tvCurDate == null) {
        break missingId;
      }

      // A non-LinearLayout root would make this cast throw.
      return new FragmentHomeToolBinding((LinearLayout) rootView, btnPunch, rvDates, tvCurDate);
    }
    // The message ends in the missing id's package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
