/*
 * Exercises the doctor's screens under Robolectric with a signed-in doctor. @Before seeds that
 * doctor, whose uid tests compare against, and two patients stored in different shapes; @After
 * drops everything. Each test adds consultations or medicines and opens screens. It drives them by
 * tab, calendar day and click, then checks rows, texts and stored documents. The local helpers
 * read a RecyclerView and its patient names, switch bottom-navigation tabs and fire the calendar's
 * date listener, each calling idle so pending work settles.
 */
package com.example.medcuida.pro;

import static com.example.medcuida.pro.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CalendarView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.medcuida.pro.models.Consulta;
import com.example.medcuida.pro.ui.adapters.ConsultaAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.firestore.FirebaseFirestore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The doctor's jobs, signed in, on patients, consultations and medicines stored for each test. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class DoctorJobsTest {
    /**
     * Today in dd/MM/yyyy, the format the seeded consultations use, computed once when the class
     * loads; for example, 5 March 2026 gives "05/03/2026".
     */
    private static final String TODAY = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(new Date());
    private String uid;

    @Before
    public void seed() {
        uid = doctor("Rui Costa");
        // p1 uses nome_completo with age, utente number, sex and email, while p2 has only nome and
        // email and no tipo; tests expect both to be listed.
        put("utilizadores", "p1", "nome_completo", "Maria Sousa", "tipo", "paciente", "idade", 70,
                "numero_utente", 123456789, "sexo", "Feminino", "email", "maria@cuida.pt");
        put("utilizadores", "p2", "nome", "João Reis", "email", "joao@cuida.pt");
    }

    @After
    public void drop() {
        dropAll();
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) names.add(text(row, R.id.text_paciente_nome));
        return names;
    }

    private static void tab(Activity activity, int item) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        idle();
    }

    private static void chooseDay(Activity activity, int year, int month, int day) {
        CalendarView calendar = activity.findViewById(R.id.calendarView);
        // The listener the screen registered is not exposed by CalendarView's public API, so it is
        // read from the platform's private fields and invoked directly, as a day tap would.
        CalendarView.OnDateChangeListener listener =
                ReflectionHelpers.getField(ReflectionHelpers.getField(calendar, "mDelegate"), "mOnDateChangeListener");
        // month is zero-based here, so (2026, 2, 5) means 5 March 2026.
        listener.onSelectedDayChange(calendar, year, month, day);
        idle();
    }

    @Test
    public void agendaShowsTodayThenTheChosenDayOfThisDoctorByEachRuleAndDateFormat() {
        // t1 is dated today and is the only row expected before a day is chosen.
        put("consultas", "t1", "medicoId", uid, "pacienteId", "p1", "data", TODAY, "hora", "09:00", "status", "Pendente");
        // These vary how the doctor is named (medicoId, a medicos string or list, or a type text
        // naming "Dr. Rui"), how the date is written, and the status. By the expected list, c1 to
        // c4 match 5 March. x1 and x4 carry another medicoId, x5 names "Dr. Ruiz", x2 is the next
        // day and x3 is cancelled.
        put("consultas", "c1", "type", "Consulta com Dr. Rui", "pacienteNome", "Tipo", "data", "05/03/2026", "status", "aceite");
        put("consultas", "c2", "medicoId", uid, "pacienteNome", "MedicoId", "data", "5/3/2026");
        put("consultas", "c3", "medicos", uid, "pacienteNome", "Medicos", "data", "2026-03-05");
        put("consultas", "c4", "medicos", List.of("outro", uid), "pacienteNome", "Lista", "data", " 05/03/2026 ");
        put("consultas", "x1", "medicoId", "outro", "type", "Dr. Pedro", "pacienteNome", "Outro médico", "data", "05/03/2026");
        put("consultas", "x4", "medicoId", "outro", "type", "Dr. Rui Alves", "pacienteNome", "Outro Rui", "data", "05/03/2026");
        put("consultas", "x5", "type", "Consulta com Dr. Ruiz", "pacienteNome", "Ruiz", "data", "05/03/2026");
        put("consultas", "x2", "medicoId", uid, "pacienteNome", "Outro dia", "data", "06/03/2026");
        put("consultas", "x3", "medicoId", uid, "pacienteNome", "Cancelada", "data", "05/03/2026", "status", "cancelada");

        for (Class<? extends Activity> screen : List.of(MainActivity.class, AgendaActivity.class)) {
            Activity agenda = open(screen);
            View row = rows(list(agenda, R.id.recycler_agenda)).get(0);
            assertEquals(screen.getSimpleName(), List.of("Maria Sousa"), names(list(agenda, R.id.recycler_agenda)));
            // The row joins date and hour with " às ", for example "05/03/2026 às 09:00".
            assertEquals(TODAY + " às 09:00", text(row, R.id.text_consulta_data_hora));
            assertEquals("Pendente", text(row, R.id.text_consulta_status));

            chooseDay(agenda, 2026, 2, 5);
            // Only c1 to c4, in that order, are expected for 5 March.
            assertEquals(screen.getSimpleName(), List.of("Tipo", "MedicoId", "Medicos", "Lista"), names(list(agenda, R.id.recycler_agenda)));
            chooseDay(agenda, 2026, 2, 7);
            // A day with no consultations, 7 March, shows the empty message and hides the list.
            assertEquals(View.VISIBLE, agenda.findViewById(R.id.text_agenda_vazia).getVisibility());
            assertEquals(View.GONE, agenda.findViewById(R.id.recycler_agenda).getVisibility());
        }
    }

    @Test
    public void acceptAndDeleteFromTheRowsOfBothAgendas() {
        for (Class<? extends Activity> screen : List.of(MainActivity.class, AgendaActivity.class)) {
            // Seeded inside the loop because the first pass accepts t1 and deletes t2; putting
            // them again restores both for the second screen.
            put("consultas", "t1", "medicoId", uid, "pacienteNome", "Pendente", "data", TODAY, "status", "Pendente");
            put("consultas", "t2", "medicoId", uid, "pacienteNome", "Aceite", "data", TODAY, "status", "aceite");
            Activity agenda = open(screen);
            List<View> rows = rows(list(agenda, R.id.recycler_agenda));
            // The confirm button is expected only on the pending row; the accepted row hides it.
            assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.btn_confirmar).getVisibility());
            assertEquals(View.GONE, rows.get(1).findViewById(R.id.btn_confirmar).getVisibility());

            click(rows.get(0).findViewById(R.id.btn_confirmar));
            // Confirming writes status "aceite" to the stored document, and the row refreshes to
            // match.
            assertEquals("aceite", stored("consultas", "t1").getString("status"));
            rows = rows(list(agenda, R.id.recycler_agenda));
            assertEquals("aceite", text(rows.get(0), R.id.text_consulta_status));
            assertEquals(View.GONE, rows.get(0).findViewById(R.id.btn_confirmar).getVisibility());

            // Cancel on the second row deletes its document, leaving only the row named
            // "Pendente".
            click(rows.get(1).findViewById(R.id.btn_cancelar));
            assertFalse(stored("consultas", "t2").exists());
            assertEquals(List.of("Pendente"), names(list(agenda, R.id.recycler_agenda)));
        }
    }

    @Test
    public void tabsShowTheirViewsWithAcceptedConsultationsAndPatients() throws Exception {
        // Only a1 is accepted and belongs to this doctor. a2 is pending, and a3 and a4 carry
        // another medicoId even though a4's type names "Dr. Rui Alves". a5's "Dr. Ruiz" is not
        // this doctor.
        put("consultas", "a1", "medicoId", uid, "pacienteNome", "Aceite", "data", "01/01/2026", "status", "aceite");
        put("consultas", "a2", "medicoId", uid, "pacienteNome", "Pendente", "data", "01/01/2026", "status", "Pendente");
        put("consultas", "a3", "medicoId", "outro", "pacienteNome", "Outro médico", "data", "01/01/2026", "status", "aceite");
        put("consultas", "a4", "medicoId", "outro", "type", "Dr. Rui Alves", "pacienteNome", "Outro Rui", "status", "aceite");
        put("consultas", "a5", "type", "Dr. Ruiz", "pacienteNome", "Ruiz", "status", "aceite");
        Activity main = open(MainActivity.class);
        int[][] tabs = {{R.id.nav_aceites, R.id.view_aceites}, {R.id.nav_perfil, R.id.view_perfil},
                {R.id.nav_agenda, R.id.view_agenda}, {R.id.nav_pacientes, R.id.view_pacientes}};
        // Each tab must leave exactly its own view visible and the other three gone.
        for (int[] tab : tabs) {
            tab(main, tab[0]);
            for (int[] other : tabs) {
                assertEquals(other == tab ? View.VISIBLE : View.GONE, main.findViewById(other[1]).getVisibility());
            }
            if (tab[0] == R.id.nav_aceites) assertEquals(List.of("Aceite"), names(list(main, R.id.recycler_aceites)));
        }
        // The loop ends on the patients tab, where the top area is expected hidden.
        assertEquals(View.GONE, main.findViewById(R.id.lay_top).getVisibility());

        // Both seeded patients are listed in the order p1, p2, whichever name field each uses.
        assertEquals(List.of("Maria Sousa", "João Reis"), names(list(main, R.id.recycler_consultas)));
        click(rows(list(main, R.id.recycler_consultas)).get(1));
        Activity detail = follow(main);
        assertEquals("Nome: João Reis", text(detail, R.id.tv_nome_paciente));
    }

    @Test
    public void closedScreensNoLongerFollowConsultationsPatientsOrProfile() {
        // Built through controllers so the test can take both screens through pause, stop and
        // destroy itself.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<AgendaActivity> agenda = Robolectric.buildActivity(AgendaActivity.class).setup();
        tab(main.get(), R.id.nav_aceites);
        // Captured while the screen is live, for comparison after a new patient is written.
        int patients = list(main.get(), R.id.recycler_consultas).getAdapter().getItemCount();
        main.pause().stop().destroy();
        agenda.pause().stop().destroy();

        put("consultas", "t1", "medicoId", uid, "pacienteNome", "Nova", "data", TODAY, "status", "aceite");
        put("utilizadores", "p3", "nome", "Ana Dias", "tipo", "paciente");
        put("utilizadores", uid, "nome_completo", "Rui Mendes", "tipo", "medico");
        // After destroy, none of the new writes may reach the destroyed screens. That covers an
        // accepted consultation for today, a new patient and a renamed profile. The adapters keep
        // their earlier counts, and the name stays "Rui Costa".
        assertEquals(0, list(main.get(), R.id.recycler_agenda).getAdapter().getItemCount());
        assertEquals(0, list(main.get(), R.id.recycler_aceites).getAdapter().getItemCount());
        assertEquals(patients, list(main.get(), R.id.recycler_consultas).getAdapter().getItemCount());
        assertEquals("Rui Costa", text(main.get(), R.id.tv_nome_medico));
        assertEquals(0, list(agenda.get(), R.id.recycler_agenda).getAdapter().getItemCount());
    }

    @Test
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void aRowReboundWhileItsPatientNameLoadsKeepsTheNewConsultationsName() {
        put("consultas", "t1", "pacienteId", "p1", "data", TODAY);
        put("consultas", "t2", "pacienteNome", "Ana Dias", "data", TODAY);
        // The adapter is driven directly, with null for both constructor arguments; raw types let
        // the holder be created and bound without naming its class.
        ConsultaAdapter adapter = new ConsultaAdapter(null, null);
        RecyclerView.Adapter rows = adapter;
        RecyclerView.ViewHolder row = rows.onCreateViewHolder(list(open(AgendaActivity.class), R.id.recycler_agenda), 0);
        adapter.setConsultas(List.of(stored("consultas", "t1").toObject(Consulta.class)));
        // t1 carries only pacienteId, so its name must come from p1's document. Rebinding the same
        // holder to t2 before idle lets that lookup finish afterwards. The row must still show
        // t2's "Ana Dias", not "Maria Sousa".
        rows.onBindViewHolder(row, 0);
        adapter.setConsultas(List.of(stored("consultas", "t2").toObject(Consulta.class)));
        rows.onBindViewHolder(row, 0);
        idle();
        assertEquals("Ana Dias", text(row.itemView, R.id.text_paciente_nome));
    }

    @Test
    public void patientDetailFromAConsultationRowShowsDataAndMedicines() throws Exception {
        put("consultas", "t1", "medicoId", uid, "pacienteId", "p1", "data", TODAY);
        // m1 and m3 belong to p1 but use different field names (nome/hora versus name/time); m2
        // belongs to p2 and must not appear.
        put("medicamentos", "m1", "userId", "p1", "nome", "Metformina", "hora", "08:00");
        put("medicamentos", "m2", "userId", "p2", "nome", "Outro", "hora", "09:00");
        put("medicamentos", "m3", "userId", "p1", "name", "Aspirina", "time", "20:00");
        Activity main = open(MainActivity.class);
        click(rows(list(main, R.id.recycler_agenda)).get(0));
        Activity detail = follow(main);

        assertEquals(DetalhePacienteActivity.class, detail.getClass());
        assertEquals("Nome: Maria Sousa", text(detail, R.id.tv_nome_paciente));
        assertEquals("Idade: 70", text(detail, R.id.tv_idade_paciente));
        assertEquals("Nº Utente: 123456789", text(detail, R.id.tv_numero_utente));
        assertEquals("Sexo: Feminino", text(detail, R.id.tv_sexo_paciente));
        assertEquals("Email: maria@cuida.pt", text(detail, R.id.tv_email_paciente));
        // Each medicine shows as "• name (time)", one per line, m1 before m3.
        assertEquals("• Metformina (08:00)\n• Aspirina (20:00)", text(detail, R.id.tv_medicacao_paciente));
    }

    @Test
    public void patientDetailWithoutMedicinesWithoutIdOrWithAnUnknownId() {
        // One base intent without extras is reused, and copies add PACIENTE_ID, so each case
        // starts from the same target.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetalhePacienteActivity.class);
        Activity detail = open(DetalhePacienteActivity.class, new Intent(intent).putExtra("PACIENTE_ID", "p2"));
        // p2 exists but has no medicines, so the placeholder message is shown.
        assertEquals("Nenhuma medicação ativa registada pelo paciente.", text(detail, R.id.tv_medicacao_paciente));

        detail = open(DetalhePacienteActivity.class, intent);
        // Without PACIENTE_ID, the screen warns and finishes at once.
        assertEquals("Aviso: ID do paciente não encontrado.", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isFinishing());

        open(DetalhePacienteActivity.class, new Intent(intent).putExtra("PACIENTE_ID", "ninguem"));
        // An id with no patient document gives a not-found toast.
        assertEquals("Paciente não encontrado", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void profileInBothScreensFromUtilizadoresElseMedicos() {
        // Replaces the doctor's utilizadores document with a full profile; gender and schedule
        // share one text view, joined by a newline.
        put("utilizadores", uid, "nome_completo", "Rui Costa", "email", "rui@cuida.pt", "especialidade", "Cardiologia",
                "sexo", "Masculino", "horario", "Seg-Sex 9h-17h", "tipo", "medico");
        for (Class<? extends Activity> screen : List.of(MainActivity.class, PerfilMedicoActivity.class)) {
            Activity profile = open(screen);
            tab(profile, R.id.nav_perfil);
            assertEquals("Rui Costa", text(profile, R.id.tv_nome_medico));
            assertEquals("rui@cuida.pt", text(profile, R.id.tv_email_medico));
            assertEquals("Especialidade: Cardiologia", text(profile, R.id.tv_especialidade));
            assertEquals("Género: Masculino\nHorário: Seg-Sex 9h-17h", text(profile, R.id.tv_cedula));
        }
        // The greeting uses only the first word of the name, so "Rui Costa" gives "Olá, Rui".
        assertEquals("Olá, Rui", text(open(MainActivity.class), R.id.tv_greeting_main));

        // With the utilizadores document deleted, both screens must fall back to the medicos
        // document and its nome field.
        FirebaseFirestore.getInstance().collection("utilizadores").document(uid).delete();
        put("medicos", uid, "nome", "Sofia Lima", "especialidade", "Pediatria");
        for (Class<? extends Activity> screen : List.of(MainActivity.class, PerfilMedicoActivity.class)) {
            assertEquals("Sofia Lima", text(open(screen), R.id.tv_nome_medico));
        }
    }

    @Test
    public void editProfileLoadsChecksAndSavesBothCollections() {
        // Seeds the medicos document whose name and specialty the edit screen must load.
        put("medicos", uid, "nome_completo", "Rui Costa", "especialidade", "Cardiologia", "tipo", "medico");
        Activity profile = open(PerfilMedicoActivity.class);
        click(profile.findViewById(R.id.btn_editar_dados));
        Activity edit = open(EditarPerfilActivity.class);
        assertEquals("Rui Costa", text(edit, R.id.edit_name));
        assertEquals("Cardiologia", text(edit, R.id.edit_specialty));

        type(edit, R.id.edit_name, "");
        click(edit.findViewById(R.id.btn_guardar_alteracoes));
        // An empty name is refused with its own message, and an empty specialty likewise; neither
        // attempt saves anything.
        assertEquals("O nome é obrigatório", error(edit, R.id.edit_name).toString());
        type(edit, R.id.edit_name, "Rui M. Costa");
        type(edit, R.id.edit_specialty, "");
        click(edit.findViewById(R.id.btn_guardar_alteracoes));
        assertEquals("A especialidade é obrigatória", error(edit, R.id.edit_specialty).toString());
        // The utilizadores document keeps the seeded name after both refused saves.
        assertEquals("Rui Costa", stored("utilizadores", uid).getString("nome_completo"));

        type(edit, R.id.edit_specialty, "Neurologia");
        type(edit, R.id.edit_horario, "Seg 9h-13h");
        click(edit.findViewById(R.id.btn_guardar_alteracoes));
        // A valid save writes name, specialty and schedule to both collections under the doctor's
        // uid.
        for (String collection : new String[] {"utilizadores", "medicos"}) {
            assertEquals("Rui M. Costa", stored(collection, uid).getString("nome_completo"));
            assertEquals("Neurologia", stored(collection, uid).getString("especialidade"));
            assertEquals("Seg 9h-13h", stored(collection, uid).getString("horario"));
        }
        assertTrue(edit.isFinishing());
        // The profile screen, still open behind the editor, shows the new specialty.
        assertEquals("Especialidade: Neurologia", text(profile, R.id.tv_especialidade));
    }

    @Test
    public void bottomNavigationOfAgendaAndProfileOpensTheNamedScreens() throws Exception {
        // Each route lists the starting screen, the bottom-navigation item, and the screen that
        // item must open.
        Object[][] routes = {{AgendaActivity.class, R.id.nav_perfil, PerfilMedicoActivity.class},
                {AgendaActivity.class, R.id.nav_pacientes, MainActivity.class},
                {PerfilMedicoActivity.class, R.id.nav_agenda, AgendaActivity.class},
                {PerfilMedicoActivity.class, R.id.nav_pacientes, MainActivity.class}};
        for (Object[] route : routes) {
            Activity from = open(((Class<?>) route[0]).asSubclass(Activity.class));
            tab(from, (int) route[1]);
            assertEquals(route[2], follow(from).getClass());
        }
    }
}
