/*
 * Binds the views of the audit_activity_camera layout: a LinearLayout root holding a camera
 * PreviewView, image views, text buttons and an openCameraLayout container. inflate creates the
 * layout and passes it to bind, which resolves all eight child views by id in declaration order. A
 * binding is returned only if every view exists; otherwise the first absent id is named in a
 * NullPointerException. Each field is final and set once in the private constructor, so a binding
 * always points at the same view tree.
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
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditActivityCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView btnAction;

  @NonNull
  public final TextView btnSource;

  @NonNull
  public final TextView btnTarget;

  @NonNull
  public final LinearLayout openCameraLayout;

  @NonNull
  public final ImageView photoImage;

  /**
   * A CameraX PreviewView; bind requires it just like every other field, so the layout must
   * contain it.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView remakeBtn;

  private AuditActivityCameraBinding(@NonNull LinearLayout rootView, @NonNull ImageView backImg,
      @NonNull ImageView btnAction, @NonNull TextView btnSource, @NonNull TextView btnTarget,
      @NonNull LinearLayout openCameraLayout, @NonNull ImageView photoImage,
      @NonNull PreviewView previewView, @NonNull TextView remakeBtn) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.btnAction = btnAction;
    this.btnSource = btnSource;
    this.btnTarget = btnTarget;
    this.openCameraLayout = openCameraLayout;
    this.photoImage = photoImage;
    this.previewView = previewView;
    this.remakeBtn = remakeBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; addView does that below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.audit_activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block takes the place of an error flag: every lookup writes its id first, and a
    // null result breaks out with id still naming the missing view.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.btn_action;
      ImageView btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btn_source;
      TextView btnSource = rootView.findViewById(id);
      if (btnSource == null) {
        break missingId;
      }

      id = R.id.btn_target;
      TextView btnTarget = rootView.findViewById(id);
      if (btnTarget == null) {
        break missingId;
      }

      // Ids here mix snake_case and camelCase, and each must match the layout's id exactly or bind
      // throws.
      id = R.id.openCameraLayout;
      LinearLayout openCameraLayout = rootView.findViewById(id);
      if (openCameraLayout == null) {
        break missingId;
      }

      id = R.id.photoImage;
      ImageView photoImage = rootView.findViewById(id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.remakeBtn;
      TextView remakeBtn = rootView.findViewById(id);
      if (remakeBtn == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast also requires the bound view itself
      // to be a LinearLayout.
      return new AuditActivityCameraBinding((LinearLayout) rootView, backImg, btnAction, btnSource,
          btnTarget, openCameraLayout, photoImage, previewView, remakeBtn);
    }
    // Reports the missing view by resource name, so a layout lacking previewView gives a message
    // ending in id/previewView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
