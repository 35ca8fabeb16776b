/*
 * One listener class serves three buttons, told apart by the mode fixed at construction; any mode
 * other than 0 and 1 runs the add branch.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import br.com.lorvidor.lorvidor.CartoesDebitoAdicionarCartao;

/**
 * Buttons of the add-prepaid-card screen: 0 returns, 1 scans the card number (asking for the
 * camera first when needed), 2 checks the card with the server and stores it.
 */
public final class AddCardClickListener implements View.OnClickListener {
    public final CartoesDebitoAdicionarCartao activity;
    public final int mode;

    public AddCardClickListener(CartoesDebitoAdicionarCartao activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                // The permission answer comes back to the activity with request code 1, the code
                // passed to requestPermissions below.
                if (AppUtils.checkPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    new ScanRunnable(activity).run();
                } else {
                    activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
                }
                break;
            default:
                // Disabled before the task starts so a second tap cannot launch another check;
                // nothing here enables it again.
                activity.btnAdicionar.setEnabled(false);
                // The task is kept in the screen's tarefa field from AppState; it receives the
                // selected Garagem and the number field's getText() value.
                activity.tarefa = new PaymentTask(activity, 1).execute(activity.sGaragens.getSelectedItem(), activity.eNumero.getText());
                break;
        }
    }
}
