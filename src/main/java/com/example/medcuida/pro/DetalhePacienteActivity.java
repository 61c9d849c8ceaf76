/*
 * Shows one patient's profile and medication list, read from Firestore for the patient id passed
 * in the PACIENTE_ID extra. onCreate binds the text views, then either starts loading or, with no
 * id, shows a warning and closes. carregarDadosPaciente first reads the patient's document from
 * utilizadores and fills the profile fields. Only when that document exists does it query
 * medicamentos for entries whose userId is the patient id and fill the medication text. Failures
 * are reported by toast or by text in the medication view, and the screen stays open.
 */
package com.example.medcuida.pro;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

public class DetalhePacienteActivity extends AppCompatActivity {

    private static final String TAG = "DetalhePaciente";
    private FirebaseFirestore db;
    /**
     * Both are set from the intent extras that AgendaActivity adds when a row is tapped.
     */
    private String pacienteId, consultaId;

    private TextView tvNome, tvIdade, tvNumeroUtente, tvSexo, tvEmail, tvMedicacao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detalhe_paciente);

        // VINCULAR COMPONENTES XML
        tvNome = findViewById(R.id.tv_nome_paciente);
        tvIdade = findViewById(R.id.tv_idade_paciente);
        tvNumeroUtente = findViewById(R.id.tv_numero_utente);
        tvSexo = findViewById(R.id.tv_sexo_paciente);
        tvEmail = findViewById(R.id.tv_email_paciente);
        tvMedicacao = findViewById(R.id.tv_medicacao_paciente);

        // Closing only finishes this activity and returns to the screen that opened it.
        findViewById(R.id.btn_sair_detalhe).setOnClickListener(v -> finish());

        db = FirebaseFirestore.getInstance();
        pacienteId = getIntent().getStringExtra("PACIENTE_ID");
        consultaId = getIntent().getStringExtra("CONSULTA_ID");

        // An empty id is treated like a missing one, and the activity finishes before any
        // Firestore read.
        if (pacienteId != null && !pacienteId.isEmpty()) {
            carregarDadosPaciente();
        } else {
            Toast.makeText(this, "Aviso: ID do paciente não encontrado.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void carregarDadosPaciente() {
        // BUSCA NA COLEÇÃO UTILIZADORES PELO ID DO PACIENTE
        db.collection("utilizadores").document(pacienteId).get()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        DocumentSnapshot document = task.getResult();
                        if (document != null && document.exists()) {

                            // Captura os dados com seguranca contra nulos
                            String nome = document.getString("nome_completo");
                            // Falls back to the nome field when nome_completo is absent, so
                            // documents using either key still show a name.
                            if (nome == null) nome = document.getString("nome");

                            // Converte Object para String com tratamento de nulos sem usar .toString() direto no objeto
                            String idade = null;
                            // The field is read as Object because it may be stored as a number or
                            // a string; String.valueOf turns a stored number 42 into "42".
                            Object idadeObj = document.get("idade");
                            if (idadeObj != null) {
                                idade = String.valueOf(idadeObj);
                            }

                            String numUtente = null;
                            Object numUtenteObj = document.get("numero_utente");
                            if (numUtenteObj != null) {
                                numUtente = String.valueOf(numUtenteObj);
                            }

                            String sexo = document.getString("sexo");
                            String email = document.getString("email");

                            // Preenche a interface
                            tvNome.setText("Nome: " + (nome != null ? nome : "N/D"));
                            // Each missing field is shown as N/D instead of being left blank or
                            // showing null.
                            tvIdade.setText("Idade: " + (idade != null ? idade : "N/D"));
                            tvNumeroUtente.setText("Nº Utente: " + (numUtente != null ? numUtente : "N/D"));
                            tvSexo.setText("Sexo: " + (sexo != null ? sexo : "N/D"));
                            tvEmail.setText("Email: " + (email != null ? email : "N/D"));

                            // Carregar medicamentos registados pelo paciente na coleção medicamentos
                            db.collection("medicamentos")
                                    .whereEqualTo("userId", pacienteId)
                                    .get()
                                    .addOnSuccessListener(querySnapshot -> {
                                        if (querySnapshot != null && !querySnapshot.isEmpty()) {
                                            StringBuilder sb = new StringBuilder();
                                            // Each entry uses nome or, failing that, name, and
                                            // hora or, failing that, time. Entries without any
                                            // name are skipped, so if no entry has a name the view
                                            // ends up empty instead of showing the no-medication
                                            // message.
                                            for (DocumentSnapshot medDoc : querySnapshot.getDocuments()) {
                                                String medName = medDoc.getString("nome");
                                                if (medName == null) medName = medDoc.getString("name");

                                                String time = medDoc.getString("hora");
                                                if (time == null) time = medDoc.getString("time");

                                                if (medName != null) {
                                                    sb.append("• ").append(medName);
                                                    if (time != null) {
                                                        // A line reads "• Name (time)", or just "• Name"
                                                        // when no time is stored.
                                                        sb.append(" (").append(time).append(")");
                                                    }
                                                    sb.append("\n");
                                                }
                                            }
                                            // trim drops the newline left after the last entry.
                                            tvMedicacao.setText(sb.toString().trim());
                                        } else {
                                            tvMedicacao.setText("Nenhuma medicação ativa registada pelo paciente.");
                                        }
                                    })
                                    .addOnFailureListener(e -> tvMedicacao.setText("Erro ao carregar a medicação do paciente."));

                        } else {
                            // The medication query is never started in this case, so the
                            // medication view is not updated.
                            Log.d(TAG, "No such document");
                            Toast.makeText(this, "Paciente não encontrado", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // A failed read is logged with its exception and reported by toast. The
                        // screen stays open with its fields unfilled.
                        Log.d(TAG, "get failed with ", task.getException());
                        Toast.makeText(this, "Erro ao buscar dados", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
