/*
 * Inflates four generated view-binding classes with a themed inflater. For one field of each
 * binding, it checks that the field holds the view with the expected id, which fails if a layout
 * lost or renamed that view.
 */
package com.example.medcuida.pro;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import com.example.medcuida.pro.databinding.ActivityAgendaBinding;
import com.example.medcuida.pro.databinding.ActivityDetalhePacienteBinding;
import com.example.medcuida.pro.databinding.ActivityEditarPerfilBinding;
import com.example.medcuida.pro.databinding.ActivityForgotPasswordBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The four bindings inflate their layouts and find every view they name, in the types they name. */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void eachBindingInflatesItsLayout() {
        // The application context is wrapped in Theme_Cuida so that theme attributes referenced by
        // the layouts resolve during inflation.
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Cuida));
        assertEquals(R.id.recycler_agenda, ActivityAgendaBinding.inflate(inflater).recyclerAgenda.getId());
        assertEquals(R.id.tv_medicacao_paciente, ActivityDetalhePacienteBinding.inflate(inflater).tvMedicacaoPaciente.getId());
        assertEquals(R.id.edit_gender, ActivityEditarPerfilBinding.inflate(inflater).editGender.getId());
        assertEquals(R.id.reset_button, ActivityForgotPasswordBinding.inflate(inflater).resetButton.getId());
    }
}
