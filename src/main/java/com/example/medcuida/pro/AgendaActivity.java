/*
 * Shows the signed-in doctor's appointments for one calendar day and lets the doctor accept or
 * delete them. onCreate sets up the views, the navigation bar and the adapter, then loads today's
 * date, and each calendar tap reloads for the chosen day. loadConsultasForDate keeps one live
 * Firestore listener on the whole consultas collection in agendaListener. On every snapshot it
 * filters the documents on the client by doctor, date and status before handing the list to the
 * adapter. Accept and delete only write to Firestore; the listener then delivers the change and
 * redraws the list.
 */
package com.example.medcuida.pro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.medcuida.pro.models.Consulta;
import com.example.medcuida.pro.ui.adapters.ConsultaAdapter;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

public class AgendaActivity extends AppCompatActivity {

    private RecyclerView recyclerAgenda;
    private TextView textAgendaVazia;
    private ConsultaAdapter adapter;
    private FirebaseFirestore db;
    /**
     * Firebase Auth UID of the signed-in user. It stays null when nobody is signed in, and then
     * loadConsultasForDate does nothing.
     */
    private String doctorId;
    /**
     * The one active snapshot listener. It is replaced on each date change and removed in
     * onDestroy, so no old listener keeps updating this screen.
     */
    private ListenerRegistration agendaListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda);

        CalendarView calendarView = findViewById(R.id.calendarView);
        recyclerAgenda = findViewById(R.id.recycler_agenda);
        textAgendaVazia = findViewById(R.id.text_agenda_vazia);

        recyclerAgenda.setLayoutManager(new LinearLayoutManager(this));
        
        BottomNavigationView bottomNav = findViewById(R.id.bottom_navigation);
        bottomNav.setSelectedItemId(R.id.nav_agenda);
        // Returning true for the agenda item keeps it selected. The other items start a new
        // activity and return false, so the highlight stays on the agenda.
        bottomNav.setOnItemSelectedListener(item -> {
            if (item.getItemId() == R.id.nav_agenda) return true;
            if (item.getItemId() == R.id.nav_pacientes) {
                startActivity(new Intent(this, MainActivity.class));
                return false;
            }
            if (item.getItemId() == R.id.nav_perfil) {
                startActivity(new Intent(this, PerfilMedicoActivity.class));
                return false;
            }
            return false;
        });
        
        // The first listener handles a row's accept and delete buttons. The second handles a tap
        // on the row itself and opens the patient detail screen.
        adapter = new ConsultaAdapter(
            new ConsultaAdapter.OnConsultaActionClickListener() {
                @Override
                public void onAceitarClick(Consulta consulta) {
                    aceitarConsulta(consulta);
                }
                @Override
                public void onEliminarClick(Consulta consulta) {
                    eliminarConsulta(consulta);
                }
            },
            consulta -> {
                Intent intent = new Intent(this, DetalhePacienteActivity.class);
                // DetalhePacienteActivity reads these two extras by the same keys and closes
                // itself if PACIENTE_ID is missing or empty.
                intent.putExtra("PACIENTE_ID", consulta.getPacienteId());
                intent.putExtra("CONSULTA_ID", consulta.getId());
                startActivity(intent);
            }
        );
        
        recyclerAgenda.setAdapter(adapter);

        db = FirebaseFirestore.getInstance();
        
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            doctorId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        }

        // Day and month are padded to two digits so the string matches the ones the calendar
        // listener builds below.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        String currentDateStr = sdf.format(new Date());
        
        loadConsultasForDate(currentDateStr);

        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            // CalendarView months start at zero, hence month + 1; day 5 with month index 2 gives
            // "05/03/" followed by the year.
            String selectedDate = String.format(Locale.getDefault(), "%02d/%02d/%d", dayOfMonth, month + 1, year);
            loadConsultasForDate(selectedDate);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (agendaListener != null) agendaListener.remove();
    }

    private void loadConsultasForDate(String dateStr) {
        // Without a UID no document can be matched to this doctor, so nothing is loaded and the
        // list is left as it was.
        if (doctorId == null) return;

        // The listener for the previous date is removed before a new one is added. Otherwise both
        // would keep firing and overwrite the list with results for different days.
        if (agendaListener != null) agendaListener.remove();
        
        // The listener covers every document in the collection and the matching is done below. The
        // whole list is rebuilt each time any document changes.
        agendaListener = db.collection("consultas").addSnapshotListener((value, error) -> {
            if (error != null) {
                Toast.makeText(this, "Erro ao carregar consultas: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            if (value == null) return;

            List<Consulta> consultasList = new ArrayList<>();
            
            // Both other spellings are derived from the padded date once per snapshot:
            // "05/03/yyyy" gives "5/3/yyyy" and "yyyy-03-05".
            String altDate = getAlternativeDate(dateStr);
            String isoDate = convertToISODate(dateStr);

            for (QueryDocumentSnapshot doc : value) {
                Consulta c = doc.toObject(Consulta.class);
                if (c == null) continue;
                c.setId(doc.getId());
                
                // CERTIFICAR QUE PERTENCE AO DOUTOR LOGADO PELO UID GRAVADO OU, SEM UID, PELO NOME NO TIPO
                SharedPreferences sharedPreferences = getSharedPreferences("SessaoMedico", MODE_PRIVATE);
                // A missing preference gives an empty name, which turns off the name-based match
                // below.
                String doctorName = sharedPreferences.getString("nome_medico", "");
                
                boolean belongsToDoctor = false;
                // The name match is tried only for documents that have neither medicoId nor
                // medicos. It takes the first word of the stored doctor name, lowercased, and
                // looks for it as a whole word in the type. With nome_medico "Ana Silva", the type
                // "Consulta Dra. Ana" matches, but "Anabela" does not, because the lookarounds
                // reject a letter next to the word.
                if (c.getType() != null && !doctorName.isEmpty() && c.getMedicoId() == null && c.getMedicos() == null
                        && Pattern.compile("(?<!\\p{L})" + Pattern.quote(doctorName.toLowerCase().split(" ")[0]) + "(?!\\p{L})").matcher(c.getType().toLowerCase()).find()) {
                    belongsToDoctor = true;
                } else if (c.getMedicoId() != null && c.getMedicoId().equals(doctorId)) {
                    belongsToDoctor = true;
                } else if (c.getMedicos() instanceof String) {
                    belongsToDoctor = ((String)c.getMedicos()).equals(doctorId);
                } else if (c.getMedicos() instanceof List) {
                    belongsToDoctor = ((List<?>)c.getMedicos()).contains(doctorId);
                }

                if (belongsToDoctor) {
                    // A null data becomes an empty string, which never equals any of the three
                    // date forms.
                    String cData = c.getData() != null ? c.getData().trim() : "";
                    // Aceita formato "dd/MM/yyyy", "d/M/yyyy" (alternativo) ou "yyyy-MM-dd" (ISO)
                    if ((cData.equals(dateStr) || cData.equals(altDate) || cData.equals(isoDate))
                            && (c.getStatus() == null || !"cancelada".equalsIgnoreCase(c.getStatus()))) {
                        // An appointment is kept only if its date matches in one of the three
                        // forms and its status is missing or is anything other than cancelada,
                        // compared without regard to case.
                        consultasList.add(c);
                    }
                }
            }

            // The empty-state text and the list swap visibility, so exactly one of them is shown.
            adapter.setConsultas(consultasList);
            if (consultasList.isEmpty()) {
                textAgendaVazia.setVisibility(View.VISIBLE);
                recyclerAgenda.setVisibility(View.GONE);
            } else {
                textAgendaVazia.setVisibility(View.GONE);
                recyclerAgenda.setVisibility(View.VISIBLE);
            }
        });
    }

    private void aceitarConsulta(Consulta consulta) {
        // Items without an id are skipped. The id comes from setId with the Firestore document id
        // in the listener.
        if (consulta.getId() == null) return;
        // Only the status field changes. The snapshot listener then delivers the updated document
        // and redraws the row.
        db.collection("consultas").document(consulta.getId())
                .update("status", "aceite")
                .addOnSuccessListener(aVoid -> Toast.makeText(this, "Consulta aceite com sucesso!", Toast.LENGTH_SHORT).show())
                .addOnFailureListener(e -> Toast.makeText(this, "Erro ao aceitar consulta: " + e.getMessage(), Toast.LENGTH_SHORT).show());
    }

    private void eliminarConsulta(Consulta consulta) {
        if (consulta.getId() == null) return;
        // Once the document is deleted, the next snapshot no longer contains it, which removes it
        // from the list.
        db.collection("consultas").document(consulta.getId())
                .delete()
                .addOnSuccessListener(aVoid -> Toast.makeText(this, "Consulta eliminada com sucesso!", Toast.LENGTH_SHORT).show())
                .addOnFailureListener(e -> Toast.makeText(this, "Erro ao eliminar consulta: " + e.getMessage(), Toast.LENGTH_SHORT).show());
    }

    /**
     * Reorders the three slash-separated parts into year-month-day and keeps their padding. Input
     * without exactly three parts is returned unchanged.
     */
    private String convertToISODate(String ddMMyyyy) {
        try {
            String[] parts = ddMMyyyy.split("/");
            if (parts.length == 3) {
                return parts[2] + "-" + parts[1] + "-" + parts[0];
            }
        } catch (Exception e) {
            // Ignora
        }
        return ddMMyyyy;
    }

    /**
     * Parsing day and month as integers drops leading zeros, so "05/03/yyyy" becomes "5/3/yyyy".
     * If there are fewer than three parts, or day or month is not a number, the input comes back
     * unchanged.
     */
    private String getAlternativeDate(String paddedDate) {
        try {
            String[] parts = paddedDate.split("/");
            int day = Integer.parseInt(parts[0]);
            int month = Integer.parseInt(parts[1]);
            return day + "/" + month + "/" + parts[2];
        } catch (Exception e) {
            return paddedDate;
        }
    }
}
