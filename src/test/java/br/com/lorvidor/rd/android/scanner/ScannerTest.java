/*
 * Robolectric tests that drive the two scanner activities, ZBarScannerActivity (v1) and
 * ZBar2ScannerActivity (v2), with fake cameras and barcode images drawn into preview buffers.
 * Before each test, cameras() registers a back camera as id 0 and a front camera as id 1. Each
 * test then grants the camera permission or leaves it refused, builds the activity and fires the
 * fake surface callbacks so the preview starts. It then hands frames to the camera's preview
 * callback and checks whether the activity finishes and what result it returns. v2 also works on
 * its own camera handler thread, so the tests idle that looper and the main looper in a set order
 * before reading any state.
 */
package br.com.lorvidor.rd.android.scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.fragment.app.DialogFragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;

import br.com.lorvidor.lorvidor.scanner.TicketValidator;
import br.com.lorvidor.rd.android.scanner.v2.ZBar2ScannerActivity;
import unnamed.MenuIds;
import unnamed.ScannerOption;
import unnamed.StringIds;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    /**
     * Twelve digits, an even count, which Interleaved 2 of 5 needs because it encodes digits in
     * pairs; assertScanned expects exactly this text back.
     */
    private static final String TICKET = "123456789012";
    /** Surface size the device reports to the previews. */
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    /**
     * The two cameras give the menu test a second choice, id 1, to switch to. ShadowCamera holds
     * this list statically, so noCameras() must clear it or the entries would carry over into the
     * next test.
     */
    @Before
    public void cameras() {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(1, front);
    }

    @After
    public void noCameras() {
        ShadowCamera.clearCameraInfo();
    }

    @Test
    public void v1ReturnsTheTicketReadFromAPreviewFrame() throws Exception {
        ZBarScannerActivity scanner = showV1Preview(ticketScan(ZBarScannerActivity.class));
        // Checks that the surface callbacks in showV1Preview really started the preview before a
        // frame is sent; otherwise the frame would not reach the scanner.
        assertTrue(shadowOf(scanner.camera).isPreviewing());
        shadowOf(scanner.camera).invokePreviewCallback(frame(TICKET, scanner.camera));

        assertScanned(scanner);
    }

    @Test
    public void v1WithCrcSkipsAOneCharacterCodeAndReturnsACheckedOne() throws Exception {
        // The intent turns on the CRC check but names no scan modes or validator, so only the CRC
        // option separates the two frames below.
        ZBarScannerActivity scanner = showV1Preview(new Intent(RuntimeEnvironment.getApplication(), ZBarScannerActivity.class)
                .putExtra(ScannerOption.VALIDAR_CRC.value, true));
        // A one-character Code 128 frame; the assertion after it expects the activity to stay
        // open.
        shadowOf(scanner.camera).invokePreviewCallback(frame("5", BarcodeFormat.CODE_128, scanner.camera));
        assertFalse(scanner.isFinishing());

        // Body "12" with its check digits 5 and 4.
        shadowOf(scanner.camera).invokePreviewCallback(frame("1254", BarcodeFormat.CODE_128, scanner.camera));
        assertTrue(scanner.isFinishing());
        // The returned text keeps its check digits: "1254", not the body "12".
        assertEquals("1254", shadowOf(scanner).getResultIntent().getStringExtra(ScannerOption.SCAN_RESULT.value));
    }

    @Test
    public void v1RefusedCameraShowsTheMessageAndCloses() {
        // No grantCamera() here, so setup is expected to ask for the permission instead of opening
        // the camera.
        ZBarScannerActivity scanner = Robolectric.buildActivity(ZBarScannerActivity.class).setup().get();
        assertEquals(Manifest.permission.CAMERA, shadowOf(scanner).getLastRequestedPermission().requestedPermissions[0]);

        // The test plays the system's part and reports the permission as denied, using the
        // activity's own request code.
        scanner.onRequestPermissionsResult(ZBarScannerActivity.CAMERA_PERMISSION_REQUEST,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(scanner.getString(StringIds.no_camera_permission), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs whatever the button click left on the main looper before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(scanner.isFinishing());
        // The camera was never opened, so it stays null after the activity closes.
        assertNull(scanner.camera);
    }

    @Test
    public void v2SkipsACodeTheValidatorRefusesAndReturnsTheTicket() throws Exception {
        grantCamera();
        ZBar2ScannerActivity scanner = Robolectric.buildActivity(ZBar2ScannerActivity.class, ticketScan(ZBar2ScannerActivity.class)).setup().get();
        Camera camera = showPreview(scanner);

        // A ten-digit code, which the test expects the validator to refuse. The main looper is
        // idled after each frame so that anything v2 hands to it has run before the assertion.
        shadowOf(camera).invokePreviewCallback(frame("1234567890", camera));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(scanner.isFinishing());

        shadowOf(camera).invokePreviewCallback(frame(TICKET, camera));
        shadowOf(Looper.getMainLooper()).idle();
        assertScanned(scanner);
    }

    @Test
    public void v2MenuChoosesTheCameraAndTheDensityAndKeepsThem() {
        grantCamera();
        ActivityController<ZBar2ScannerActivity> controller = Robolectric.buildActivity(ZBar2ScannerActivity.class).setup();
        ZBar2ScannerActivity scanner = controller.get();
        showPreview(scanner);

        shadowOf(scanner).clickMenuItem(MenuIds.menu_camera_selector);
        androidx.appcompat.app.AlertDialog cameras = shownDialog(scanner, "camera_selector");
        // Picks list position 1. The assertion below expects camera id 1, the front camera
        // registered in cameras().
        cameras.getListView().performItemClick(null, 1, 1);
        cameras.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper, then the camera thread's looper, then the main looper again. Work
        // passed from one thread to the other and back is then done before cameraId is read.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(scanner.scannerView.cameraHandlerThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, scanner.scannerView.cameraWrapper.cameraId);

        shadowOf(scanner).clickMenuItem(MenuIds.menu_density_selector);
        // The density dialog's neutral button is expected to set pixelDensity to 2.
        shownDialog(scanner, "pixel_density_selector").getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, scanner.scannerView.pixelDensity);

        // Pausing is what must write both choices to the default preferences. The fallbacks -1 and
        // 1 differ from the expected values, so a value that was never written fails the check.
        controller.pause();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(scanner);
        assertEquals(1, preferences.getInt("CAMERA_ID", -1));
        assertEquals(2, preferences.getInt("SCANNER_PIXEL_DENSITY", 1));
    }

    /** Starts v1 with the camera granted; the device then creates the preview surface, which starts the frames. */
    private static ZBarScannerActivity showV1Preview(Intent intent) {
        grantCamera();
        ZBarScannerActivity scanner = Robolectric.buildActivity(ZBarScannerActivity.class, intent).setup().get();
        // The preview's first child is taken to be the SurfaceView. Robolectric's fake holder
        // never calls its callbacks itself, so each registered callback gets surfaceCreated and
        // then surfaceChanged with WIDTH x HEIGHT.
        SurfaceView surface = (SurfaceView) scanner.cameraPreview.getChildAt(0);
        SurfaceHolder holder = surface.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, WIDTH, HEIGHT);
        }
        return scanner;
    }

    private static void grantCamera() {
        // Must run before the activity is built, because the permission check happens during
        // setup.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /** What the ticket look-up asks for: Interleaved 2 of 5 codes holding a ticket number. */
    private static Intent ticketScan(Class<? extends Activity> scanner) {
        // The mode list holds the single value 25, which assertScanned expects back as the result
        // type. The same TicketValidator instance is passed as both validator and parser.
        return new Intent(RuntimeEnvironment.getApplication(), scanner)
                .putExtra(ScannerOption.SCAN_MODES.value, new int[]{25})
                .putExtra(ScannerOption.VALUE_VALIDADOR.value, TicketValidator.INSTANCE)
                .putExtra(ScannerOption.VALUE_PARSER.value, TicketValidator.INSTANCE);
    }

    /** Lets the camera thread open the camera, then creates the preview surface; returns the camera. */
    private static Camera showPreview(ZBar2ScannerActivity scanner) {
        // The camera thread's looper is idled first so the camera is open. The main looper is
        // idled next, and only then are the surfaces created.
        shadowOf(scanner.scannerView.cameraHandlerThread.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        SurfaceView preview = scanner.scannerView.preview;
        SurfaceHolder holder = preview.getHolder();
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceChanged(holder, 0, WIDTH, HEIGHT);
        }
        return scanner.scannerView.cameraWrapper.camera;
    }

    private static androidx.appcompat.app.AlertDialog shownDialog(ZBar2ScannerActivity scanner, String tag) {
        // Idling lets the menu's fragment transaction run. If no dialog with this tag was shown,
        // the lookup gives null and the test fails with an exception.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) scanner.getSupportFragmentManager().findFragmentByTag(tag);
        return (androidx.appcompat.app.AlertDialog) fragment.getDialog();
    }

    /** A preview frame showing the text as an Interleaved 2 of 5 code. */
    private static byte[] frame(String text, Camera camera) throws Exception {
        return frame(text, BarcodeFormat.ITF, camera);
    }

    /**
     * A preview buffer (NV21) of the camera's preview size whose luminance plane shows the text as a
     * code of the format.
     */
    private static byte[] frame(String text, BarcodeFormat format, Camera camera) throws Exception {
        // The code is encoded 20 pixels narrower than the preview and a quarter of its height,
        // then centred. For a 640x480 preview that means at most 620x120 pixels, placed with top
        // at 180 or lower.
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix code = new MultiFormatWriter().encode(text, format, size.width - 20, size.height / 4);
        // NV21 is a full-size luminance plane (width x height bytes) followed by interleaved
        // chroma at half that size. A 640x480 buffer is therefore 460800 bytes.
        byte[] data = new byte[size.width * size.height * 3 / 2];
        // Every byte starts at 0xff, a white luminance plane. Only dark modules are then set to 0,
        // in the luminance plane alone, at row-major index (top + y) * width + left + x.
        Arrays.fill(data, (byte) 0xff);
        int left = (size.width - code.getWidth()) / 2;
        int top = (size.height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    data[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return data;
    }

    private static void assertScanned(Activity scanner) {
        ShadowActivity shadow = shadowOf(scanner);
        assertTrue(scanner.isFinishing());
        // getIntExtra defaults to 0, so a result with no type extra fails against 25.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(TICKET, shadow.getResultIntent().getStringExtra(ScannerOption.SCAN_RESULT.value));
        assertEquals(25, shadow.getResultIntent().getIntExtra(ScannerOption.SCAN_RESULT_TYPE.value, 0));
    }
}
