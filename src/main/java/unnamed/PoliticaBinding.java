/*
 * A view binding for the privacy policy screen. inflate builds the layout without a parent and
 * finds the policy text and both buttons once, so the activity reads them from fields instead of
 * calling findViewById again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The views of the privacy policy layout (tela_politica_privacidade), looked up once.
 */
public final class PoliticaBinding {
    public final View root;
    public final TextView textoPolitica;
    /** Accept. */
    public final Button primaryButton;
    /** Refuse. */
    public final Button secondaryButton;

    private PoliticaBinding(View root) {
        this.root = root;
        this.textoPolitica = root.findViewById(ViewIds.textoPolitica);
        this.primaryButton = root.findViewById(ViewIds.primaryButton);
        this.secondaryButton = root.findViewById(ViewIds.secondaryButton);
    }

    public static PoliticaBinding inflate(LayoutInflater inflater) {
        // No parent and attachToRoot false, so the caller must attach root itself. An id missing
        // from the layout leaves its field null.
        return new PoliticaBinding(inflater.inflate(LayoutIds.tela_politica_privacidade, null, false));
    }
}
