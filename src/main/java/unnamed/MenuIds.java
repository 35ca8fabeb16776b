/*
 * Gathers menu item ids in non-final static fields, which are set when the class initialises.
 * Because they are not final, they are not constants and cannot be case labels in a switch, so
 * compare them with if statements instead.
 */
package unnamed;

/**
 * Options menu item ids (R.id) of the v2 scanner and of Main.
 * Read from the generated R, so they follow the resource build.
 */
public abstract class MenuIds {
    public static int menu_auto_focus = R.id.menu_auto_focus;
    public static int menu_camera_selector = R.id.menu_camera_selector;
    public static int menu_density_selector = R.id.menu_density_selector;
    public static int menu_flash = R.id.menu_flash;
    public static int menu_credenciados = R.id.menu_credenciados;
    public static int menu_informacoes = R.id.menu_informacoes;
    public static int menu_configuracoes = R.id.menu_configuracoes;
    public static int menu_lotacao = R.id.menu_lotacao;
}
