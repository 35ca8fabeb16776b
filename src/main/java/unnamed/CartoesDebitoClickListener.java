/*
 * Mode 0 disables the add button and starts PaymentTask mode 0 with the activity itself, keeping
 * the task in activity.tarefa; every other mode closes the screen.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.CartoesDebito;

/**
 * Buttons of the prepaid-card list: mode 0 loads the garage list and then opens the add-card
 * screen, mode 1 closes the screen.
 */
public final class CartoesDebitoClickListener implements View.OnClickListener {
    public final CartoesDebito activity;
    public final int mode;

    public CartoesDebitoClickListener(CartoesDebito activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // Disabled so the list is not requested twice while the task runs.
                activity.btnAdd.setEnabled(false);
                activity.tarefa = new PaymentTask(activity, 0).execute();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
