/*
 * Holds the single dialog style id in a static field copied at class load.
 */
package unnamed;

/**
 * Style ids (R.style).
 * Read from the generated R, so they follow the resource build.
 */
public abstract class StyleIds {
    public static int WpsAlertDialogStyle = R.style.WpsAlertDialogStyle;
}
