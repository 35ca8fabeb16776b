package br.com.lorvidor.lorvidor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import unnamed.PoliticaBinding;

import static org.robolectric.Shadows.shadowOf;

/** Manifest, resources, R and Robolectric together: the policy screen shows the text it is given. */
@RunWith(RobolectricTestRunner.class)
public class PoliticaPrivacidadeTest {

    @Test
    public void showsThePolicyTextAndAnswersCanceledUntilAChoice() {
        Intent intent = new Intent()
            .putExtra("POLITICA", "<b>Termos</b> de uso")
            .putExtra("VERSAO", 2L);
        PoliticaPrivacidade activity =
            Robolectric.buildActivity(PoliticaPrivacidade.class, intent).setup().get();

        TextView text = ((PoliticaBinding) activity.primaryBinding.getValue()).textoPolitica;
        assertEquals("Termos de uso", text.getText().toString());
        assertTrue(text.isShown());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
    }
}
