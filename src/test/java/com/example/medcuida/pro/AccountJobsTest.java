/*
 * Drives the account screens under Robolectric through the static Screens helpers. Tests seed a
 * doctor and reach the login, registration or reset screen by opening MainActivity while signed
 * out and following links. They type into fields and click, then check field errors, toasts,
 * stored documents, the current Firebase user and which activity starts next. Each test ends with
 * dropAll so seeded data does not carry into the next test.
 */
package com.example.medcuida.pro;

import static com.example.medcuida.pro.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.medcuida.pro.ui.auth.ForgotPasswordActivity;
import com.example.medcuida.pro.ui.auth.LoginActivity;
import com.example.medcuida.pro.ui.auth.RegisterActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign in, register, forgot password and sign out, each from the screen where a user meets it. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private final FirebaseAuth auth = FirebaseAuth.getInstance();

    @After
    public void drop() {
        dropAll();
    }

    private Activity loginScreen() throws Exception {
        // Signing out first makes MainActivity hand off to another activity, which tests using
        // this expect to be the login screen.
        auth.signOut();
        return follow(open(MainActivity.class));
    }

    @Test
    public void signInOpensMainWithTheDoctorsProfile() throws Exception {
        doctor("Ana Silva");
        // The seeded doctor's email is read back from their utilizadores document rather than
        // hard-coded.
        String email = stored("utilizadores", auth.getCurrentUser().getUid()).getString("email");
        Activity login = loginScreen();
        type(login, R.id.email_edit_text, email);
        // The test expects "segredo1" to be the seeded doctor's password, since this sign-in must
        // succeed.
        type(login, R.id.password_edit_text, "segredo1");
        click(login.findViewById(R.id.login_button));

        assertTrue(login.isFinishing());
        Activity main = follow(login);
        assertEquals(MainActivity.class, main.getClass());
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_perfil);
        // The profile tab must show the stored name and the email used to sign in.
        assertEquals("Ana Silva", text(main, R.id.tv_nome_medico));
        assertEquals(email, text(main, R.id.tv_email_medico));
    }

    @Test
    public void signInRefusesEmptyFieldsAndAWrongPassword() throws Exception {
        doctor("Ana Silva");
        String email = stored("utilizadores", auth.getCurrentUser().getUid()).getString("email");
        Activity login = loginScreen();
        // This click has both fields empty; only the email error is checked, because email is
        // validated first.
        click(login.findViewById(R.id.login_button));
        assertNotNull(error(login, R.id.email_edit_text));

        type(login, R.id.email_edit_text, email);
        click(login.findViewById(R.id.login_button));
        assertNotNull(error(login, R.id.password_edit_text));
        // With the password still empty no sign-in is attempted, so no user is signed in.
        assertNull(auth.getCurrentUser());

        type(login, R.id.password_edit_text, "errada99");
        click(login.findViewById(R.id.login_button));
        assertEquals("Email ou palavra-passe incorretos.", ShadowToast.getTextOfLatestToast());
        // A rejected password keeps the login screen open and leaves the user signed out.
        assertFalse(login.isFinishing());
        assertNull(auth.getCurrentUser());
    }

    /**
     * Reaches RegisterActivity from the login link and fills all five fields for a fixed doctor,
     * taking the email and password from the caller; it does not press register.
     */
    private Activity registerScreen(String email, String password) throws Exception {
        Activity login = loginScreen();
        click(login.findViewById(R.id.register_link));
        Activity register = follow(login);
        assertEquals(RegisterActivity.class, register.getClass());
        type(register, R.id.name_edit_text, "Rui Costa");
        type(register, R.id.specialty_edit_text, "Pediatria");
        type(register, R.id.gender_auto_complete, "Masculino");
        type(register, R.id.email_edit_text, email);
        type(register, R.id.password_edit_text, password);
        return register;
    }

    private void assertSavedAndOpensMain(Activity register) throws Exception {
        String uid = auth.getCurrentUser().getUid();
        // Registration must write the same name, specialty, gender and tipo "medico" to both the
        // utilizadores and medicos documents, each keyed by the new uid.
        for (String collection : new String[] {"utilizadores", "medicos"}) {
            assertEquals("Rui Costa", stored(collection, uid).getString("nome_completo"));
            assertEquals("Pediatria", stored(collection, uid).getString("especialidade"));
            assertEquals("Masculino", stored(collection, uid).getString("sexo"));
            assertEquals("medico", stored(collection, uid).getString("tipo"));
        }
        assertTrue(register.isFinishing());
        assertEquals(MainActivity.class, follow(register).getClass());
    }

    @Test
    public void registerSavesTheDoctorInBothCollectionsAndOpensMain() throws Exception {
        Activity register = registerScreen(newEmail(), "segredo1");
        click(register.findViewById(R.id.register_button));
        assertSavedAndOpensMain(register);
    }

    @Test
    public void registerChecksEachFieldAndLinksBackToLogin() throws Exception {
        // A five-character password first fails the six-character minimum. The loop then empties
        // one field at a time, expects an error on it, and refills it with "x", so only that field
        // is empty at the next click.
        Activity register = registerScreen(newEmail(), "12345");
        int[] fields = {R.id.name_edit_text, R.id.specialty_edit_text, R.id.gender_auto_complete, R.id.email_edit_text, R.id.password_edit_text};
        click(register.findViewById(R.id.register_button));
        assertEquals("A palavra-passe deve ter pelo menos 6 caracteres", error(register, R.id.password_edit_text).toString());
        for (int field : fields) {
            type(register, field, "");
            click(register.findViewById(R.id.register_button));
            assertNotNull(error(register, field));
            type(register, field, "x");
        }
        assertNull(auth.getCurrentUser());

        click(register.findViewById(R.id.login_link));
        // The login link closes the registration screen and leads back to LoginActivity.
        assertTrue(register.isFinishing());
        assertEquals(LoginActivity.class, follow(register).getClass());
    }

    @Test
    public void registerWithAKnownEmailSignsInOnlyWithItsPassword() throws Exception {
        doctor("Rui Costa");
        String email = stored("utilizadores", auth.getCurrentUser().getUid()).getString("email");

        // The known email with a different password must be refused with the already-registered
        // toast and no sign-in.
        Activity wrong = registerScreen(email, "outra123");
        click(wrong.findViewById(R.id.register_button));
        assertEquals("Este email já está registado. Tente fazer Login.", ShadowToast.getTextOfLatestToast());
        assertNull(auth.getCurrentUser());

        // With the account's own password, registering the known email must sign in, save the
        // profile in both collections and open MainActivity.
        Activity right = registerScreen(email, "segredo1");
        click(right.findViewById(R.id.register_button));
        assertSavedAndOpensMain(right);
    }

    private Activity forgotScreen() throws Exception {
        Activity login = loginScreen();
        click(login.findViewById(R.id.forgot_password_link));
        return follow(login);
    }

    @Test
    public void forgotPasswordSendsTheResetAndReturns() throws Exception {
        doctor("Ana Silva");
        String email = stored("utilizadores", auth.getCurrentUser().getUid()).getString("email");
        Activity forgot = forgotScreen();
        assertEquals(ForgotPasswordActivity.class, forgot.getClass());
        type(forgot, R.id.email_edit_text, email);
        // The success toast quotes the address the reset was sent to.
        click(forgot.findViewById(R.id.reset_button));
        assertEquals("Email de recuperação enviado para " + email, ShadowToast.getTextOfLatestToast());

        click(forgot.findViewById(R.id.back_to_login));
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void forgotPasswordRefusesAnEmptyAndAnUnknownEmail() throws Exception {
        Activity forgot = forgotScreen();
        click(forgot.findViewById(R.id.reset_button));
        assertNotNull(error(forgot, R.id.email_edit_text));
        // No request is sent for an empty email, so no toast appears at all.
        assertNull(ShadowToast.getTextOfLatestToast());

        // An address with no account makes the reset request fail, and the failure toast must
        // show.
        type(forgot, R.id.email_edit_text, "ninguem@cuida.pt");
        click(forgot.findViewById(R.id.reset_button));
        assertEquals("Falha ao enviar email de recuperação.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signOutFromMainAndFromTheProfileScreenOpensLoginOnAClearedTask() throws Exception {
        // Both screens have a logout button; a doctor is seeded on each pass because the previous
        // pass signed out.
        for (Class<? extends Activity> screen : java.util.List.of(MainActivity.class, PerfilMedicoActivity.class)) {
            doctor("Ana Silva");
            Activity activity = open(screen);
            ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_perfil);
            click(activity.findViewById(R.id.btn_logout));

            assertNull(auth.getCurrentUser());
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            // The flags must equal exactly NEW_TASK | CLEAR_TASK, so Back from the login screen
            // cannot return to a signed-in screen.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        }
    }
}
