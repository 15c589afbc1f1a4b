/*
 * Binds the views of the audit_activity_conversation_translate layout, whose root is a
 * NestedScrollView. The root holds image buttons, language and confirm text views, two EditTexts
 * and a conversation container. inflate creates the layout and hands its root to bind. bind
 * resolves all eleven views by id in a fixed order and builds the binding only when each is found.
 * The first absent id is reported by resource name in a NullPointerException, so callers never
 * receive a binding with a null field.
 */
package com.bytedance.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bytedance.android.R;

public final class AuditActivityConversationTranslateBinding implements ViewBinding {
  /**
   * The bound view cast to NestedScrollView; getRoot returns it, and it is what an activity would
   * pass to setContentView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final ImageView btnFavorite;

  @NonNull
  public final TextView btnSource;

  @NonNull
  public final TextView btnTarget;

  /**
   * Typed as EditText, so the view with id edt_initial_chat must be an EditText or a subclass of
   * it.
   */
  @NonNull
  public final EditText edtInitialChat;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout newChatConversationLayout;

  /**
   * Also typed as EditText, so the view with id tv_from must be editable; a plain TextView there
   * would make the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final EditText tvFrom;

  @NonNull
  public final TextView tvTo;

  private AuditActivityConversationTranslateBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView backImg, @NonNull TextView btnConfirm, @NonNull ImageView btnCopy,
      @NonNull ImageView btnFavorite, @NonNull TextView btnSource, @NonNull TextView btnTarget,
      @NonNull EditText edtInitialChat, @NonNull ImageView ivClear,
      @NonNull LinearLayout newChatConversationLayout, @NonNull EditText tvFrom,
      @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.backImg = backImg;
    this.btnConfirm = btnConfirm;
    this.btnCopy = btnCopy;
    this.btnFavorite = btnFavorite;
    this.btnSource = btnSource;
    this.btnTarget = btnTarget;
    this.edtInitialChat = edtInitialChat;
    this.ivClear = ivClear;
    this.newChatConversationLayout = newChatConversationLayout;
    this.tvFrom = tvFrom;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditActivityConversationTranslateBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditActivityConversationTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from the parent when one is given, but attaching is left to addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.audit_activity_conversation_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditActivityConversationTranslateBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that a break out of this block leaves it naming the
    // first view not found, in the order written here.
    missingId: {
      id = R.id.back_img;
      ImageView backImg = rootView.findViewById(id);
      if (backImg == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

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

      id = R.id.edt_initial_chat;
      EditText edtInitialChat = rootView.findViewById(id);
      if (edtInitialChat == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = rootView.findViewById(id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.new_chat_conversation_layout;
      LinearLayout newChatConversationLayout = rootView.findViewById(id);
      if (newChatConversationLayout == null) {
        break missingId;
      }

      id = R.id.tv_from;
      EditText tvFrom = rootView.findViewById(id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_to;
      TextView tvTo = rootView.findViewById(id);
      if (tvTo == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed; the cast requires the bound view itself to
      // be a NestedScrollView.
      return new AuditActivityConversationTranslateBinding((NestedScrollView) rootView, backImg,
          btnConfirm, btnCopy, btnFavorite, btnSource, btnTarget, edtInitialChat, ivClear,
          newChatConversationLayout, tvFrom, tvTo);
    }
    // Converts the id into its resource name for the message; for example, a layout without
    // iv_clear is reported as missing id/iv_clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
