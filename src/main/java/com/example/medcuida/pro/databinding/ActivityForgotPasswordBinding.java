/*
 * Binds the password reset layout to typed references: a LinearLayout root, a text view, an email
 * input field and a reset button. inflate creates the view tree and passes it to bind, and bind
 * finds the three child views before the private constructor stores them, so no public field is
 * ever null. If a view is absent, bind throws a NullPointerException naming the first missing id.
 */
package com.example.medcuida.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.medcuida.pro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backToLogin;

  @NonNull
  public final TextInputEditText emailEditText;

  @NonNull
  public final MaterialButton resetButton;

  private ActivityForgotPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backToLogin, @NonNull TextInputEditText emailEditText,
      @NonNull MaterialButton resetButton) {
    this.rootView = rootView;
    this.backToLogin = backToLogin;
    this.emailEditText = emailEditText;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the returned root has no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here, so attaching happens only through the explicit
    // addView that follows.
    View root = inflater.inflate(R.layout.activity_forgot_password, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgotPasswordBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id still set to that view, so the check order
    // (back_to_login, then email_edit_text, then reset_button) decides which missing view is
    // reported first.
    missingId: {
      id = R.id.back_to_login;
      TextView backToLogin = ViewBindings.findChildViewById(rootView, id);
      if (backToLogin == null) {
        break missingId;
      }

      id = R.id.email_edit_text;
      TextInputEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
      if (emailEditText == null) {
        break missingId;
      }

      id = R.id.reset_button;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityForgotPasswordBinding((LinearLayout) rootView, backToLogin, emailEditText,
          resetButton);
    }
    // For a missing reset button, the message reads "Missing required view with ID:
    // com.example.medcuida.pro:id/reset_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
