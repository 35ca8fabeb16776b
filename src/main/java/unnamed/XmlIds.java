/*
 * Holds the preference screen's XML resource id in one static field.
 */
package unnamed;

/**
 * XML resource ids (R.xml).
 * Read from the generated R, so they follow the resource build.
 */
public abstract class XmlIds {
    public static int preference_screen = R.xml.preference_screen;
}
