/*
 * Full-screen landscape barcode scanner that hands its result back to the caller through
 * setResult. onCreate reads the intent extras and configures ZBar: symbologies, accepted lengths,
 * check digits, validator, parser, camera facing and preview type. It then builds a CameraPreview
 * subclass around a SurfaceView. onResume checks the camera permission, and openCamera then
 * attaches the camera to that preview. Each frame is scanned in onPreviewFrame. The first symbol
 * that passes every check finishes the activity with SCAN_RESULT extras. onPause releases the
 * camera, and onDestroy stops the timer.
 */
package br.com.lorvidor.rd.android.scanner;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.Timer;

import androidx.core.app.ActivityCompat;

import net.sourceforge.zbar.Config;
import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

import unnamed.AppUtils;
import unnamed.FastCameraPreview;
import unnamed.FinishClickListener;
import unnamed.LayoutIds;
import unnamed.LegacyCameraPreview;
import unnamed.ScanParser;
import unnamed.RefocusCallback;
import unnamed.ScanValidator;
import unnamed.ClearBoundsTask;
import unnamed.ScannerIds;
import unnamed.ScannerOption;
import unnamed.StringIds;
import unnamed.TaskRunnable;

public class ZBarScannerActivity extends Activity implements Camera.PreviewCallback
{
    /**
     * The request code sent in onResume and matched in onRequestPermissionsResult.
     */
    public static final int CAMERA_PERMISSION_REQUEST = 250;

    public static final int DEFAULT_VALUE;

    public FrameLayout previewContainer;
    public Camera camera;
    public CameraPreview cameraPreview;

    public ImageScanner scanner;
    public Handler handler;

    /**
     * Set to true in onCreate, so bounds are drawn for every scanned symbol.
     */
    public boolean drawBounds;
    public ImageView boundsView;

    /**
     * The pending delayed task, or null when none is scheduled. Because of this, a run of frames
     * without a symbol schedules it only once.
     */
    public ClearBoundsTask clearBoundsTask;

    public boolean validateCrc;
    /**
     * Accepted symbol lengths from the SCAN_DIGITS extra; null accepts any length.
     */
    public int[] expectedLengths;
    public ScanValidator validator;
    public ScanParser parser;

    public boolean useFrontCamera;

    /**
     * Tasks scheduled here run on the timer's own thread, not the UI thread.
     */
    public final Timer timer = new Timer();
    public final TaskRunnable autoFocusTask = new TaskRunnable(this, 7);
    /**
     * Only the legacy preview receives this callback; the fast preview branch never uses it.
     */
    public final RefocusCallback refocusCallback = new RefocusCallback(this, 0);

    static {
        DEFAULT_VALUE = 0;
    }

    public ZBarScannerActivity() { }

    /**
     * The overlay bitmap is the size of the preview frame. The symbol bounds are read as x, y,
     * width and height. A null symbol or missing bounds schedules the delayed task after one
     * second instead. A frame with bounds cancels any pending task before drawing.
     */
    public final void showSymbolBounds(Symbol resultSymbol, Camera.Size size) {
        if (this.boundsView == null) {
            this.boundsView = this.findViewById(ScannerIds.bounds);
        }

        final ImageView imageView = this.boundsView;

        if (resultSymbol == null) {
            if (this.clearBoundsTask == null) {
                this.clearBoundsTask = new ClearBoundsTask(this);
                this.timer.schedule(this.clearBoundsTask, 1000);
            }

            return;
        }

        int[] boundsPoints = resultSymbol.getBounds();
        if (boundsPoints == null) {
            if (this.clearBoundsTask == null) {
                this.clearBoundsTask = new ClearBoundsTask(this);
                this.timer.schedule(this.clearBoundsTask, 1000);
            }

            return;
        }

        if (this.clearBoundsTask != null) {
            this.clearBoundsTask.cancel();
            this.clearBoundsTask = null;
        }

        // A new bitmap is made for each detected symbol, which replaces the previous overlay.
        final Bitmap bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        imageView.setImageBitmap(bitmap);

        Paint paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);

        int x = boundsPoints[0];
        int y = boundsPoints[1];
        int right = x + boundsPoints[2];
        int bottom = y + boundsPoints[3];

        // The rectangle is mirrored for the front camera. With a width of 640, x of 100 and a box
        // width of 50, x becomes 540 and right becomes 490.
        if (this.useFrontCamera) {
            x = size.width - x;
            right = size.width - right;
        }

        canvas.drawRect(x, y, right, bottom, paint);

        paint = new Paint();
        paint.setColor(Color.GREEN);
        paint.setTextSize(16);

        canvas.save();
        // The label is drawn turned a quarter turn counterclockwise about the point (x, bottom), 4
        // pixels off that edge.
        canvas.rotate(-90, x, bottom);

        canvas.drawText(resultSymbol.getData(), x, bottom - 4, paint);
        canvas.restore();
    }

    @SuppressWarnings("deprecation")
    public final void openCamera() {
        try {
            int cameraId;

            // The front-facing constant is passed as the camera id; otherwise camera id 0 is used.
            if (this.useFrontCamera) {
                cameraId = Camera.CameraInfo.CAMERA_FACING_FRONT;
            } else {
                cameraId = 0;
            }

            this.camera = Camera.open(cameraId);
        } catch (Exception e) {
            String errorText = e.toString();
            // Busy or missing: the error is shown and OK closes the scanner, as a refused
            // permission does; no preview gets a null camera.
            new AlertDialog.Builder(this)
                    .setTitle("Barcode Activity")
                    .setMessage(errorText)
                    .setPositiveButton(android.R.string.ok, new FinishClickListener(this, 0))
                    .show();
            return;
        }

        // Reached only when the camera opened. Clearing the container first lets each onResume add
        // the same preview view again without adding it twice.
        this.cameraPreview.setCamera(this.camera);
        this.previewContainer.removeAllViews();
        this.previewContainer.addView(this.cameraPreview);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-title feature is requested before setContentView, because Android rejects window
        // features requested after the content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        this.setContentView(LayoutIds.scanner);

        // Both image views are hidden unless their extra is true.
        if (!this.getIntent().getBooleanExtra("MOSTRAR_LCD_BRANCO", false)) {
            this.findViewById(ScannerIds.imagem).setVisibility(View.GONE);
        }

        if (!this.getIntent().getBooleanExtra("MOSTRAR_LCD_BRANCO_2", false)) {
            this.findViewById(ScannerIds.imagem2).setVisibility(View.GONE);
        }

        final String text = this.getIntent().getStringExtra("TEXTO_ESCANER");
        final TextView cameraTexto = this.findViewById(ScannerIds.cameraTexto);

        // A missing or empty TEXTO_ESCANER keeps the text from the layout.
        if (text != null && text.length() > 0) {
            cameraTexto.setText(text);
        }

        this.handler = new Handler();

        this.scanner = new ImageScanner();
        // A density of 1 makes ZBar scan every row and column of the frame.
        this.scanner.setConfig(0, Config.X_DENSITY, 1);
        this.scanner.setConfig(0, Config.Y_DENSITY, 1);

        final int[] scanModes = this.getIntent().getIntArrayExtra("SCAN_MODES");

        // When SCAN_MODES is given, every symbology is disabled first and only the listed ones are
        // enabled again. Without the extra, ZBar's defaults stay in place.
        if (scanModes != null) {
            this.scanner.setConfig(Symbol.NONE, Config.ENABLE, 0);

            for (final int scanMode: scanModes) {
                this.scanner.setConfig(scanMode, Config.ENABLE, 1);
            }
        }

        this.expectedLengths = this.getIntent().getIntArrayExtra(ScannerOption.SCAN_DIGITS.value);

        this.useFrontCamera = this.getIntent().getBooleanExtra("CAMERA_SECUNDARIA", false);

        this.drawBounds = true;
        this.validateCrc = this.getIntent().getBooleanExtra("VALIDAR_CRC", false);

        final Serializable validator = this.getIntent().getSerializableExtra(ScannerOption.VALUE_VALIDADOR.value);

        // A missing extra or one of another type leaves the validator null, which skips that
        // check; the parser is handled the same way below.
        if (validator instanceof ScanValidator) {
            this.validator = (ScanValidator) validator;
        }

        final Serializable parser = this.getIntent().getSerializableExtra(ScannerOption.VALUE_PARSER.value);

        if (parser instanceof ScanParser) {
            this.parser = (ScanParser) parser;
        }

        // FAST_MODE defaults to true. Both branches wire the SurfaceView in the same way, and only
        // the legacy branch gets the refocus callback.
        if (this.getIntent().getBooleanExtra("FAST_MODE", true)) {
            final FastCameraPreview cameraPreview = new FastCameraPreview(this);

            cameraPreview.scannerActivity = this;

            final SurfaceView surfaceView = new SurfaceView(this);
            cameraPreview.addView(surfaceView);

            final SurfaceHolder surfaceHolder = surfaceView.getHolder();
            cameraPreview.surfaceHolder = surfaceHolder;
            surfaceHolder.addCallback(cameraPreview);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

            this.cameraPreview = cameraPreview;
        } else {
            final RefocusCallback refocusCallback = this.refocusCallback;
            final LegacyCameraPreview cameraPreview = new LegacyCameraPreview(this);

            cameraPreview.scannerActivity = this;
            cameraPreview.refocusCallback = refocusCallback;

            final SurfaceView surfaceView = new SurfaceView(this);
            cameraPreview.addView(surfaceView);

            final SurfaceHolder surfaceHolder = surfaceView.getHolder();
            cameraPreview.surfaceHolder = surfaceHolder;
            surfaceHolder.addCallback(cameraPreview);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

            this.cameraPreview = cameraPreview;
        }

        // The container is looked up here and first used by openCamera from onResume, which runs
        // after onCreate.
        this.previewContainer = this.findViewById(ScannerIds.cameraPreview);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // This pairs with openCamera in onResume. The frame callback is removed before release,
        // and the preview is given null, so its surface callbacks do nothing until the next open.
        if (this.camera != null) {
            this.camera.setPreviewCallback(null);
            this.camera.release();
            this.camera = null;

            this.cameraPreview.setCamera(null);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Ends the retry timer's thread with the screen.
        this.timer.cancel();
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        // The frame size comes from the camera's current parameters. The Y800 format reads only
        // the first width × height bytes, the luminance plane of the preview frame.
        Camera.Parameters parameters = camera.getParameters();
        Camera.Size size = parameters.getPreviewSize();

        Image barcode = new Image(size.width, size.height, "Y800");
        barcode.setData(data);

        // Non-zero means at least one symbol was found in this frame.
        int result = this.scanner.scanImage(barcode);

        if (result != 0) {
            final SymbolSet symbols = this.scanner.getResults();

            // A symbol that fails any check returns from the whole method, so later symbols in the
            // same frame are not tried.
            for (final Symbol resultSymbol : symbols) {
                final String symbolData = resultSymbol.getData();

                if (!TextUtils.isEmpty(symbolData)) {

                    if (this.drawBounds) {
                        this.showSymbolBounds(resultSymbol, size);
                    }

                    // With expected lengths of 44 and 47, a 48-character symbol drops the frame.
                    int length = symbolData.length();
                    final int[] expectedLengths = this.expectedLengths;

                    if (expectedLengths != null) {
                        boolean found = false;

                        for (final int expectedLength : expectedLengths) {
                            if (expectedLength == length) {
                                found = true;

                                break;
                            }
                        }

                        if (!found) {
                            return;
                        }
                    }

                    if (this.validateCrc) {
                        // The last two characters are check digits. The first is the sum of digit
                        // × 1-based position, mod 10. The second keeps that total and adds
                        // positions 2 onward, now including the first check digit. Body "12": 1·1
                        // + 2·2 = 5, giving "125". Then 5 + 2·2 + 5·3 = 24, so "1254" passes. A
                        // symbol shorter than its two check digits has an empty body and fails.
                        StringBuilder newValue = new StringBuilder(symbolData.substring(0, Math.max(0, symbolData.length() - 2)));

                        int total = 0;

                        for (int i = 1; i < newValue.length() + 1; ++i) {
                            char currentChar = newValue.charAt(i - 1);
                            int currentValue = Character.getNumericValue(currentChar);
                            int newValueInt = currentValue * i;

                            total += newValueInt;
                        }

                        int remainder = total % 10;
                        newValue.append(String.valueOf(remainder));

                        // the second check digit keeps accumulating on top of the first sum
                        for (int i = 2; i < newValue.length() + 1; ++i) {
                            char currentChar = newValue.charAt(i - 1);
                            int currentValue = Character.getNumericValue(currentChar);
                            int newValueInt = currentValue * i;

                            total += newValueInt;
                        }

                        remainder = total % 10;
                        newValue.append(String.valueOf(remainder));

                        if (!symbolData.equals(newValue.toString())) {
                            return;
                        }
                    }

                    final ScanValidator validator = this.validator;

                    if (validator != null) {
                        if (!validator.validate(symbolData)) {
                            return;
                        }
                    }

                    // Without a parser, the raw symbol data is returned unchanged.
                    final ScanParser parser = this.parser;
                    String parsedValue;

                    if (parser == null) {
                        parsedValue = symbolData;
                    } else {
                        parsedValue = parser.parse(symbolData);
                    }

                    // Frames are stopped before finishing, so no later frame can run this method
                    // again and set a second result.
                    this.camera.setPreviewCallback(null);
                    this.camera.stopPreview();

                    Intent intent = new Intent();

                    // The result carries the parsed text, ZBar's integer symbol type, and a true
                    // flag marking it as coming from this scanner.
                    intent.putExtra("SCAN_RESULT", parsedValue);
                    intent.putExtra("SCAN_RESULT_TYPE", resultSymbol.getType());
                    intent.putExtra("ZBAR_SCANNER_INTENT", true);

                    this.setResult(RESULT_OK, intent);
                    this.finish();

                    return;
                }
            }
        } else {
            // A frame with no symbol goes down the same delayed path as a missing symbol.
            this.showSymbolBounds(null, size);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case CAMERA_PERMISSION_REQUEST: {
                // Empty grant results go to the superclass, and the scanner neither opens the
                // camera nor shows a dialog.
                if (grantResults.length == 0) {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    break;
                }

                // Only the first result is checked, which matches the single permission requested
                // in onResume.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    this.openCamera();
                } else {
                    new AlertDialog.Builder(this)
                            .setTitle("Barcode Activity")
                            .setMessage(StringIds.no_camera_permission)
                            .setPositiveButton(android.R.string.ok, new FinishClickListener(this, 0))
                            .show();
                }

                break;
            }

            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Runs on every resume, so the camera released in onPause is opened again whenever the
        // screen returns and the permission is held.
        int checkPermission = AppUtils.checkPermission(this, Manifest.permission.CAMERA);

        if (checkPermission == PackageManager.PERMISSION_GRANTED) {
            this.openCamera();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, CAMERA_PERMISSION_REQUEST);
        }
    }
}
