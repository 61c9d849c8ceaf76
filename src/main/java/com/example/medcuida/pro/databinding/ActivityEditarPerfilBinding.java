/*
 * Binds the profile editing layout to typed references: a ScrollView root, a save button, a back
 * button, four text input fields and one auto-complete field. Callers use inflate, which inflates
 * the layout and delegates to bind, or call bind on an existing tree. bind must find all seven
 * views, in the order it checks them, before the private constructor stores them in final fields.
 * A missing view ends binding with a NullPointerException that names the first id not found.
 */
package com.example.medcuida.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.medcuida.pro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class ActivityEditarPerfilBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnGuardarAlteracoes;

  @NonNull
  public final ImageButton btnVoltar;

  @NonNull
  public final TextInputEditText editEmail;

  @NonNull
  public final AutoCompleteTextView editGender;

  @NonNull
  public final TextInputEditText editHorario;

  @NonNull
  public final TextInputEditText editName;

  @NonNull
  public final TextInputEditText editSpecialty;

  private ActivityEditarPerfilBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnGuardarAlteracoes, @NonNull ImageButton btnVoltar,
      @NonNull TextInputEditText editEmail, @NonNull AutoCompleteTextView editGender,
      @NonNull TextInputEditText editHorario, @NonNull TextInputEditText editName,
      @NonNull TextInputEditText editSpecialty) {
    this.rootView = rootView;
    this.btnGuardarAlteracoes = btnGuardarAlteracoes;
    this.btnVoltar = btnVoltar;
    this.editEmail = editEmail;
    this.editGender = editGender;
    this.editHorario = editHorario;
    this.editName = editName;
    this.editSpecialty = editSpecialty;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditarPerfilBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent. The root is created detached, with no parent
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditarPerfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToParent to false gives the root layout parameters that
    // match parent, without adding it as a child yet.
    View root = inflater.inflate(R.layout.activity_editar_perfil, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditarPerfilBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup just attempted, so after a break out of this block it
    // identifies exactly the view that returned null.
    missingId: {
      id = R.id.btn_guardar_alteracoes;
      MaterialButton btnGuardarAlteracoes = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardarAlteracoes == null) {
        break missingId;
      }

      id = R.id.btn_voltar;
      ImageButton btnVoltar = ViewBindings.findChildViewById(rootView, id);
      if (btnVoltar == null) {
        break missingId;
      }

      id = R.id.edit_email;
      TextInputEditText editEmail = ViewBindings.findChildViewById(rootView, id);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_gender;
      // The lookup's result type comes from the variable it is assigned to, so the view with this
      // id must be an AutoCompleteTextView, or the assignment throws ClassCastException rather
      // than returning null.
      AutoCompleteTextView editGender = ViewBindings.findChildViewById(rootView, id);
      if (editGender == null) {
        break missingId;
      }

      id = R.id.edit_horario;
      TextInputEditText editHorario = ViewBindings.findChildViewById(rootView, id);
      if (editHorario == null) {
        break missingId;
      }

      id = R.id.edit_name;
      TextInputEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.edit_specialty;
      TextInputEditText editSpecialty = ViewBindings.findChildViewById(rootView, id);
      if (editSpecialty == null) {
        break missingId;
      }

      // The root must be a ScrollView for this cast to succeed. Every other view has already been
      // checked as non-null by this point.
      return new ActivityEditarPerfilBinding((ScrollView) rootView, btnGuardarAlteracoes, btnVoltar,
          editEmail, editGender, editHorario, editName, editSpecialty);
    }
    // Resolves the failing id to its full name, for example
    // "com.example.medcuida.pro:id/edit_horario", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
