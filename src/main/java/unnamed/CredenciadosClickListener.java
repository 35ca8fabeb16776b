/*
 * Action 0 disables the add button, then runs AppUtils.loadGarages in an anonymous BaseAsyncTask
 * whose result goes to CredenciadosCallback mode 2; every other action closes the screen.
 */
package unnamed;

import android.view.View;

import br.com.lorvidor.lorvidor.Credenciados;

/**
 * Buttons of the credenciados list: 0 loads the garage list into the session, then opens
 * CredenciadoAdicionar; any other action closes the screen.
 */
public final class CredenciadosClickListener implements View.OnClickListener {
    public final Credenciados activity;
    public final int action;

    public CredenciadosClickListener(Credenciados activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action != 0) {
            activity.finish();
            return;
        }
        activity.addButton.setEnabled(false);
        // The credenciado argument is null, because mode 2 never reads it.
        new BaseAsyncTask(new CredenciadosCallback(activity, null, 2)) {
            @Override
            public Object doInBackground() throws ApiException {
                return AppUtils.loadGarages(activity);
            }
        }.execute();
    }
}
