/*
 * Binds the views of the audit_activity_voice_translate layout, whose root is a NestedScrollView.
 * The root holds start and language buttons, an instructions container, a loading container with
 * its message text, and a RecyclerView. inflate creates the layout and passes it to bind. bind
 * resolves all nine views by id in declaration order and builds the binding only when each is
 * found. The first absent id is named in a NullPointerException, so every field of a returned
 * binding is non-null.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditActivityVoiceTranslateBinding implements ViewBinding {
  /**
   * The bound view cast to NestedScrollView and returned by getRoot.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView btnSource;

  @NonNull
  public final ImageView btnStart;

  @NonNull
  public final TextView btnTarget;

  @NonNull
  public final LinearLayout instructLayout;

  @NonNull
  public final ImageView ivDismiss;

  /**
   * A container found by the id loading_layout; it holds no reference to loadingMessage, which is
   * looked up separately from the root.
   */
  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingMessage;

  /**
   * The RecyclerView for this layout; bind only finds it, and setting its adapter and layout
   * manager is left to the caller.
   */
  @NonNull
  public final RecyclerView rvVoiceTranslate;

  private AuditActivityVoiceTranslateBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView backImg, @NonNull TextView btnSource, @NonNull ImageView btnStart,
      @NonNull TextView btnTarget, @NonNull LinearLayout instructLayout,
      @NonNull ImageView ivDismiss, @NonNull LinearLayout loadingLayout,
      @NonNull TextView loadingMessage, @NonNull RecyclerView rvVoiceTranslate) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.btnSource = btnSource;
    this.btnStart = btnStart;
    this.btnTarget = btnTarget;
    this.instructLayout = instructLayout;
    this.ivDismiss = ivDismiss;
    this.loadingLayout = loadingLayout;
    this.loadingMessage = loadingMessage;
    this.rvVoiceTranslate = rvVoiceTranslate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditActivityVoiceTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditActivityVoiceTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call and is done by addView below, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.audit_activity_voice_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditActivityVoiceTranslateBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out with id still naming the missing
    // view, checked in the order written here.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.btn_source;
      TextView btnSource = rootView.findViewById(id);
      if (btnSource == null) {
        break missingId;
      }

      id = R.id.btnStart;
      ImageView btnStart = rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.btn_target;
      TextView btnTarget = rootView.findViewById(id);
      if (btnTarget == null) {
        break missingId;
      }

      id = R.id.instruct_layout;
      LinearLayout instructLayout = rootView.findViewById(id);
      if (instructLayout == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      ImageView ivDismiss = rootView.findViewById(id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_message;
      TextView loadingMessage = rootView.findViewById(id);
      if (loadingMessage == null) {
        break missingId;
      }

      id = R.id.rv_voice_translate;
      RecyclerView rvVoiceTranslate = rootView.findViewById(id);
      if (rvVoiceTranslate == null) {
        break missingId;
      }

      // Reached only once all nine lookups succeed; the cast requires the bound view itself to be
      // a NestedScrollView.
      return new AuditActivityVoiceTranslateBinding((NestedScrollView) rootView, backImg, btnSource,
          btnStart, btnTarget, instructLayout, ivDismiss, loadingLayout, loadingMessage,
          rvVoiceTranslate);
    }
    // Converts the id into its resource name for the message; for example, a layout lacking
    // loading_message is reported as missing id/loading_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
