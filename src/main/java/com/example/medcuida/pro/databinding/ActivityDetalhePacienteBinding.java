/*
 * Binds the patient detail layout to typed references: a ConstraintLayout root, one image button
 * and six text views. inflate builds the view tree and passes it to bind, and bind can also wrap a
 * tree inflated elsewhere. bind looks up all seven child views before the private constructor
 * stores them, so every public field is non-null for the life of the binding. The first view it
 * cannot find causes a NullPointerException that carries that view's resource name, and no binding
 * is returned.
 */
package com.example.medcuida.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.medcuida.pro.R;

public final class ActivityDetalhePacienteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnSairDetalhe;

  @NonNull
  public final TextView tvEmailPaciente;

  @NonNull
  public final TextView tvIdadePaciente;

  @NonNull
  public final TextView tvMedicacaoPaciente;

  @NonNull
  public final TextView tvNomePaciente;

  @NonNull
  public final TextView tvNumeroUtente;

  @NonNull
  public final TextView tvSexoPaciente;

  private ActivityDetalhePacienteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnSairDetalhe, @NonNull TextView tvEmailPaciente,
      @NonNull TextView tvIdadePaciente, @NonNull TextView tvMedicacaoPaciente,
      @NonNull TextView tvNomePaciente, @NonNull TextView tvNumeroUtente,
      @NonNull TextView tvSexoPaciente) {
    this.rootView = rootView;
    this.btnSairDetalhe = btnSairDetalhe;
    this.tvEmailPaciente = tvEmailPaciente;
    this.tvIdadePaciente = tvIdadePaciente;
    this.tvMedicacaoPaciente = tvMedicacaoPaciente;
    this.tvNomePaciente = tvNomePaciente;
    this.tvNumeroUtente = tvNumeroUtente;
    this.tvSexoPaciente = tvSexoPaciente;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetalhePacienteBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no layout parameters from a
    // parent and is not attached anywhere. The caller must place it, for example as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetalhePacienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so the inflater never attaches the view itself.
    // Attaching is left to the explicit addView below, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_detalhe_paciente, parent, false);
    if (attachToParent) {
      // This throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetalhePacienteBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still set
    // to the view that was not found. Lookups run in field order, so if btn_sair_detalhe is
    // missing, it is reported even when other views are missing too.
    missingId: {
      id = R.id.btn_sair_detalhe;
      ImageButton btnSairDetalhe = ViewBindings.findChildViewById(rootView, id);
      if (btnSairDetalhe == null) {
        break missingId;
      }

      id = R.id.tv_email_paciente;
      TextView tvEmailPaciente = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailPaciente == null) {
        break missingId;
      }

      id = R.id.tv_idade_paciente;
      TextView tvIdadePaciente = ViewBindings.findChildViewById(rootView, id);
      if (tvIdadePaciente == null) {
        break missingId;
      }

      id = R.id.tv_medicacao_paciente;
      TextView tvMedicacaoPaciente = ViewBindings.findChildViewById(rootView, id);
      if (tvMedicacaoPaciente == null) {
        break missingId;
      }

      id = R.id.tv_nome_paciente;
      TextView tvNomePaciente = ViewBindings.findChildViewById(rootView, id);
      if (tvNomePaciente == null) {
        break missingId;
      }

      id = R.id.tv_numero_utente;
      TextView tvNumeroUtente = ViewBindings.findChildViewById(rootView, id);
      if (tvNumeroUtente == null) {
        break missingId;
      }

      id = R.id.tv_sexo_paciente;
      TextView tvSexoPaciente = ViewBindings.findChildViewById(rootView, id);
      if (tvSexoPaciente == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed. The cast needs the inflated root to be a
      // ConstraintLayout, or ClassCastException is thrown.
      return new ActivityDetalhePacienteBinding((ConstraintLayout) rootView, btnSairDetalhe,
          tvEmailPaciente, tvIdadePaciente, tvMedicacaoPaciente, tvNomePaciente, tvNumeroUtente,
          tvSexoPaciente);
    }
    // Turns the numeric id into a readable name for the exception message, for example
    // "com.example.medcuida.pro:id/tv_sexo_paciente".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
