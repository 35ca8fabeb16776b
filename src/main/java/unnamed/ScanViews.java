/*
 * A view binding for the ticket look-up screen. inflate builds the layout without a parent and
 * finds its three buttons, the ticket and plate fields and hiddenView once, so ScanClickListener
 * reads them as fields through getBinding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * The views of the ticket look-up layout (tela_pagamento_escanear), looked up once.
 */
public final class ScanViews {
    public final View root;
    public final Button confirmButton;
    public final Button searchButton;
    public final Button secondaryButton;
    public final EditText ticketField;
    public final EditText plateField;
    public final View hiddenView;

    private ScanViews(View root) {
        this.root = root;
        this.confirmButton = root.findViewById(ViewIds.confirmButton);
        this.searchButton = root.findViewById(ViewIds.searchButton);
        this.secondaryButton = root.findViewById(ViewIds.secondaryButton);
        this.ticketField = root.findViewById(ViewIds.ticketField);
        this.plateField = root.findViewById(ViewIds.plateField);
        this.hiddenView = root.findViewById(ViewIds.hiddenView);
    }

    public static ScanViews inflate(LayoutInflater inflater) {
        // No parent and attachToRoot false, so the screen must attach root itself. An id missing
        // from the layout leaves its field null, which only shows at first use.
        return new ScanViews(inflater.inflate(LayoutIds.tela_pagamento_escanear, null, false));
    }
}
