/*
 * Robolectric tests that pin the AppUtils checks for CPF and CNPJ, the hex digest used as the
 * apiKey, showError's dialog and its button handling, and Moeda's cents arithmetic and text
 * format.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import br.com.lorvidor.lorvidor.objetos.Moeda;

/** The rules the app rests on: documents, the apiKey digest, the error-code dialog, amounts in cents. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    @Test
    public void cpfAndCnpjNeedTheirCheckDigits() {
        assertTrue(AppUtils.isValidCpf("529.982.247-25"));
        assertFalse(AppUtils.isValidCpf("529.982.247-24"));
        // The check-digit arithmetic alone would accept this number. Nine 1s weighted 10 down to 2
        // sum to 54, and 540 mod 11 gives 1; ten 1s weighted 11 down to 2 sum to 65, and 650 mod
        // 11 gives 1. So the check digits are 11, and only a rule against repeated digits rejects
        // it.
        assertFalse(AppUtils.isValidCpf("111.111.111-11"));
        assertTrue(AppUtils.isValidCnpj("11.222.333/0001-81"));
        assertFalse(AppUtils.isValidCnpj("11.222.333/0001-80"));
        // Eleven digits, valid as a CPF, are still refused as a CNPJ.
        assertFalse(AppUtils.isValidCnpj("52998224725"));
    }

    @Test
    public void theApiKeyIsTheLowerCaseHexDigestOfItsInput() {
        // The known SHA-1 and MD5 digests of "abc" in lowercase hex. The algorithm name is passed
        // through to hash as given.
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", AppUtils.hash("abc", "SHA1"));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", AppUtils.hash("abc", "MD5"));
    }

    @Test
    public void anErrorCodeShowsItsTextAndGivesTheButtonBackWhileCodeZeroShowsNothing() {
        AppConfig activity = Robolectric.buildActivity(AppConfig.class).setup().get();
        Button button = new Button(activity);

        button.setEnabled(false);
        // Code 0 only re-enables the button and shows no dialog.
        AppUtils.showError(0, activity, button);
        assertTrue(button.isEnabled());
        assertNull(ShadowDialog.getLatestDialog());

        button.setEnabled(false);
        AppUtils.showError(14, activity, button);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.erro_14_msg),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // With an error code, the button stays disabled while the message is shown. It comes back
        // only after the dismissal has been processed on the main looper.
        assertFalse(button.isEnabled());
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(button.isEnabled());
    }

    @Test
    public void amountsAreKeptInCentsAndShownInReais() {
        assertEquals(123456789L, new Moeda(123456789L).getValor());
        // In double arithmetic, 19.99 times 100 gives 1998.9999999999998. Expecting 1999 means the
        // constructor rounds rather than truncates.
        assertEquals(1999L, new Moeda(19.99).getValor());
        // Reais are shown with a dot between thousands and a comma before the two cents digits.
        // Five cents keeps its leading zero, as "0,05".
        assertEquals("R$ 1.234.567,89", new Moeda(123456789L).toString());
        assertEquals("R$ 0,05", new Moeda(5L).toString());
    }
}
