/*
 * Routes one click handler to a different screen action chosen by an integer code fixed at
 * construction. Every action except 1 and 2 finishes the target activity, and actions 0, 6 and 7
 * first set result code 9. Action 1 checks a password from a dialog's state, starts a
 * RegistrationTask with a CredenciadoAuthCallback, and then dismisses that dialog. Action 2 checks
 * a registration form one field at a time in a fixed order. It stops at the first failure with a
 * toast and focus on that field. Only when every check passes does it start an UpdateTask with a
 * ResultHandler.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import br.com.lorvidor.lorvidor.CartoesDebitoPagamentoAprovado;
import br.com.lorvidor.lorvidor.CredenciadoAdicionar;
import br.com.lorvidor.lorvidor.CredenciadosExtrato;
import br.com.lorvidor.lorvidor.Informacoes;
import br.com.lorvidor.lorvidor.Lotacao;
import br.com.lorvidor.lorvidor.PagamentoAprovado;
import br.com.lorvidor.lorvidor.PagamentoAprovado2;
import br.com.lorvidor.lorvidor.PagamentosEfetuados;
import br.com.lorvidor.lorvidor.objetos.Garagem;

/**
 * action selects the behaviour and the type target must have: 0 CartoesDebitoPagamentoAprovado, 1
 * SenhaDialogShowListener, 2 DialogShowListener, 3 CredenciadosExtrato, 4 Informacoes, 5 Lotacao, 6
 * PagamentoAprovado, 7 PagamentoAprovado2, and any other value PagamentosEfetuados. A mismatched
 * target throws ClassCastException on click.
 */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Read on every click, so a given instance always runs the same branch.
     */
    public final int action;
    public final Object target;

    public ActivityClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                CartoesDebitoPagamentoAprovado activity = (CartoesDebitoPagamentoAprovado) target;
                // Result code 9 goes back to the activity that started this one for a result, and
                // then the activity closes.
                activity.setResult(9);

                activity.finish();
                break;
            }
            case 1: {
                SenhaDialogShowListener state = (SenhaDialogShowListener) target;
                // An empty password only shows a toast and starts no task. The dialog stays open,
                // so the user can type the password and click again.
                if (state.passwordField.getText().toString().isEmpty()) {
                    CredenciadoAdicionar activity = state.activity;
                    Toast.makeText(activity, "Digite sua senha!",
                            Toast.LENGTH_LONG).show();
                } else {
                    String password = state.passwordField.getText().toString();
                    CredenciadoAdicionar activity = state.activity;
                    Garagem garagem = state.garagem;
                    // The garage key is passed as usuario, while state.matricula travels as a separate
                    // argument.
                    String usuario = garagem.getKey();
                    String key = state.matricula;
                    // The callback receives the activity in both of its first two parameters, plus
                    // the name, garage and matricula it needs to handle the outcome.
                    CredenciadoAuthCallback resultHandler = new CredenciadoAuthCallback(
                            activity, activity, state.nome, garagem, key);
                    new RegistrationTask(resultHandler, password, activity, key, usuario, 1).execute();
                    // The dialog is dismissed right after the task is started, without waiting for
                    // its outcome.
                    AppUtils.dismissDialog(state.dialog);
                }
                break;
            }
            case 2: {
                DialogShowListener listener = (DialogShowListener) target;
                DocumentFormatter formatter = listener.cpfFormatter;
                // The CPF is unmasked before it is checked. Formatting characters therefore do not
                // affect validation, and the stripped value is what is later sent.
                String cpf = formatter.unmask(formatter.field.getText().toString());
                if (!AppUtils.isValidCpf(cpf)) {
                    // The details holder's anchorView serves as the activity for toasts, so it
                    // must be a CredenciadoAdicionar or this cast fails.
                    CredenciadoAdicionar activity = (CredenciadoAdicionar) listener.details.anchorView;

                    Toast.makeText(activity, "CPF inválido!",
                            Toast.LENGTH_LONG).show();
                    listener.cpfField.requestFocus();
                } else {
                    EditText emailField = listener.emailField;
                    if (!AppUtils.isValidEmail(emailField.getText().toString())) {
                        CredenciadoAdicionar activity = (CredenciadoAdicionar) listener.details.anchorView;

                        Toast.makeText(activity, "Email inválido!",
                                Toast.LENGTH_LONG).show();
                        emailField.requestFocus();
                    } else {
                        CredenciadoAdicionar activity = (CredenciadoAdicionar) listener.details.anchorView;

                        EditText plateField = listener.plateField;
                        // Accepts three letters, an optional hyphen, a digit, a digit or letter,
                        // and two digits. For example, ABC-1234 and ABC1D23 pass, while AB-1234
                        // fails.
                        if (!plateField.getText().toString().matches("^[A-Za-z]{3}-?[0-9][0-9A-Za-z][0-9][0-9]$")) {
                            activity = (CredenciadoAdicionar) listener.details.anchorView;

                            Toast.makeText(activity, "Placa inválida! digite uma placa no formato LLL-N*NN",
                                    Toast.LENGTH_LONG).show();
                            plateField.requestFocus();
                        } else {
                            EditText phoneField = listener.phoneField;
                            // The phone is optional. An empty field passes, but 1 to 4 characters
                            // are rejected. For example, length 0 or 5 passes and length 4 fails.
                            if (phoneField.getText().toString().length() < 5 && phoneField.getText().toString().length() != 0) {
                                activity = (CredenciadoAdicionar) listener.details.anchorView;

                                Toast.makeText(activity, "Telefone inválido!",
                                        Toast.LENGTH_LONG).show();
                                phoneField.requestFocus();
                            } else {
                                EditText passwordField = listener.passwordField;
                                if (passwordField.getText().toString().length() < 6) {
                                    activity = (CredenciadoAdicionar) listener.details.anchorView;

                                    Toast.makeText(activity, "A senha deve conter no min\u00edmo 6 caracteres!",
                                            Toast.LENGTH_LONG).show();
                                    passwordField.requestFocus();
                                } else {
                                    // This is an exact string comparison, so differences in case
                                    // or whitespace count as a mismatch.
                                    if (!passwordField.getText().toString().equals(listener.confirmField.getText().toString())) {
                                        activity = (CredenciadoAdicionar) listener.details.anchorView;

                                        Toast.makeText(activity, "Confirmação de senha diferente da senha!",
                                                Toast.LENGTH_LONG).show();
                                        listener.confirmField.requestFocus();
                                    } else {
                                        activity = (CredenciadoAdicionar) listener.details.anchorView;

                                        // Here the details holder's popup and adapter slots carry
                                        // the garage and a key string, so they must hold those
                                        // types when this action runs.
                                        Garagem garagem = (Garagem) listener.details.popup;
                                        String key = (String) listener.details.adapter;
                                        String password = passwordField.getText().toString();
                                        String email = emailField.getText().toString();
                                        String placa = plateField.getText().toString();
                                        String telefone = phoneField.getText().toString();

                                        String chave = garagem.getKey();
                                        // Unlike action 1, the dialog is passed to ResultHandler
                                        // instead of being dismissed here.
                                        ResultHandler resultHandler = new ResultHandler(activity, email, listener.dialog);
                                        // Only the CPF is sent unmasked. Email, plate and phone
                                        // are sent as typed, so the plate may arrive with or
                                        // without its hyphen.
                                        new UpdateTask(activity, resultHandler, password, chave, key, cpf, email, placa, telefone).execute();
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 3: {
                ((CredenciadosExtrato) target).finish();
                break;
            }
            case 4: {
                ((Informacoes) target).finish();
                break;
            }
            case 5: {
                ((Lotacao) target).finish();
                break;
            }
            case 6: {
                PagamentoAprovado activity = (PagamentoAprovado) target;
                activity.setResult(9);

                activity.finish();
                break;
            }
            case 7: {
                PagamentoAprovado2 activity = (PagamentoAprovado2) target;
                activity.setResult(9);

                activity.finish();
                break;
            }
            // Any code outside 0 to 7 lands here, so a wrong code either finishes a
            // PagamentosEfetuados or fails the cast; it never does nothing.
            default: {
                ((PagamentosEfetuados) target).finish();
                break;
            }
        }
    }
}
