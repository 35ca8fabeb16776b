/*
 * Gives code one place to read layout ids through plain fields, all assigned when the class is
 * first initialised. The class is abstract only to prevent instances.
 */
package unnamed;

/**
 * Layout resource ids. They are public static and not final, so assignable at runtime.
 * Read from the generated R, so they follow the resource build; tela_servicos and rodape hold the
 * numbers that public.xml pins.
 */
public abstract class LayoutIds {
    /**
     * Because these fields are not final, they are not compile-time constants. Every read goes to
     * the field, so a reassignment is seen everywhere, but the fields cannot serve as switch case
     * labels.
     */
    public static int buttongridlayout_lotacao = R.layout.buttongridlayout_lotacao;
    public static int buttonlistlayout_credenciado = R.layout.buttonlistlayout_credenciado;
    public static int buttonlistlayout_extrato = R.layout.buttonlistlayout_extrato;
    public static int buttonlistlayout_pagamentos = R.layout.buttonlistlayout_pagamentos;
    public static int buttonspinner_cartoes = R.layout.buttonspinner_cartoes;
    public static int dialog_adicionar_cartao = R.layout.dialog_adicionar_cartao;
    public static int dialog_cartao_cadastrado = R.layout.dialog_cartao_cadastrado;
    public static int dialog_cnpj = R.layout.dialog_cnpj;
    public static int dialog_cpf = R.layout.dialog_cpf;
    public static int dialog_senha = R.layout.dialog_senha;
    public static int dialog_validade = R.layout.dialog_validade;
    public static int number_picker = R.layout.number_picker;
    public static int number_picker_pref = R.layout.number_picker_pref;
    /**
     * Unlike the R-backed fields, this number does not move with the resource build. If this
     * layout's id changes, this field and public.xml must change together.
     */
    public static int rodape = 2131492998;
    public static int scanner = R.layout.scanner;
    public static int tela_cartoes = R.layout.tela_cartoes;
    public static int tela_cartoes_debito = R.layout.tela_cartoes_debito;
    public static int tela_cartoes_debito_adicionar_cartao = R.layout.tela_cartoes_debito_adicionar_cartao;
    public static int tela_cartoes_debito_adicionar_credito = R.layout.tela_cartoes_debito_adicionar_credito;
    public static int tela_cartoes_debito_adicionar_credito_pagamento = R.layout.tela_cartoes_debito_adicionar_credito_pagamento;
    public static int tela_credenciado = R.layout.tela_credenciado;
    public static int tela_credenciado_adicionar = R.layout.tela_credenciado_adicionar;
    public static int tela_credenciado_extrato = R.layout.tela_credenciado_extrato;
    public static int tela_informacoes = R.layout.tela_informacoes;
    public static int tela_lotacao = R.layout.tela_lotacao;
    public static int tela_pagamento_aprovado = R.layout.tela_pagamento_aprovado;
    public static int tela_pagamento_cartao = R.layout.tela_pagamento_cartao;
    public static int tela_pagamento_escanear = R.layout.tela_pagamento_escanear;
    public static int tela_pagamento_recorrente = R.layout.tela_pagamento_recorrente;
    public static int tela_pagamento_ticket = R.layout.tela_pagamento_ticket;
    public static int tela_pagamentos_efetuados = R.layout.tela_pagamentos_efetuados;
    public static int tela_politica_privacidade = R.layout.tela_politica_privacidade;
    /**
     * Like rodape, this is a fixed number that must agree with the id that public.xml gives this
     * layout; otherwise inflating it loads another layout or finds none.
     */
    public static int tela_servicos = 2131493022;
}
