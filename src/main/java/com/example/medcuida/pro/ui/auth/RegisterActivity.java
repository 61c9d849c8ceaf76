/*
 * Registers a doctor account. It checks the form fields, creates a Firebase Auth user, and if the
 * email is already taken it tries to sign in with the same password instead. Either way it then
 * writes the profile with merge to "utilizadores" and afterwards to "medicos", and opens
 * MainActivity. The register button is disabled while the requests run and re-enabled on each
 * failure path that shows a message.
 */
package com.example.medcuida.pro.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.medcuida.pro.MainActivity;
import com.example.medcuida.pro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends AppCompatActivity {

    private static final String TAG = "RegisterActivity";
    /**
     * Both Firebase handles are set in onCreate, before any click can reach registerUser or
     * saveMedicoData.
     */
    private FirebaseAuth mAuth;
    private FirebaseFirestore db;

    private TextInputEditText nameEditText, specialtyEditText, emailEditText, passwordEditText;
    private AutoCompleteTextView genderAutoComplete;
    private MaterialButton registerButton;
    private TextView loginLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_medico);

        mAuth = FirebaseAuth.getInstance();
        db = FirebaseFirestore.getInstance();

        nameEditText = findViewById(R.id.name_edit_text);
        specialtyEditText = findViewById(R.id.specialty_edit_text);
        genderAutoComplete = findViewById(R.id.gender_auto_complete);
        emailEditText = findViewById(R.id.email_edit_text);
        passwordEditText = findViewById(R.id.password_edit_text);
        registerButton = findViewById(R.id.register_button);
        loginLink = findViewById(R.id.login_link);

        setupGenderDropdown();

        registerButton.setOnClickListener(v -> attemptRegister());
        // finish() removes this screen so Back from the login screen does not return here.
        loginLink.setOnClickListener(v -> {
            startActivity(new Intent(RegisterActivity.this, LoginActivity.class));
            finish();
        });
    }

    private void setupGenderDropdown() {
        String[] items = {"Masculino", "Feminino", "Outro"};
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, items);
        genderAutoComplete.setAdapter(adapter);
    }

    /**
     * Reads each field trimmed, with null text becoming "", and checks the fields in order. The
     * first failure sets an error on that field, focuses it and stops. For example, a name of "
     * " trims to empty and fails before the other fields are checked.
     */
    private void attemptRegister() {
        String name = nameEditText.getText() != null ? nameEditText.getText().toString().trim() : "";
        String specialty = specialtyEditText.getText() != null ? specialtyEditText.getText().toString().trim() : "";
        String gender = genderAutoComplete.getText() != null ? genderAutoComplete.getText().toString().trim() : "";
        String email = emailEditText.getText() != null ? emailEditText.getText().toString().trim() : "";
        // The password is trimmed too, so "  abc12  " becomes "abc12", whose length of 5 fails the
        // six-character check below.
        String password = passwordEditText.getText() != null ? passwordEditText.getText().toString().trim() : "";

        if (TextUtils.isEmpty(name)) {
            nameEditText.setError("O nome é obrigatório");
            nameEditText.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(specialty)) {
            specialtyEditText.setError("A especialidade é obrigatória");
            specialtyEditText.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(gender)) {
            genderAutoComplete.setError("O género é obrigatório");
            genderAutoComplete.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(email)) {
            emailEditText.setError("O Email é obrigatório");
            emailEditText.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(password)) {
            passwordEditText.setError("A palavra-passe é obrigatória");
            passwordEditText.requestFocus();
            return;
        }
        if (password.length() < 6) {
            passwordEditText.setError("A palavra-passe deve ter pelo menos 6 caracteres");
            passwordEditText.requestFocus();
            return;
        }

        registerUser(name, specialty, gender, email, password);
    }

    private void registerUser(String name, String specialty, String gender, String email, String password) {
        // Prevents repeated submissions while the network calls are pending.
        registerButton.setEnabled(false);
        mAuth.createUserWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "createUserWithEmail:success");
                        FirebaseUser firebaseUser = mAuth.getCurrentUser();
                        if (firebaseUser != null) {
                            saveMedicoData(firebaseUser.getUid(), name, specialty, gender, email);
                        }
                    } else {
                        Exception exception = task.getException();
                        Log.w(TAG, "createUserWithEmail:failure", exception);
                        // A collision means the email already has an account. Signing in with the
                        // entered password lets that account be reused, and saveMedicoData then
                        // merges the doctor fields into its profile.
                        if (exception instanceof FirebaseAuthUserCollisionException) {
                            mAuth.signInWithEmailAndPassword(email, password)
                                    .addOnCompleteListener(signInTask -> {
                                        if (signInTask.isSuccessful()) {
                                            saveMedicoData(mAuth.getCurrentUser().getUid(), name, specialty, gender, email);
                                        } else {
                                            // Sign-in failed, so the existing account is not taken
                                            // over and the user is pointed to the login screen.
                                            Toast.makeText(RegisterActivity.this, "Este email já está registado. Tente fazer Login.", Toast.LENGTH_LONG).show();
                                            registerButton.setEnabled(true);
                                        }
                                    });
                        } else {
                            // Any other creation error shows the exception message, or a generic
                            // text when there is none.
                            Toast.makeText(RegisterActivity.this, "Falha no registo: " + (exception != null ? exception.getMessage() : "Erro desconhecido"), Toast.LENGTH_LONG).show();
                            registerButton.setEnabled(true);
                        }
                    }
                });
    }

    private void saveMedicoData(String uid, String name, String specialty, String gender, String email) {
        // "nome_completo" is the same field ConsultaAdapter reads first when it looks up a patient
        // name.
        Map<String, Object> medicoData = new HashMap<>();
        medicoData.put("id", uid);
        medicoData.put("nome_completo", name);
        medicoData.put("email", email);
        medicoData.put("especialidade", specialty);
        medicoData.put("sexo", gender);
        medicoData.put("tipo", "medico"); // DEFINE O TIPO COMO MEDICO

        // Guardar na coleção 'utilizadores' e na coleção 'medicos'
        db.collection("utilizadores").document(uid)
                .set(medicoData, SetOptions.merge())
                .addOnCompleteListener(task -> {
                    // The "medicos" write starts only after the "utilizadores" write succeeds. Its
                    // result is not awaited, so MainActivity opens whether or not it succeeds.
                    if (task.isSuccessful()) {
                        // Também guarda na coleção específica de médicos
                        db.collection("medicos").document(uid).set(medicoData, SetOptions.merge());

                        Log.d(TAG, "saveMedicoData:success");
                        Toast.makeText(RegisterActivity.this, "Registo efetuado com sucesso!", Toast.LENGTH_SHORT).show();
                        // finish() keeps Back from returning to the registration form.
                        startActivity(new Intent(RegisterActivity.this, MainActivity.class));
                        finish();
                    } else {
                        // The Auth account already exists at this point. A retry therefore fails
                        // creation with a collision, signs in through the branch above and repeats
                        // this write.
                        Log.e(TAG, "saveMedicoData:failure", task.getException());
                        Toast.makeText(RegisterActivity.this, "Falha ao guardar dados do médico.", Toast.LENGTH_SHORT).show();
                        registerButton.setEnabled(true);
                    }
                });
    }
}
