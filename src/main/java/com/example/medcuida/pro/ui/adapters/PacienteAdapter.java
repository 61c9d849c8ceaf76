/*
 * Feeds a RecyclerView with patient rows. The caller supplies a click callback when constructing
 * the adapter and a list through setPacientes. Each row is inflated from item_paciente, and its
 * name and email are filled in on bind. A tap passes that row's Paciente back to the callback.
 */
package com.example.medcuida.pro.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.medcuida.pro.R;
import com.example.medcuida.pro.models.Paciente;

import java.util.ArrayList;
import java.util.List;

/**
 * Adaptador para mostrar a lista de pacientes; um clique abre o detalhe do paciente.
 */
public class PacienteAdapter extends RecyclerView.Adapter<PacienteAdapter.PacienteViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before any list arrives; setPacientes then swaps in
     * the caller's list by reference.
     */
    private List<Paciente> pacientesList = new ArrayList<>();
    private final OnPacienteClickListener clickListener;

    public interface OnPacienteClickListener {
        void onPacienteClick(Paciente paciente);
    }

    public PacienteAdapter(OnPacienteClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setPacientes(List<Paciente> pacientes) {
        this.pacientesList = pacientes;
        // Redraws every row, since the new list may differ from the old one in size and order.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PacienteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_paciente, parent, false);
        return new PacienteViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PacienteViewHolder holder, int position) {
        Paciente paciente = pacientesList.get(position);
        // A null name shows "Paciente s/ Nome" in place of a blank name line.
        holder.textNome.setText(paciente.getNome() != null ? paciente.getNome() : "Paciente s/ Nome");
        holder.textEmail.setText(paciente.getEmail());
        // Set again on every bind because holders are recycled; the lambda captures this
        // position's patient, so a reused row never reports the patient it showed before.
        holder.itemView.setOnClickListener(v -> clickListener.onPacienteClick(paciente));
    }

    @Override
    public int getItemCount() {
        return pacientesList.size();
    }

    static class PacienteViewHolder extends RecyclerView.ViewHolder {
        TextView textNome;
        TextView textEmail;

        public PacienteViewHolder(@NonNull View itemView) {
            super(itemView);
            textNome = itemView.findViewById(R.id.text_paciente_nome);
            textEmail = itemView.findViewById(R.id.text_paciente_email);
        }
    }
}
