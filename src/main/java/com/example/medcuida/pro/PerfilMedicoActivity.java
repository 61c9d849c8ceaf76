/*
 * PerfilMedicoActivity shows the signed-in doctor's profile on its own screen, with editing,
 * logout and bottom navigation to the agenda and patients screens. While the activity is resumed
 * it listens to the user's "utilizadores" document and, when that document is missing, reads the
 * "medicos" document once instead. The listener is attached in onResume and removed in onPause, so
 * nothing is watched while the screen is in the background.
 */
package com.example.medcuida.pro;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.medcuida.pro.ui.auth.LoginActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;

public class PerfilMedicoActivity extends AppCompatActivity {

    private TextView tvNome, tvEmail, tvEspecialidade, tvCedula;
    private MaterialButton btnLogout, btnEditarDados;
    private FirebaseAuth mAuth;
    private FirebaseFirestore db;
    private ListenerRegistration perfilListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_perfil_medico);

        tvNome = findViewById(R.id.tv_nome_medico);
        tvEmail = findViewById(R.id.tv_email_medico);
        tvEspecialidade = findViewById(R.id.tv_especialidade);
        tvCedula = findViewById(R.id.tv_cedula);
        btnLogout = findViewById(R.id.btn_logout);
        btnEditarDados = findViewById(R.id.btn_editar_dados);

        mAuth = FirebaseAuth.getInstance();
        db = FirebaseFirestore.getInstance();

        btnEditarDados.setOnClickListener(v -> {
            startActivity(new Intent(PerfilMedicoActivity.this, EditarPerfilActivity.class));
        });

        // Configurar Navegação Inferior
        BottomNavigationView bottomNav = findViewById(R.id.bottom_navigation);
        bottomNav.setSelectedItemId(R.id.nav_perfil);
        // Other tabs start a new screen and return false so that the profile item stays selected
        // here; the profile item itself needs no action.
        bottomNav.setOnItemSelectedListener(item -> {
            if (item.getItemId() == R.id.nav_perfil) {
                return true;
            } else if (item.getItemId() == R.id.nav_agenda) {
                startActivity(new Intent(this, AgendaActivity.class));
                return false;
            } else if (item.getItemId() == R.id.nav_pacientes) {
                startActivity(new Intent(this, MainActivity.class));
                return false;
            }
            return false;
        });

        btnLogout.setOnClickListener(v -> {
            mAuth.signOut();
            Intent intent = new Intent(PerfilMedicoActivity.this, LoginActivity.class);
            // Clearing the task on logout means Back from the login screen cannot reach this
            // profile.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        carregarPerfil();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (perfilListener != null) {
            perfilListener.remove();
        }
    }

    /**
     * Does nothing when no user is signed in, leaving the fields as laid out; any previous
     * listener is removed first, so repeated resumes never stack listeners.
     */
    private void carregarPerfil() {
        if (mAuth.getCurrentUser() != null) {
            String uid = mAuth.getCurrentUser().getUid();
            if (perfilListener != null) perfilListener.remove();
            perfilListener = db.collection("utilizadores").document(uid).addSnapshotListener((doc, error) -> {
                if (error != null) {
                    Toast.makeText(this, "Erro ao carregar perfil.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (doc != null && doc.exists()) {
                    mostrarDados(doc);
                } else {
                    // Unlike MainActivity, the fallback here is a one-time read, so later edits to
                    // a "medicos" document only show after the next resume.
                    db.collection("medicos").document(uid).get().addOnSuccessListener(docMed -> {
                        if (docMed.exists()) mostrarDados(docMed);
                    });
                }
            });
        }
    }

    private void mostrarDados(DocumentSnapshot doc) {
        String nome = doc.getString("nome_completo");
        // An empty "nome_completo" also falls back to "nome", and a document with neither shows
        // "Utilizador sem nome".
        if (nome == null || nome.isEmpty()) nome = doc.getString("nome");
        
        tvNome.setText(nome != null ? nome : "Utilizador sem nome");
        tvEmail.setText(doc.getString("email"));
        
        String esp = doc.getString("especialidade");
        tvEspecialidade.setText("Especialidade: " + (esp != null ? esp : "--"));
        
        String sexo = doc.getString("sexo");
        String horario = doc.getString("horario");
        
        // Gender and schedule share the cédula text view, one per line; when both are missing or
        // empty the view is cleared.
        StringBuilder infoExtra = new StringBuilder();
        if (sexo != null && !sexo.isEmpty()) infoExtra.append("Género: ").append(sexo);
        if (horario != null && !horario.isEmpty()) {
            if (infoExtra.length() > 0) infoExtra.append("\n");
            infoExtra.append("Horário: ").append(horario);
        }
        tvCedula.setText(infoExtra.toString());
    }
}
