/*
 * Lets a user ask Firebase Auth for a password-reset email. The reset button checks the typed
 * address, sends the request and reports the result in a toast. The back link only closes the
 * screen.
 */
package com.example.medcuida.pro.ui.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.medcuida.pro.databinding.ActivityForgotPasswordBinding;
import com.google.firebase.auth.FirebaseAuth;

public class ForgotPasswordActivity extends AppCompatActivity {

    private ActivityForgotPasswordBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.resetButton.setOnClickListener(v -> sendReset());
        binding.backToLogin.setOnClickListener(v -> finish());
    }

    private void sendReset() {
        // A null Editable counts as empty, and surrounding spaces are trimmed, so an entry of only
        // spaces is refused like an empty one.
        String email = binding.emailEditText.getText() != null ? binding.emailEditText.getText().toString().trim() : "";
        if (TextUtils.isEmpty(email)) {
            binding.emailEditText.setError("O Email é obrigatório");
            binding.emailEditText.requestFocus();
            return;
        }

        FirebaseAuth.getInstance().sendPasswordResetEmail(email)
                .addOnCompleteListener(this, task -> {
                    if (task.isSuccessful()) {
                        Toast.makeText(this, "Email de recuperação enviado para " + email, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, "Falha ao enviar email de recuperação.", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
