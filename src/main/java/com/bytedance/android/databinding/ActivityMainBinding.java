/*
 * Finds the fragment container and the three tab labels in the activity_main layout and keeps them
 * with its root LinearLayout. MainActivity gets it from getVB, places its tab fragments in the
 * container's id and attaches a click listener to each label. Only bind calls the private
 * constructor, so each instance holds every view.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final TextView tvTabAssistant;

  @NonNull
  public final TextView tvTabHome;

  @NonNull
  public final TextView tvTabTool;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flContainer,
      @NonNull TextView tvTabAssistant, @NonNull TextView tvTabHome, @NonNull TextView tvTabTool) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.tvTabAssistant = tvTabAssistant;
    this.tvTabHome = tvTabHome;
    this.tvTabTool = tvTabTool;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no parent-derived layout params are applied and the root is returned
    // without being added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // If tv_tab_assistant is missing, the block is left with id set to R.id.tv_tab_assistant and
    // the exception carries its resource name in package:type/entry form; the lookups run
    // container, assistant, home, tool.
    missingId: {
      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.tv_tab_assistant;
      TextView tvTabAssistant = rootView.findViewById(id);
      if (tvTabAssistant == null) {
        break missingId;
      }

      id = R.id.tv_tab_home;
      TextView tvTabHome = rootView.findViewById(id);
      if (tvTabHome == null) {
        break missingId;
      }

      id = R.id.tv_tab_tool;
      TextView tvTabTool = rootView.findViewById(id);
      if (tvTabTool == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityMainBinding((LinearLayout) rootView, flContainer, tvTabAssistant,
          tvTabHome, tvTabTool);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
