/*
 * Exposes string resource ids as static fields, so other code refers to them through this one
 * class; each value is copied when the class initialises.
 */
package unnamed;

/**
 * String ids (R.string).
 * Read from the generated R, so they follow the resource build.
 */
public abstract class StringIds {
    /**
     * The fields are not final, so the compiler doesn't inline them and every use reads the field.
     */
    public static int adicionar = R.string.adicionar;
    public static int adicionar_saldo = R.string.adicionar_saldo;
    public static int auto_focus_off = R.string.auto_focus_off;
    public static int auto_focus_on = R.string.auto_focus_on;
    public static int campo_obrigatorio = R.string.campo_obrigatorio;
    public static int cancelar = R.string.cancelar;
    public static int carga_credito = R.string.carga_credito;
    public static int cartao_cadastrado_dialog_title = R.string.cartao_cadastrado_dialog_title;
    public static int cartao_debito_creditado = R.string.cartao_debito_creditado;
    public static int cartao_dialog_title = R.string.cartao_dialog_title;
    public static int cep_invalido = R.string.cep_invalido;
    public static int configuracoes = R.string.configuracoes;
    public static int confirmar = R.string.confirmar;
    public static int credenciados = R.string.credenciados;
    public static int dialog_cartao_cadastrado = R.string.dialog_cartao_cadastrado;
    public static int dialog_cartao_debito_invalido = R.string.dialog_cartao_debito_invalido;
    public static int dialog_cartao_invalido = R.string.dialog_cartao_invalido;
    public static int dialog_email_invalido = R.string.dialog_email_invalido;
    public static int dialog_msg_nenhum_cartao_cadastrado = R.string.dialog_msg_nenhum_cartao_cadastrado;
    public static int dialog_nenhum_cartao_cadastrado = R.string.dialog_nenhum_cartao_cadastrado;
    public static int dialog_portador_invalido = R.string.dialog_portador_invalido;
    /**
     * TargetRunnable kind 7 reads this for the toast it shows when a CEP look-up fails.
     */
    public static int falha_consulta_cep = R.string.falha_consulta_cep;
    public static int flash_off = R.string.flash_off;
    public static int flash_on = R.string.flash_on;
    public static int informacoes = R.string.informacoes;
    public static int lotacao = R.string.lotacao;
    public static int moeda_prefixo = R.string.moeda_prefixo;
    public static int moeda_sufixo = R.string.moeda_sufixo;
    public static int no_camera_permission = R.string.no_camera_permission;
    public static int pag_nao_autorizado = R.string.pag_nao_autorizado;
    public static int pag_nao_autorizado_msg = R.string.pag_nao_autorizado_msg;
    public static int select_camera = R.string.select_camera;
    public static int select_density = R.string.select_density;
    public static int sim = R.string.sim;
    /**
     * ticket_pago and ticketpago are separate resources whose names differ only by the underscore.
     */
    public static int ticket_pago = R.string.ticket_pago;
    public static int ticket_sem_tarifa = R.string.ticket_sem_tarifa;
    public static int ticketpago = R.string.ticketpago;
}
