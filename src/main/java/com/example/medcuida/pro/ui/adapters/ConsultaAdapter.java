/*
 * Shows a doctor's appointment requests in a RecyclerView list, one row per Consulta, with a
 * confirm button, a cancel button and a tap on the whole row. setConsultas swaps in a new list and
 * redraws every row, and onBindViewHolder passes each item and both listeners to the holder's
 * bind. bind fills in the texts, loads the patient name from the Firestore "utilizadores"
 * collection when the model lacks it, and sets each button's visibility from the status. Every
 * click hands the bound Consulta back to the listeners. Each holder keeps the Consulta it shows,
 * so a name lookup that finishes after the row was reused is ignored.
 */
package com.example.medcuida.pro.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.medcuida.pro.R;
import com.example.medcuida.pro.models.Consulta;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.ArrayList;
import java.util.List;

/**
 * Adaptador para mostrar a lista de PEDIDOS de agendamento de consulta para o médico.
 * Suporta botões de aceitar e eliminar (cancelar).
 */
public class ConsultaAdapter extends RecyclerView.Adapter<ConsultaAdapter.ConsultaViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setConsultas is first called.
     */
    private List<Consulta> consultasList = new ArrayList<>();
    private final OnConsultaActionClickListener actionClickListener; // Listener para os botões aceitar/eliminar
    private final OnConsultaClickListener clickListener; // Listener para o clique normal na consulta

    public interface OnConsultaActionClickListener {
        void onAceitarClick(Consulta consulta);
        void onEliminarClick(Consulta consulta);
    }

    public interface OnConsultaClickListener {
        void onConsultaClick(Consulta consulta);
    }

    public ConsultaAdapter(OnConsultaActionClickListener actionListener, OnConsultaClickListener clickListener) {
        this.actionClickListener = actionListener;
        this.clickListener = clickListener;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, and expects it to be non-null
     * because getItemCount calls size() on it.
     */
    public void setConsultas(List<Consulta> consultas) {
        this.consultasList = consultas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ConsultaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_consulta_medico, parent, false);
        return new ConsultaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ConsultaViewHolder holder, int position) {
        Consulta consulta = consultasList.get(position);
        holder.bind(consulta, actionClickListener, clickListener);
    }

    @Override
    public int getItemCount() {
        return consultasList.size();
    }

    static class ConsultaViewHolder extends RecyclerView.ViewHolder {
        TextView textPacienteNome;
        TextView textDataHora;
        TextView textStatus;
        MaterialButton btnConfirmar;
        MaterialButton btnCancelar;
        /**
         * Compared by reference in the Firestore callback to tell whether the row still shows the
         * same appointment.
         */
        Consulta consultaMostrada; // A consulta que esta linha mostra agora

        public ConsultaViewHolder(@NonNull View itemView) {
            super(itemView);
            textPacienteNome = itemView.findViewById(R.id.text_paciente_nome);
            textDataHora = itemView.findViewById(R.id.text_consulta_data_hora);
            textStatus = itemView.findViewById(R.id.text_consulta_status);
            btnConfirmar = itemView.findViewById(R.id.btn_confirmar);
            btnCancelar = itemView.findViewById(R.id.btn_cancelar);
        }

        public void bind(final Consulta consulta, OnConsultaActionClickListener actionListener, OnConsultaClickListener clickListener) {
            // Set before the lookup starts, so a callback from an earlier bind of this reused row
            // sees a different object and returns early.
            consultaMostrada = consulta;
            // Buscar nome do paciente se não existir no objeto
            String nome = consulta.getPacienteNome();
            // Fetches only when the name is missing and the patient id is neither null nor empty.
            // A null name with an empty id falls through to "Desconhecido".
            if (nome == null && consulta.getPacienteId() != null && !consulta.getPacienteId().isEmpty()) {
                textPacienteNome.setText("A carregar nome...");
                FirebaseFirestore.getInstance()
                        .collection("utilizadores").document(consulta.getPacienteId()).get()
                        .addOnSuccessListener(doc -> {
                            if (consultaMostrada != consulta) return; // A linha foi reutilizada para outra consulta
                            if (doc.exists()) {
                                String n = doc.getString("nome_completo");
                                // Falls back to the "nome" field when "nome_completo" is absent.
                                if (n == null) n = doc.getString("nome");
                                if (n != null) {
                                    // Caching the name on the model sends a later bind of the same
                                    // object straight to the else branch, with no second read.
                                    consulta.setPacienteNome(n); // Guarda no objeto para não pedir novamente
                                    textPacienteNome.setText(n);
                                } else {
                                    textPacienteNome.setText("Paciente s/ Nome");
                                }
                            } else {
                                textPacienteNome.setText("Paciente Apagado");
                            }
                        });
            } else {
                textPacienteNome.setText(nome != null ? nome : "Desconhecido");
            }

            // When both parts are null the text is " às ", which trims to "às" and shows "Data não
            // definida". When only one part is set, the text keeps the dangling " às ".
            String dataHoraStr = (consulta.getData() != null ? consulta.getData() : "") +
                    " às " +
                    (consulta.getHora() != null ? consulta.getHora() : "");
            textDataHora.setText(dataHoraStr.trim().equals("às") ? "Data não definida" : dataHoraStr);

            String status = consulta.getStatus() != null ? consulta.getStatus() : "Pendente";
            // A null status is treated as "Pendente". Confirm is shown only for "Pendente" in any
            // letter case. Both branches set the visibility because a reused row keeps the state
            // from its last bind.
            textStatus.setText(status);

            // Configurar visibilidade dos botões
            if ("Pendente".equalsIgnoreCase(status)) {
                btnConfirmar.setVisibility(View.VISIBLE);
            } else {
                btnConfirmar.setVisibility(View.GONE);
            }

            // Botão Eliminar/Cancelar está sempre visível
            btnCancelar.setVisibility(View.VISIBLE);

            // Listeners are set again on every bind so each lambda captures the current consulta
            // and not one from a recycled row. A null listener makes the click do nothing.
            btnConfirmar.setOnClickListener(v -> {
                if (actionListener != null) actionListener.onAceitarClick(consulta);
            });

            btnCancelar.setOnClickListener(v -> {
                if (actionListener != null) actionListener.onEliminarClick(consulta);
            });

            itemView.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onConsultaClick(consulta);
            });
        }
    }
}
