/*
 * Enumerates scanner option keys, each carrying its text in value. Every constant's value matches
 * its name except VALUE_VALIDADOR, whose value is "VALUE_VALIDATOR".
 */
package unnamed;

public enum ScannerOption {

    SCAN_MODES("SCAN_MODES"),
    SCAN_RESULT("SCAN_RESULT"),
    SCAN_RESULT_TYPE("SCAN_RESULT_TYPE"),
    SCAN_DIGITS("SCAN_DIGITS"),
    CAMERA_SECUNDARIA("CAMERA_SECUNDARIA"),
    TEXTO_ESCANER("TEXTO_ESCANER"),
    MOSTRAR_LCD_BRANCO("MOSTRAR_LCD_BRANCO"),
    MOSTRAR_LCD_BRANCO_2("MOSTRAR_LCD_BRANCO_2"),
    FAST_MODE("FAST_MODE"),
    VALIDAR_CRC("VALIDAR_CRC"),
    VALUE_VALIDADOR("VALUE_VALIDATOR"),
    VALUE_PARSER("VALUE_PARSER"),
    ;

    public String value;

    private ScannerOption(String value) {
        this.value = value;
    }
}
