/*
 * Lets the signed-in doctor view and edit their profile. onCreate requires a signed-in user, binds
 * the form, fills the gender dropdown and loads the current values from the user's utilizadores
 * document. Saving checks that name and specialty are filled, then writes the same four fields to
 * the user's document in utilizadores. Only after that succeeds does it write them to the document
 * with the same id in medicos. On success it returns RESULT_OK to the caller and closes; on
 * failure it turns the save button back on.
 */
package com.example.medcuida.pro;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;

import java.util.HashMap;
import java.util.Map;

public class EditarPerfilActivity extends AppCompatActivity {

    private TextInputEditText nameEditText, specialtyEditText, horarioEditText, emailEditText;
    private AutoCompleteTextView genderAutoComplete;
    private MaterialButton btnGuardar;
    private ImageButton btnVoltar;

    private FirebaseAuth mAuth;
    private FirebaseFirestore db;
    /**
     * UID of the signed-in user, used as the document id in both utilizadores and medicos.
     */
    private String currentUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editar_perfil);

        mAuth = FirebaseAuth.getInstance();
        db = FirebaseFirestore.getInstance();

        // Without a user there is no document to load or update, so the screen closes before any
        // view is bound.
        if (mAuth.getCurrentUser() == null) {
            finish();
            return;
        }
        currentUserId = mAuth.getCurrentUser().getUid();

        nameEditText = findViewById(R.id.edit_name);
        specialtyEditText = findViewById(R.id.edit_specialty);
        genderAutoComplete = findViewById(R.id.edit_gender);
        horarioEditText = findViewById(R.id.edit_horario);
        emailEditText = findViewById(R.id.edit_email);
        btnGuardar = findViewById(R.id.btn_guardar_alteracoes);
        btnVoltar = findViewById(R.id.btn_voltar);

        setupGenderDropdown();

        btnVoltar.setOnClickListener(v -> finish());
        btnGuardar.setOnClickListener(v -> guardarAlteracoes());

        carregarDados();
    }

    private void setupGenderDropdown() {
        // Fixed choices for the sex field; the adapter only supplies the dropdown entries.
        String[] genders = {"Masculino", "Feminino", "Outro"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, genders);
        genderAutoComplete.setAdapter(adapter);
    }

    private void carregarDados() {
        db.collection("utilizadores").document(currentUserId).get()
                .addOnSuccessListener(doc -> {
                    if (doc.exists()) {
                        // A missing field gives null, which leaves that input empty.
                        nameEditText.setText(doc.getString("nome_completo"));
                        specialtyEditText.setText(doc.getString("especialidade"));
                        // The email is shown but is not part of the updates written by
                        // guardarAlteracoes.
                        emailEditText.setText(doc.getString("email"));

                        // Lida com a ausência do campo "horario"
                        String horario = doc.getString("horario");
                        if (horario != null) {
                            horarioEditText.setText(horario);
                        }

                        // Preenche o campo de sexo
                        String gender = doc.getString("sexo");
                        if (gender != null) {
                            // Passing false sets the text without filtering, so the loaded value
                            // does not narrow or open the dropdown.
                            genderAutoComplete.setText(gender, false);
                        }
                    }
                }).addOnFailureListener(e -> {
                    Toast.makeText(this, "Erro ao carregar dados.", Toast.LENGTH_SHORT).show();
                });
    }

    private void guardarAlteracoes() {
        // Each value is trimmed, and a null Editable becomes an empty string.
        String name = (nameEditText.getText() != null) ? nameEditText.getText().toString().trim() : "";
        String specialty = (specialtyEditText.getText() != null) ? specialtyEditText.getText().toString().trim() : "";
        String gender = (genderAutoComplete.getText() != null) ? genderAutoComplete.getText().toString().trim() : "";
        String horario = (horarioEditText.getText() != null) ? horarioEditText.getText().toString().trim() : "";

        // Only name and specialty are required. Sex and schedule may be empty, and are then saved
        // as empty strings that overwrite the stored values.
        if (TextUtils.isEmpty(name)) {
            nameEditText.setError("O nome é obrigatório");
            return;
        }

        if (TextUtils.isEmpty(specialty)) {
            specialtyEditText.setError("A especialidade é obrigatória");
            return;
        }

        // The button stays disabled until the writes finish, so repeated taps cannot start
        // overlapping saves. Only the failure path turns it back on, since success closes the
        // screen.
        btnGuardar.setEnabled(false);
        // The same map goes to both collections, and update fails if the target document does not
        // exist. The medicos write runs only after the utilizadores write succeeds, so a failure
        // in the second leaves the first already saved. Either failure reaches the failure
        // listener.
        Map<String, Object> updates = new HashMap<>();
        updates.put("nome_completo", name);
        updates.put("especialidade", specialty);
        updates.put("sexo", gender);
        updates.put("horario", horario);

        // Atualiza as duas coleções
        db.collection("utilizadores").document(currentUserId).update(updates)
                .onSuccessTask(aVoid -> db.collection("medicos").document(currentUserId).update(updates))
                .addOnSuccessListener(aVoid -> {
                    Toast.makeText(this, "Dados atualizados com sucesso!", Toast.LENGTH_SHORT).show();
                    // Reports RESULT_OK to an activity that started this one for a result.
                    setResult(RESULT_OK);
                    finish();
                })
                .addOnFailureListener(e -> {
                    Toast.makeText(this, "Erro ao guardar alterações", Toast.LENGTH_SHORT).show();
                    btnGuardar.setEnabled(true);
                });
    }
}
