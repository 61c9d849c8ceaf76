package com.example.medcuida.pro;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Drives the app's screens under Robolectric and keeps the documents a test made, to drop them after it. */
final class Screens {
    private static final List<DocumentReference> made = new ArrayList<>();
    private static int accounts;

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    static <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Opens the screen that the given one started last, as the system would. */
    static Activity follow(Activity from) throws ClassNotFoundException {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("a screen was started", next);
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static void click(View view) {
        view.performClick();
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static CharSequence error(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getError();
    }

    static String newEmail() {
        return "medico" + (++accounts) + "@cuida.pt";
    }

    /** Stores a document and remembers it for {@link #dropAll()}. */
    static void put(String collection, String id, Object... fieldsAndValues) {
        Map<String, Object> data = new HashMap<>();
        for (int i = 0; i < fieldsAndValues.length; i += 2) data.put((String) fieldsAndValues[i], fieldsAndValues[i + 1]);
        DocumentReference document = FirebaseFirestore.getInstance().collection(collection).document(id);
        document.set(data);
        made.add(document);
    }

    static DocumentSnapshot stored(String collection, String id) {
        return FirebaseFirestore.getInstance().collection(collection).document(id).get().getResult();
    }

    static void dropAll() {
        for (DocumentReference document : made) document.delete();
        made.clear();
        FirebaseAuth.getInstance().signOut();
    }

    /** Signs up a doctor through the account stand-in and stores it as registration does; returns the uid. */
    static String doctor(String name) {
        String email = newEmail();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "segredo1");
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        put("utilizadores", uid, "nome_completo", name, "email", email, "especialidade", "Cardiologia", "tipo", "medico");
        return uid;
    }

    /** The rows the list shows once the screen is laid out; tests give the screen room for all of them. */
    static List<View> rows(RecyclerView list) {
        idle();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }
}
