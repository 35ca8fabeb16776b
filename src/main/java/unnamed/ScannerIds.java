/*
 * Non-final static fields copied from R.id. They are assigned when the class initialises rather
 * than inlined as constants.
 */
package unnamed;

/**
 * View ids (R.id) of the v1 scanner layout.
 * Read from the generated R, so they follow the resource build.
 */
public abstract class ScannerIds {
    public static int bounds = R.id.bounds;
    public static int cameraPreview = R.id.cameraPreview;
    public static int cameraTexto = R.id.cameraTexto;
    public static int imagem = R.id.imagem;
    public static int imagem2 = R.id.imagem2;
}
