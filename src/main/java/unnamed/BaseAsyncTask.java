/*
 * Runs the subclass's doInBackground on a worker thread and hands the outcome to the
 * ManagedCallback on the UI thread: onPreExecute shows the dialog and calls onStart, and
 * onPostExecute releases the callback and then calls onError or onSuccess.
 */
package unnamed;

import android.os.AsyncTask;

import org.json.JSONException;

/**
 * A server call run in the background for a ManagedCallback: its loading dialog shows while the
 * call runs; then the callback is released and told the result, or the error's message.
 */
public abstract class BaseAsyncTask extends AsyncTask<Void, Void, Object> {
    public final ManagedCallback callback;
    private String error;

    public BaseAsyncTask(ManagedCallback callback) {
        this.callback = callback;
    }

    public abstract Object doInBackground() throws ApiException, JSONException;

    @Override
    protected final void onPreExecute() {
        callback.dialog.show();
        callback.onStart();
    }

    @Override
    protected final Object doInBackground(Void... none) {
        try {
            return doInBackground();
        } catch (ApiException | JSONException e) {
            // Only ApiException and JSONException are caught; the saved message lets onPostExecute
            // tell a failure from a null success result.
            error = e.getMessage();
            return null;
        }
    }

    @Override
    protected final void onPostExecute(Object result) {
        // release runs first, so the callback is released even if onError or onSuccess throws.
        callback.release();
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onSuccess(result);
        }
    }
}
