/*
 * Signs a user in with email and password through Firebase Auth and links to the registration and
 * password-reset screens. Views are looked up once in onCreate. The login button runs
 * attemptLogin, which checks both fields and, on success, starts MainActivity and closes this
 * screen.
 */
package com.example.medcuida.pro.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.medcuida.pro.MainActivity;
import com.example.medcuida.pro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.firebase.auth.FirebaseAuth;

public class LoginActivity extends AppCompatActivity {

    private static final String TAG = "LoginActivity";
    private FirebaseAuth mAuth;

    private TextInputEditText emailEditText, passwordEditText;
    private MaterialButton loginButton;
    private TextView registerLink, forgotPasswordLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mAuth = FirebaseAuth.getInstance();

        emailEditText = findViewById(R.id.email_edit_text);
        passwordEditText = findViewById(R.id.password_edit_text);
        loginButton = findViewById(R.id.login_button);
        registerLink = findViewById(R.id.register_link);
        forgotPasswordLink = findViewById(R.id.forgot_password_link);

        loginButton.setOnClickListener(v -> attemptLogin());
        registerLink.setOnClickListener(v -> startActivity(new Intent(LoginActivity.this, RegisterActivity.class)));
        forgotPasswordLink.setOnClickListener(v -> startActivity(new Intent(LoginActivity.this, ForgotPasswordActivity.class)));
    }

    private void attemptLogin() {
        String email = emailEditText.getText() != null ? emailEditText.getText().toString().trim() : "";
        // Both inputs are trimmed and a null Editable becomes "", so a password made only of
        // spaces is treated as missing.
        String password = passwordEditText.getText() != null ? passwordEditText.getText().toString().trim() : "";

        // Email is checked first and each failed check returns, so at most one field gets an error
        // and focus per click.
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

        mAuth.signInWithEmailAndPassword(email, password)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        Log.d(TAG, "signInWithEmail:success");
                        // Finishing after starting MainActivity removes the login screen from the
                        // back stack, so Back from the main screen does not return here.
                        startActivity(new Intent(LoginActivity.this, MainActivity.class));
                        finish();
                    } else {
                        // Every failure reason, network errors included, ends in the same
                        // wrong-credentials toast; only the log keeps the exception.
                        Log.w(TAG, "signInWithEmail:failure", task.getException());
                        Toast.makeText(LoginActivity.this, "Email ou palavra-passe incorretos.", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
