/*
 * Carries the password and the credenciado's details into a BaseAsyncTask whose background step
 * makes a single AppUtils.registerPassword call. The handler is passed to the superclass
 * constructor, which is where BaseAsyncTask keeps it.
 */
package unnamed;

import br.com.lorvidor.lorvidor.CredenciadoAdicionar;

/**
 * Registers (or registers again) a credenciado's password and details; the result goes to the
 * ResultHandler.
 */
public final class UpdateTask extends BaseAsyncTask {
    public final CredenciadoAdicionar activity;
    public final String senha;
    public final String chaveGaragem;
    public final String matricula;
    public final String cpf;
    public final String email;
    public final String placa;
    public final String telefone;

    public UpdateTask(CredenciadoAdicionar activity, ResultHandler handler, String senha, String chaveGaragem,
            String matricula, String cpf, String email, String placa, String telefone) {
        super(handler);
        this.activity = activity;
        this.senha = senha;
        this.chaveGaragem = chaveGaragem;
        this.matricula = matricula;
        this.cpf = cpf;
        this.email = email;
        this.placa = placa;
        this.telefone = telefone;
    }

    @Override
    public Object doInBackground() throws ApiException {
        // The arguments are passed in the constructor's order; all of them are Strings, so
        // swapping two still compiles but sends the wrong data.
        return AppUtils.registerPassword(activity, senha, chaveGaragem, matricula, cpf, email, placa, telefone);
    }
}
