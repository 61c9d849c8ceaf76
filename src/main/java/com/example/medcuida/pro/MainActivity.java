/*
 * MainActivity is the signed-in doctor's single-screen home, whose bottom navigation switches
 * between an agenda for a chosen day, the list of patients, accepted appointments and the doctor's
 * own profile. Each list is fed by a live Firestore snapshot listener; the agenda and accepted
 * lists read the whole "consultas" collection and keep, on the device, only the documents that
 * belong to this doctor. Ownership can hinge on the doctor's name cached in the "SessaoMedico"
 * preferences, which only the profile loader writes. Every listener registration is kept in a
 * field, swapped out before it is re-attached, and removed in onDestroy.
 */
package com.example.medcuida.pro;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.medcuida.pro.models.Consulta;
import com.example.medcuida.pro.models.Paciente;
import com.example.medcuida.pro.ui.adapters.ConsultaAdapter;
import com.example.medcuida.pro.ui.adapters.PacienteAdapter;
import com.example.medcuida.pro.ui.auth.LoginActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.button.MaterialButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Also acts as the action and click listener that both ConsultaAdapter instances call back into,
 * so accept, delete and open-detail actions all end up in the methods below.
 */
public class MainActivity extends AppCompatActivity implements ConsultaAdapter.OnConsultaActionClickListener, ConsultaAdapter.OnConsultaClickListener {

    private RecyclerView recyclerConsultas;
    private PacienteAdapter adapterPacientes;
    private TextView textEmptyState;

    private RecyclerView recyclerAgenda;
    private ConsultaAdapter adapterAgenda;
    private TextView textAgendaVazia;

    /**
     * Section containers toggled by the bottom navigation; layTop is shown only with the agenda
     * section.
     */
    private View viewAgenda, viewPacientes, viewPerfil, layTop;
    private TextView tvGreetingMain;
    private TextView tvNome, tvEmail, tvEspecialidade, tvCedula;
    private MaterialButton btnLogout, btnEditarDados;
    
    private View viewAceites;
    private RecyclerView recyclerAceites;
    private ConsultaAdapter adapterAceites;
    private TextView textAceitesEmpty;
    /**
     * Stays null until the accepted tab is first selected, because loadConsultasAceites is only
     * called from the navigation handler.
     */
    private ListenerRegistration aceitesListener;

    private FirebaseAuth mAuth;
    private FirebaseFirestore db;
    /**
     * Firebase Auth uid of the signed-in doctor, compared against each appointment's medicoId or
     * medicos field; each loader returns early while it is null.
     */
    private String currentMedicoId;
    
    /**
     * Replaced on every calendar date change so that only one agenda query stays attached at a
     * time.
     */
    private ListenerRegistration agendaListener;
    private ListenerRegistration pacientesListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the layout cannot be inflated, onCreate stops after the toast, leaving every view and
        // listener unset.
        try {
            setContentView(R.layout.activity_main);
        } catch (Exception e) {
            Toast.makeText(this, "Erro View: " + e.getMessage(), Toast.LENGTH_LONG).show();
            return;
        }

        try {
            mAuth = FirebaseAuth.getInstance();
            db = FirebaseFirestore.getInstance();
            
            // With no signed-in user the screen hands over to the login screen and finishes, so
            // nothing below runs and currentMedicoId stays null.
            if (mAuth.getCurrentUser() == null) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                return;
            }
            currentMedicoId = mAuth.getCurrentUser().getUid();
            
            // Seções
            viewAgenda = findViewById(R.id.view_agenda);
            viewPacientes = findViewById(R.id.view_pacientes);
            viewPerfil = findViewById(R.id.view_perfil);
            layTop = findViewById(R.id.lay_top);
            tvGreetingMain = findViewById(R.id.tv_greeting_main);

            // Saudação personalizada com o primeiro nome do médico
            android.content.SharedPreferences prefs = getSharedPreferences("SessaoMedico", MODE_PRIVATE);
            // Shows a greeting from the name cached by an earlier updateProfileUI before Firestore
            // answers; only the first space-separated word is used, so a cached "Abc Def Ghi"
            // greets as "Olá, Abc".
            String cachedName = prefs.getString("nome_medico", "");
            if (!cachedName.isEmpty() && tvGreetingMain != null) {
                tvGreetingMain.setText("Olá, " + cachedName.split(" ")[0]);
            }

            // Utilizadores
            recyclerConsultas = findViewById(R.id.recycler_consultas);
            textEmptyState = findViewById(R.id.text_empty_state);
            recyclerConsultas.setLayoutManager(new LinearLayoutManager(this));
            // Tapping a patient opens the detail screen with only the patient id, whereas
            // appointment taps below also pass the appointment id.
            adapterPacientes = new PacienteAdapter(paciente -> {
                Intent intent = new Intent(this, DetalhePacienteActivity.class);
                intent.putExtra("PACIENTE_ID", paciente.getId());
                startActivity(intent);
            });
            recyclerConsultas.setAdapter(adapterPacientes);

            // Agenda
            recyclerAgenda = findViewById(R.id.recycler_agenda);
            textAgendaVazia = findViewById(R.id.text_agenda_vazia);
            CalendarView calendarView = findViewById(R.id.calendarView);
            
            recyclerAgenda.setLayoutManager(new LinearLayoutManager(this));
            // The agenda and accepted adapters get this activity for the accept and delete
            // callbacks plus a lambda that opens the patient detail for the tapped appointment.
            adapterAgenda = new ConsultaAdapter(this, consulta -> {
                Intent intent = new Intent(this, DetalhePacienteActivity.class);
                intent.putExtra("PACIENTE_ID", consulta.getPacienteId());
                intent.putExtra("CONSULTA_ID", consulta.getId());
                startActivity(intent);
            });
            recyclerAgenda.setAdapter(adapterAgenda);
            
            // Aceites
            viewAceites = findViewById(R.id.view_aceites);
            recyclerAceites = findViewById(R.id.recycler_aceites);
            textAceitesEmpty = findViewById(R.id.text_aceites_empty);
            recyclerAceites.setLayoutManager(new LinearLayoutManager(this));
            adapterAceites = new ConsultaAdapter(this, consulta -> {
                Intent intent = new Intent(this, DetalhePacienteActivity.class);
                intent.putExtra("PACIENTE_ID", consulta.getPacienteId());
                intent.putExtra("CONSULTA_ID", consulta.getId());
                startActivity(intent);
            });
            recyclerAceites.setAdapter(adapterAceites);

            // Perfil
            tvNome = findViewById(R.id.tv_nome_medico);
            tvEmail = findViewById(R.id.tv_email_medico);
            tvEspecialidade = findViewById(R.id.tv_especialidade);
            tvCedula = findViewById(R.id.tv_cedula);
            btnLogout = findViewById(R.id.btn_logout);
            btnEditarDados = findViewById(R.id.btn_editar_dados);
            btnEditarDados.setOnClickListener(v -> startActivity(new Intent(this, EditarPerfilActivity.class)));
            btnLogout.setOnClickListener(v -> {
                mAuth.signOut();
                Intent intent = new Intent(this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the login
                // screen cannot return to this signed-out screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            });

            BottomNavigationView bottomNav = findViewById(R.id.bottom_navigation);
            bottomNav.setSelectedItemId(R.id.nav_agenda);
            // Every section is hidden first and then only the selected one is shown, so two
            // sections never stay visible together; returning false for an unknown item leaves the
            // selection unchanged.
            bottomNav.setOnItemSelectedListener(item -> {
                viewAgenda.setVisibility(View.GONE);
                viewPacientes.setVisibility(View.GONE);
                viewPerfil.setVisibility(View.GONE);
                if (viewAceites != null) viewAceites.setVisibility(View.GONE);
                layTop.setVisibility(View.GONE);
                if (item.getItemId() == R.id.nav_agenda) {
                    viewAgenda.setVisibility(View.VISIBLE);
                    layTop.setVisibility(View.VISIBLE);
                    return true;
                } else if (item.getItemId() == R.id.nav_pacientes) {
                    viewPacientes.setVisibility(View.VISIBLE);
                    return true;
                } else if (item.getItemId() == R.id.nav_perfil) {
                    viewPerfil.setVisibility(View.VISIBLE);
                    return true;
                } else if (item.getItemId() == R.id.nav_aceites) {
                    if (viewAceites != null) viewAceites.setVisibility(View.VISIBLE);
                    // Re-attaches the accepted-appointments listener on each visit to the tab; the
                    // method removes the previous registration first, so repeated taps do not
                    // stack listeners.
                    loadConsultasAceites();
                    return true;
                }
                return false;
            });

            // Patients and profile start listening at once, while the agenda starts with today's
            // date in the same dd/MM/yyyy form the calendar handler produces.
            loadUtilizadores();
            loadPerfilMedico();
            
            // Carregar consultas de HOJE por defeito
            java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.getDefault());
            String today = sdf.format(new java.util.Date());
            
            TextView textAgendaInfoInit = findViewById(R.id.text_agenda_info);
            if (textAgendaInfoInit != null) {
                textAgendaInfoInit.setText("Consultas para hoje (" + today + "):");
            }
            loadConsultasAgendaForDate(today);

            calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
                // CalendarView months are zero-based, hence month + 1; day 5 with month index 8
                // becomes "05/09/" followed by the four-digit year.
                String selectedDate = String.format(java.util.Locale.getDefault(), "%02d/%02d/%d", dayOfMonth, month + 1, year);
                TextView textAgendaInfo = findViewById(R.id.text_agenda_info);
                if (textAgendaInfo != null) textAgendaInfo.setText("Consultas para " + selectedDate + ":");
                loadConsultasAgendaForDate(selectedDate);
            });

        } catch (Exception e) {
            Toast.makeText(this, "Erro Init: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void loadUtilizadores() {
        // Listens to the whole "utilizadores" collection, so the list is rebuilt on every change
        // to any user document, doctors included, before filtering.
        pacientesListener = db.collection("utilizadores").addSnapshotListener((value, error) -> {
            if (error != null) {
                Toast.makeText(this, "Erro ao carregar pacientes", Toast.LENGTH_SHORT).show();
                return;
            }
            List<Paciente> pacientesList = new ArrayList<>();
            if (value != null) {
                for (DocumentSnapshot doc : value) {
                    // The id, name and email are patched after automatic mapping because the
                    // document id is not a field and the name may be stored as either
                    // "nome_completo" or "nome".
                    Paciente p = doc.toObject(Paciente.class);
                    if (p != null) {
                        p.setId(doc.getId());
                        
                        // Tenta 'nome_completo' ou 'nome' como fallback
                        String nomeVal = doc.getString("nome_completo");
                        if (nomeVal == null) nomeVal = doc.getString("nome");
                        p.setNome(nomeVal);
                        
                        if (p.getEmail() == null) p.setEmail(doc.getString("email"));
                        
                        String tipo = doc.getString("tipo");
                        // Documents without a "tipo" are treated as patients; any other type,
                        // matched case-insensitively against "paciente", is skipped.
                        if (tipo == null || tipo.equalsIgnoreCase("paciente")) {
                            pacientesList.add(p);
                        }
                    }
                }
            }
            // With an empty result the empty-state text replaces the list, and the adapter is only
            // given data when there is at least one patient.
            if (pacientesList.isEmpty()) {
                textEmptyState.setVisibility(View.VISIBLE);
                recyclerConsultas.setVisibility(View.GONE);
            } else {
                textEmptyState.setVisibility(View.GONE);
                recyclerConsultas.setVisibility(View.VISIBLE);
                adapterPacientes.setPacientes(pacientesList);
            }
        });
    }

    /**
     * Accepting only writes status "aceite"; the agenda and accepted lists refresh through their
     * live listeners rather than by changing the adapters here.
     */
    @Override
    public void onAceitarClick(Consulta consulta) {
        updateConsultaStatus(consulta.getId(), "aceite");
    }

    @Override
    public void onEliminarClick(Consulta consulta) {
        // Deletes the appointment document outright; the open snapshot listeners then drop it from
        // whichever list showed it.
        db.collection("consultas").document(consulta.getId()).delete()
                .addOnSuccessListener(aVoid -> Toast.makeText(this, "Consulta eliminada", Toast.LENGTH_SHORT).show())
                .addOnFailureListener(e -> Toast.makeText(this, "Erro ao eliminar", Toast.LENGTH_SHORT).show());
    }

    @Override
    public void onConsultaClick(Consulta consulta) {
        Intent intent = new Intent(this, DetalhePacienteActivity.class);
        intent.putExtra("PACIENTE_ID", consulta.getPacienteId());
        intent.putExtra("CONSULTA_ID", consulta.getId());
        startActivity(intent);
    }

    /**
     * newStatus is also shown in the success toast in lower case, so accepting shows "Consulta
     * aceite".
     */
    private void updateConsultaStatus(String consultaId, String newStatus) {
        db.collection("consultas").document(consultaId)
                .update("status", newStatus)
                .addOnSuccessListener(aVoid -> Toast.makeText(this, "Consulta " + newStatus.toLowerCase(), Toast.LENGTH_SHORT).show())
                .addOnFailureListener(e -> Toast.makeText(this, "Erro ao atualizar consulta", Toast.LENGTH_SHORT).show());
    }

    /**
     * Expects dateStr as zero-padded dd/MM/yyyy, as produced in onCreate and by the calendar
     * handler; the other two accepted spellings are derived from it.
     */
    private void loadConsultasAgendaForDate(String dateStr) {
        if (currentMedicoId == null) return;
        
        if (agendaListener != null) agendaListener.remove();
        
        // The query is unfiltered, so every appointment of every doctor arrives here and
        // ownership, date and status are all checked on the device.
        agendaListener = db.collection("consultas").addSnapshotListener((value, error) -> {
            if (error != null) {
                Toast.makeText(this, "Erro Firebase: " + error.getMessage(), Toast.LENGTH_SHORT).show();
                return;
            }
            if (value == null) return;
            
            List<Consulta> consultasList = new ArrayList<>();
            
            // Token alternativo (ex: se dateStr for 01/04/2026, alt será 1/4/2026)
            String altDate = getAlternativeDate(dateStr);
            // The unpadded and ISO spellings are computed once per snapshot and compared against
            // each appointment's "data" field below.
            String isoDate = convertToISODate(dateStr);
            
            for (QueryDocumentSnapshot doc : value) {
                Consulta c = doc.toObject(Consulta.class);
                if (c != null) {
                    c.setId(doc.getId());
                    
                    // Verifica se pertence a este médico
                    android.content.SharedPreferences prefs = getSharedPreferences("SessaoMedico", MODE_PRIVATE);
                    // The cached name is read for each document, so a name saved by
                    // updateProfileUI mid-session takes effect on the next snapshot; until a name
                    // is cached the name-based rule below cannot match.
                    String doctorName = prefs.getString("nome_medico", "");
                    
                    // Ownership rules in order: an appointment with no medicoId and no medicos,
                    // but with a type, belongs to this doctor when the first word of the cached
                    // name appears in the lowercased type with no letter directly before or after
                    // it; otherwise medicoId must equal the uid; otherwise medicos must equal the
                    // uid as a string or contain it as a list. Pattern.quote keeps symbols in the
                    // name literal, so a name starting "Abc" matches type "dr. abc" but not
                    // "abcde".
                    boolean pertenceAoMedico = false;
                    if (c.getType() != null && !doctorName.isEmpty() && c.getMedicoId() == null && c.getMedicos() == null
                            && Pattern.compile("(?<!\\p{L})" + Pattern.quote(doctorName.toLowerCase().split(" ")[0]) + "(?!\\p{L})").matcher(c.getType().toLowerCase()).find()) {
                        pertenceAoMedico = true;
                    } else if (c.getMedicoId() != null && c.getMedicoId().equals(currentMedicoId)) {
                        pertenceAoMedico = true;
                    } else {
                        // medicos may be stored either as a single uid string or as a list of
                        // uids; any other type leaves the appointment unassigned.
                        Object med = c.getMedicos();
                        if (med instanceof String) {
                            pertenceAoMedico = ((String) med).equals(currentMedicoId);
                        } else if (med instanceof List) {
                            pertenceAoMedico = ((List<?>) med).contains(currentMedicoId);
                        }
                    }
                    
                    if (pertenceAoMedico) {
                        // Compara a data em três formatos:
                        // 1. Data normalizada (dd/MM/yyyy)
                        // 2. Data com single-digits
                        // 3. Data em formato ISO (yyyy-MM-dd)
                        String cData = "";
                        // A missing date becomes the empty string, which never equals any of the
                        // three date spellings, so undated appointments are never listed.
                        if (c.getData() != null) {
                            cData = c.getData().trim();
                        }
                        
                        boolean matchData = cData.equals(dateStr) || 
                                           cData.equals(altDate) || 
                                           cData.equals(isoDate);

                        // A null status counts as active; only "cancelada", matched
                        // case-insensitively, is left out of the agenda.
                        if (matchData) {
                            // FILTRO: Mostrar apenas se não estiver cancelada
                            if (c.getStatus() == null || !"cancelada".equalsIgnoreCase(c.getStatus())) {
                                consultasList.add(c);
                            }
                        }
                    }
                }
            }
            
            // The adapter receives the list even when empty, so switching to a day with no
            // appointments clears the previous day's rows.
            adapterAgenda.setConsultas(consultasList);
            if (consultasList.isEmpty()) {
                textAgendaVazia.setVisibility(View.VISIBLE);
                recyclerAgenda.setVisibility(View.GONE);
            } else {
                textAgendaVazia.setVisibility(View.GONE);
                recyclerAgenda.setVisibility(View.VISIBLE);
            }
        });
    }
    
    private void loadConsultasAceites() {
        if (currentMedicoId == null) return;
        // Uses the same ownership rules as the agenda but ignores the date, keeping every
        // appointment of this doctor whose status is "aceite" in any letter case.
        if (aceitesListener != null) aceitesListener.remove();
        
        // Errors are dropped silently here, leaving the accepted list as it was, whereas the
        // agenda listener reports them in a toast.
        aceitesListener = db.collection("consultas")
                .addSnapshotListener((value, error) -> {
                    if (error != null) return;
                    if (value == null) return;
                    
                    List<Consulta> consultasList = new ArrayList<>();
                    for (QueryDocumentSnapshot doc : value) {
                        Consulta c = doc.toObject(Consulta.class);
                        if (c != null) {
                            c.setId(doc.getId());
                            
                            // Verifica se pertence a este médico (mesmo critério da agenda)
                            android.content.SharedPreferences prefs = getSharedPreferences("SessaoMedico", MODE_PRIVATE);
                            String doctorName = prefs.getString("nome_medico", "");
                            
                            boolean pertenceAoMedico = false;
                            if (c.getType() != null && !doctorName.isEmpty() && c.getMedicoId() == null && c.getMedicos() == null
                                    && Pattern.compile("(?<!\\p{L})" + Pattern.quote(doctorName.toLowerCase().split(" ")[0]) + "(?!\\p{L})").matcher(c.getType().toLowerCase()).find()) {
                                pertenceAoMedico = true;
                            } else if (c.getMedicoId() != null && c.getMedicoId().equals(currentMedicoId)) {
                                pertenceAoMedico = true;
                            } else {
                                Object med = c.getMedicos();
                                if (med instanceof String) {
                                    pertenceAoMedico = ((String) med).equals(currentMedicoId);
                                } else if (med instanceof List) {
                                    pertenceAoMedico = ((List<?>) med).contains(currentMedicoId);
                                }
                            }
                            
                            // A null status never passes, unlike in the agenda, where a null
                            // status is treated as active.
                            if (pertenceAoMedico && c.getStatus() != null && c.getStatus().equalsIgnoreCase("aceite")) {
                                consultasList.add(c);
                            }
                        }
                    }
                    
                    // The null checks guard the views, since loadConsultasAceites can be reached
                    // even when the layout has no accepted section.
                    if (adapterAceites != null) {
                        adapterAceites.setConsultas(consultasList);
                        if (consultasList.isEmpty()) {
                            if (textAceitesEmpty != null) textAceitesEmpty.setVisibility(View.VISIBLE);
                            if (recyclerAceites != null) recyclerAceites.setVisibility(View.GONE);
                        } else {
                            if (textAceitesEmpty != null) textAceitesEmpty.setVisibility(View.GONE);
                            if (recyclerAceites != null) recyclerAceites.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }
    
    /**
     * Only reorders the three slash-separated parts and keeps their padding, so "05/09/YYYY"
     * becomes "YYYY-09-05"; any other number of parts returns the input unchanged.
     */
    private String convertToISODate(String ddMMyyyy) {
        try {
            String[] parts = ddMMyyyy.split("/");
            if (parts.length == 3) {
                return parts[2] + "-" + parts[1] + "-" + parts[0];
            }
        } catch (Exception e) {}
        return ddMMyyyy;
    }

    private String getAlternativeDate(String paddedDate) {
        // Remove zeros à esquerda: 01/04/2026 -> 1/4/2026
        try {
            String[] parts = paddedDate.split("/");
            // Parsing the day and month as integers drops leading zeros, so "05/09/YYYY" becomes
            // "5/9/YYYY"; a non-numeric part or fewer than three parts throws and returns the
            // input unchanged.
            int d = Integer.parseInt(parts[0]);
            int m = Integer.parseInt(parts[1]);
            return d + "/" + m + "/" + parts[2];
        } catch (Exception e) {
            return paddedDate;
        }
    }

    /**
     * Reloading on resume picks up changes saved in EditarPerfilActivity; on first launch this
     * replaces the listener onCreate attached a moment earlier.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadPerfilMedico();
    }

    /**
     * All five snapshot listeners are removed here, because Firestore would otherwise keep calling
     * back into this destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (agendaListener != null) agendaListener.remove();
        if (aceitesListener != null) aceitesListener.remove();
        if (pacientesListener != null) pacientesListener.remove();
        if (perfilListener != null) perfilListener.remove();
        if (perfilMedicosListener != null) perfilMedicosListener.remove();
    }

    /**
     * perfilMedicosListener exists only while the "utilizadores" profile document is missing, as
     * the fallback below attaches it.
     */
    private ListenerRegistration perfilListener;
    private ListenerRegistration perfilMedicosListener;

    private void loadPerfilMedico() {
        if (currentMedicoId == null) return;
        
        // Prevents duplicate listeners on the user document when this runs from both onCreate and
        // onResume.
        if (perfilListener != null) perfilListener.remove();
        
        // 1. Tenta buscar primeiro na coleção 'utilizadores'
        perfilListener = db.collection("utilizadores").document(currentMedicoId).addSnapshotListener((doc, error) -> {
            // A listener error also arrives with a null snapshot, so it takes the same fallback
            // path as a missing document.
            if (doc != null && doc.exists()) {
                updateProfileUI(doc);
            } else {
                // 2. Fallback para coleção 'medicos' se não estiver na primeira
                if (perfilMedicosListener != null) perfilMedicosListener.remove();
                // The fallback is rebuilt on each snapshot that finds no user document, removing
                // the earlier fallback registration first.
                perfilMedicosListener = db.collection("medicos").document(currentMedicoId).addSnapshotListener((docMed, errorMed) -> {
                    if (docMed != null && docMed.exists()) {
                        updateProfileUI(docMed);
                    }
                });
            }
        });
    }

    /**
     * Fills the profile tab and the greeting from either profile collection and caches the name
     * that the ownership rule and the greeting in onCreate depend on.
     */
    private void updateProfileUI(DocumentSnapshot doc) {
        String fetchedName = doc.getString("nome_completo");
        if (fetchedName == null) {
            fetchedName = doc.getString("nome");
        }
        
        // Salva no cache para uso em outras partes do app
        if (fetchedName != null) {
            // Only a name that was found is cached, so an earlier cached name survives when the
            // document lacks both name fields.
            android.content.SharedPreferences prefs = getSharedPreferences("SessaoMedico", MODE_PRIVATE);
            prefs.edit().putString("nome_medico", fetchedName).apply();
        }
        
        tvNome.setText(fetchedName != null ? fetchedName : "Médico");
        
        // Atualiza a saudação com o primeiro nome
        if (tvGreetingMain != null) {
            // With no name in the document the greeting falls back to the cached name, and to
            // "Doutor" when nothing is cached.
            String displayName = fetchedName != null ? fetchedName : 
                                 getSharedPreferences("SessaoMedico", MODE_PRIVATE).getString("nome_medico", "Doutor");
            tvGreetingMain.setText("Olá, " + displayName.split(" ")[0]);
        }
        
        tvEmail.setText(doc.getString("email"));
        
        String esp = doc.getString("especialidade");
        tvEspecialidade.setText("Especialidade: " + (esp != null ? esp : "--"));
        
        // Mostra sexo e horário no campo da cédula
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
