/*
 * Maps each name to a fixed resource id. The fields are static but not final, so they are not
 * compile-time constants and are read each time they are used.
 */
package unnamed;

/* View resource ids. */
public abstract class ResourceIds {
    public static int layout_botoes = 2131296572;
    public static int logotop_rodape = 2131296590;
    public static int logowps = 2131296591;
    public static int r_cartao_prepago = 2131296727;
    public static int r_cartoes_credito = 2131296728;
    public static int r_pagamento_ticket = 2131296729;
    public static int r_pagamentos_efetuados = 2131296730;
    public static int rodape = 2131296747;
    public static int servicotext = 2131296776;
    public static int tablerow1 = 2131296830;
    public static int tablerow2 = 2131296831;
    public static int texto = 2131296881;
    public static int texto2 = 2131296882;
    public static int texto3 = 2131296883;
    public static int texto4 = 2131296884;
}
