/*
 * Full-screen barcode scanning activity that returns a scanned code to its caller. onCreate
 * restores flash, autofocus, camera id and pixel density, from the saved bundle after recreation
 * or otherwise from default shared preferences. It also reads validator, parser, allowed lengths
 * and formats from the intent and builds a ZBarScannerView with a styled viewfinder. onResume asks
 * for camera permission when needed and starts the camera at most once per cameraStarted cycle.
 * onPause stops the camera and writes the four settings back to preferences. Menu items toggle
 * flash and autofocus or open camera and density dialogs with this activity as listener, and
 * handleResult either finishes with an accepted symbol or resumes the preview.
 */
package br.com.lorvidor.rd.android.scanner.v2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import java.util.ArrayList;

import androidx.core.app.ActivityCompat;
import kotlin.collections.CollectionsKt;

import me.dm7.barcodescanner.core.ViewFinderView;
import net.sourceforge.zbar.Symbol;

import unnamed.ActivityCallback;
import unnamed.AppUtils;
import unnamed.BarcodeFormat;
import unnamed.BaseActivity;
import unnamed.CameraHandlerThread;
import unnamed.CameraOpenRunnable;
import unnamed.ColorIds;
import unnamed.DimenIds;
import unnamed.IconDrawableIds;
import unnamed.MenuIds;
import unnamed.PixelDensityDialog;
import unnamed.CameraSelectorDialog;
import unnamed.ScannerListener;
import unnamed.ScannerOption;
import unnamed.ScanParser;
import unnamed.ScanValidator;
import unnamed.StringIds;
import unnamed.ZBarScannerView;
import unnamed.ZBarScannerView.ResultHandler;

public final class ZBar2ScannerActivity extends BaseActivity implements ResultHandler, ScannerListener, ActivityCallback {

   /**
    * Request code for the camera permission. onRequestPermissionsResult handles only this code
    * itself and passes any other to super.
    */
   static final int PERMISSION_CODE = 2;

   public ZBarScannerView scannerView;

   public boolean flashOn;
   public boolean autoFocus;

   /**
    * Stays -1 when neither the bundle nor preferences hold a value, and is passed as is to
    * CameraOpenRunnable.
    */
   public int   cameraId    = -1;
   /**
    * Allowed symbol lengths. Null accepts any length, and an empty array accepts none (see
    * handleResult).
    */
   public int[] scanDigits;
   /**
    * Stays ALL_FORMATS unless the SCAN_MODES extra is present.
    */
   public ArrayList formats = BarcodeFormat.ALL_FORMATS;
   /**
    * Validator and parser are both optional and stay null unless the matching intent extra is an
    * instance of their type.
    */
   public ScanValidator validator;
   public ScanParser parser;

   /**
    * Set once the camera open is posted and cleared in onPause, so onResume and the permission
    * callback don't both start the camera.
    */
   public boolean cameraStarted;
   /**
    * Restored and saved with the other settings. onCreate gives the view 1, and the stored value
    * reaches the view only in startCamera or applySelectedOption.
    */
   public int pixelDensity = 1;
   /**
    * Density picked in PixelDensityDialog, made current by applySelectedOption.
    */
   public int selectedOption;

   @Override public final void onCreate( Bundle savedInstanceState ) {
      super.onCreate( savedInstanceState );

      if ( savedInstanceState != null ) { // Was Activity destroyed?
         // On both paths flash defaults to off, autofocus to on, camera id to -1 and density to 1.
         flashOn = savedInstanceState.getBoolean( "FLASH_STATE", false );
         autoFocus = savedInstanceState.getBoolean( "AUTO_FOCUS_STATE", true );
         cameraId = savedInstanceState.getInt( "CAMERA_ID", -1 );
         pixelDensity = savedInstanceState.getInt( "SCANNER_PIXEL_DENSITY" , 1 );
      } else {
         // A fresh start reads the same four keys that onPause writes, so settings carry over
         // between launches.
         final SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences( this );
         flashOn = SP.getBoolean( "FLASH_STATE", false );
         autoFocus = SP.getBoolean( "AUTO_FOCUS_STATE", true );
         cameraId = SP.getInt( "CAMERA_ID", -1 );
         pixelDensity = SP.getInt( "SCANNER_PIXEL_DENSITY" , 1 );
      }

      // A missing extra gives null because instanceof is false for null, and so does an extra of
      // another type.
      this.validator = getIntent( ).getSerializableExtra( ScannerOption.VALUE_VALIDADOR.value ) instanceof ScanValidator ?
         (ScanValidator) getIntent( ).getSerializableExtra( ScannerOption.VALUE_VALIDADOR.value ) : null;

      this.parser = getIntent( ).getSerializableExtra( ScannerOption.VALUE_PARSER.value ) instanceof ScanParser ?
         (ScanParser) getIntent( ).getSerializableExtra( ScannerOption.VALUE_PARSER.value ) : null;

      // Null when the caller sent no lengths.
      this.scanDigits = getIntent( ).getIntArrayExtra( ScannerOption.SCAN_DIGITS.value );

      final int[] ids = getIntent( ).getIntArrayExtra( ScannerOption.SCAN_MODES.value );
      if ( ids != null ) {
         // Each requested id yields one entry in the same order, so three ids always give three
         // formats. An id matching no known format becomes UNKNOWN rather than being dropped.
         formats = new ArrayList( ids.length );

         for ( final int id : ids ) {
            BarcodeFormat format = BarcodeFormat.UNKNOWN;
            // Linear search over the known formats, and the first format whose value equals the id
            // wins.
            for( BarcodeFormat fmt : BarcodeFormat.ALL_FORMATS ) {
                if( fmt.value == id ) {
                    format = fmt;
                    break;
                }
            }

            formats.add( format );
         }
      }

      final ZBarScannerView view = new ZBarScannerView( this );
      // The scanner view autofocuses and scales its preview to fill the screen.
      view.autofocusState = true;
      view.shouldScaleToFill = true;
      final int laserColor = view.getResources( ).getColor( ColorIds.viewfinder_laser );
      final int borderColor = view.getResources( ).getColor( ColorIds.viewfinder_border );
      final int maskColor = view.getResources( ).getColor( ColorIds.viewfinder_mask );
      final int borderWidth = view.getResources( ).getInteger( DimenIds.viewfinder_border_width );
      final int borderLength = view.getResources( ).getInteger( DimenIds.viewfinder_border_length );
      // Aspect tolerance for matching the preview size is 0.1.
      view.aspectTolerance = 0.1F;

      // Viewfinder styling: border, laser and mask colors, square bevelled corners
      final Context context = view.getContext( );
      final ViewFinderView viewFinder = new ViewFinderView( context );
      viewFinder.borderPaint.setColor( borderColor );
      viewFinder.laserPaint.setColor( laserColor );
      viewFinder.laserEnabled = true;
      viewFinder.borderPaint.setStrokeWidth( borderWidth );
      viewFinder.borderLineLength = borderLength;
      viewFinder.maskPaint.setColor( maskColor );
      viewFinder.borderPaint.setStrokeJoin( Paint.Join.BEVEL );
      viewFinder.borderPaint.setPathEffect( new CornerPathEffect( 0 ) );
      viewFinder.squareViewFinder = false;
      viewFinder.frameInset = 0;
      view.viewFinderView = viewFinder;

      // The view starts at density 1. The saved density is applied later, when startCamera runs.
      view.pixelDensity = 1;
      view.setupScanner( );
      scannerView = view;
      setContentView( view );
   }

   /**
    * Flash and autofocus items show the current state in their title and icon, as actions if there
    * is room, while the two selectors always sit in the overflow.
    */
   @Override public final boolean onCreateOptionsMenu( Menu menu ) {

      // Each toggle item is built from the current flag, so rebuilding the menu always shows the
      // current state.
      if ( flashOn ) {
         menu.add( 0, MenuIds.menu_flash, 0, StringIds.flash_on ).setIcon( IconDrawableIds.ic_flash_on ).setShowAsAction( MenuItem.SHOW_AS_ACTION_IF_ROOM );
      } else {
         menu.add( 0, MenuIds.menu_flash, 0, StringIds.flash_off ).setIcon( IconDrawableIds.ic_flash_off ).setShowAsAction( MenuItem.SHOW_AS_ACTION_IF_ROOM );
      }

      if ( autoFocus ) {
         menu.add( 0, MenuIds.menu_auto_focus, 0, StringIds.auto_focus_on ).setIcon( IconDrawableIds.ic_focus_on ).setShowAsAction( MenuItem.SHOW_AS_ACTION_IF_ROOM );
      } else {
         menu.add( 0, MenuIds.menu_auto_focus, 0, StringIds.auto_focus_off ).setIcon( IconDrawableIds.ic_focus_off ).setShowAsAction( MenuItem.SHOW_AS_ACTION_IF_ROOM );
      }

      menu.add( 0, MenuIds.menu_camera_selector, 0, StringIds.select_camera ).setShowAsAction( MenuItem.SHOW_AS_ACTION_NEVER );
      menu.add( 0, MenuIds.menu_density_selector, 0, StringIds.select_density ).setShowAsAction( MenuItem.SHOW_AS_ACTION_NEVER );

      return super.onCreateOptionsMenu( menu );
   }

   @Override public final boolean onOptionsItemSelected( MenuItem item ) {
      // The finally block invalidates the menu after every branch, returns and the super call
      // included. onCreateOptionsMenu then rebuilds the items, so icons follow flashOn and
      // autoFocus, and the titles set below show only until that rebuild.
      try {
         final int id = item.getItemId( );
         if ( id == MenuIds.menu_flash ) {
            // The flag flips first and then drives both the title and the view, so the menu, the
            // view and the settings saved in onPause agree.
            flashOn = !flashOn;

            if ( flashOn ) {
               item.setTitle( StringIds.flash_on );
            } else {
               item.setTitle( StringIds.flash_off );
            }

            if( scannerView != null ) scannerView.setFlash( flashOn );
            return true;

         } else if ( id == MenuIds.menu_auto_focus ) {
            // Autofocus follows the same flip, title and view order as flash.
            autoFocus = !autoFocus;

            if ( autoFocus ) {
               item.setTitle( StringIds.auto_focus_on );
            } else {
               item.setTitle( StringIds.auto_focus_off );
            }

            if( scannerView != null ) scannerView.setAutoFocus( autoFocus );
            return true;

         } else if ( id == MenuIds.menu_camera_selector ) {
            // Stopping the camera leaves cameraStarted true, so a resume in the meantime does not
            // restart it. reopenCamera calls startCamera to open it again.
            if( scannerView != null ) scannerView.stopCamera( );
            final CameraSelectorDialog selector = new CameraSelectorDialog( );
            // The dialog gets the current camera id and this activity as listener.
            selector.cameraId = cameraId;
            selector.listener = this;
            selector.show( getSupportFragmentManager(), "camera_selector" );
            return true;

         } else if ( id == MenuIds.menu_density_selector ) {
            final PixelDensityDialog selector = new PixelDensityDialog( );
            // The dialog starts from the current density. A choice made there reaches the view
            // only through applySelectedOption.
            selector.pixelDensity = pixelDensity;
            selector.listener = this;
            selector.show( getSupportFragmentManager(), "pixel_density_selector" );
            return true;
         }

         // Items this activity does not know go to super, and the menu is still invalidated.
         return super.onOptionsItemSelected( item );

      } finally {
         invalidateOptionsMenu( );
      }
   }

   @Override public final void onResume( ) {
      super.onResume( );

      // Without permission the request goes out, and its answer arrives in
      // onRequestPermissionsResult under PERMISSION_CODE.
      if ( AppUtils.checkPermission( this, "android.permission.CAMERA" ) == PackageManager.PERMISSION_GRANTED ) {
         if( ! cameraStarted ) {
            if ( scannerView != null ) {
               // The result handler is set before the camera starts, so decoded symbols reach
               // handleResult.
               scannerView.resultHandler = this;
            }
            startCamera( );
            cameraStarted = true;
         }
      } else {
         ActivityCompat.requestPermissions( this, new String[]{ "android.permission.CAMERA" }, PERMISSION_CODE );
      }
   }

    @Override public final void onPause( ) {
      super.onPause( );

      // Cleared so the next onResume starts the camera again.
      cameraStarted = false;

      if ( scannerView != null ) {
         scannerView.stopCamera();
      }

      // Store values between instances here
      final SharedPreferences          SP     = PreferenceManager.getDefaultSharedPreferences( this );
      // apply writes the preferences in the background and does not block the pause.
      final SharedPreferences.Editor   EDITOR = SP.edit( );
      EDITOR.putBoolean( "FLASH_STATE", flashOn );
      EDITOR.putBoolean( "AUTO_FOCUS_STATE", autoFocus );
      EDITOR.putInt( "CAMERA_ID", cameraId );
      EDITOR.putInt( "SCANNER_PIXEL_DENSITY", pixelDensity );
      EDITOR.apply( );
   }

   @Override public final void onRequestPermissionsResult( int requestCode, String[ ] permissions, int[ ] grantResults ) {
      switch ( requestCode ) {
         case PERMISSION_CODE: {
            // An empty grantResults, as when the request is interrupted, counts as refusal.
            if ( grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED ) {

               if( !cameraStarted ){
                  if ( scannerView != null ) {
                     scannerView.resultHandler = this;
                  }
                  startCamera();
                  cameraStarted = true;
               }

            } else {
               Toast.makeText( this, "Permission required!", Toast.LENGTH_SHORT ).show( );
               // A refusal ends the activity with result code 9001 instead of RESULT_OK, so the
               // caller gets no SCAN_RESULT.
               setResult( 9001 );
               finish( );
            }
            return;
         }
         default:
            super.onRequestPermissionsResult( requestCode, permissions, grantResults );
      }
   }

   @Override public final void onSaveInstanceState( Bundle savedInstanceState ) {
      super.onSaveInstanceState( savedInstanceState );

      // These keys match the bundle reads in onCreate, so recreation keeps the current settings.
      savedInstanceState.putBoolean( "FLASH_STATE", flashOn );
      savedInstanceState.putBoolean( "AUTO_FOCUS_STATE", autoFocus );
      savedInstanceState.putInt( "CAMERA_ID", cameraId );
      savedInstanceState.putInt( "SCANNER_PIXEL_DENSITY", pixelDensity );
   }

   public final void startCamera() {
      if ( scannerView != null ) {
         // The id is read before posting, so the runnable opens the camera chosen at this moment.
         final int id = cameraId;
         // The camera is opened on a dedicated handler thread, created on first use
         if ( scannerView.cameraHandlerThread == null ) {
            final CameraHandlerThread created = new CameraHandlerThread( "CameraHandlerThread" );
            created.scannerView = scannerView;
            created.start( );
            scannerView.cameraHandlerThread = created;
         }
         final CameraHandlerThread thread = scannerView.cameraHandlerThread;
         // The open is queued on the handler thread's looper, so it runs off the UI thread and
         // this method returns before the camera is open. The flash, focus, format and density
         // settings below are applied right after posting.
         new Handler( thread.getLooper( ) ).post( new CameraOpenRunnable( thread, id ) );
      }
      if ( scannerView != null ) {
         scannerView.setFlash( flashOn );
      }
      if ( scannerView != null ) {
         scannerView.setAutoFocus( autoFocus );
      }
      if ( scannerView != null ) {
         // formats becomes a list for the view, and setupScanner runs after the formats and again
         // after the density, so the view takes up each change.
         scannerView.formats = CollectionsKt.toList( formats );
         scannerView.setupScanner( );
      }
      if ( scannerView != null ) {
         scannerView.pixelDensity = pixelDensity;
         scannerView.setupScanner( );
      }
   }

   /**
    * Opens the camera picked in CameraSelectorDialog (the chooser stopped the current one).
    */
   public final void reopenCamera( ) {
      startCamera( );
   }

   public final void applySelectedOption( ) {
      // Copies the dialog's choice into pixelDensity, so onPause saves it, then sets up the
      // scanner again without restarting the camera.
      pixelDensity = selectedOption;
      if ( scannerView != null ) {
         scannerView.pixelDensity = pixelDensity;
         scannerView.setupScanner( );
      }
   }

   /**
    * As the v1 scanner: a symbol of an allowed length that the validator accepts finishes with
    * RESULT_OK, SCAN_RESULT (the parsed value), SCAN_RESULT_TYPE and ZBAR_SCANNER_INTENT. Any other
    * symbol is dropped and scanning goes on.
    */
   @Override public final void handleResult( Symbol result ) {
      final String data = result.getData( );
      // Acceptance starts true only when no lengths were given. Otherwise any one matching length
      // sets it: with scanDigits {44, 47}, a 44-character code passes and a 45-character one
      // fails.
      boolean accepted = scanDigits == null;
      if ( scanDigits != null ) {
         for ( final int digits : scanDigits ) {
            accepted |= digits == data.length( );
         }
      }
      if ( !accepted || ( validator != null && !validator.validate( data ) ) ) {
         // Setting the handler again and resuming the preview lets scanning go on after a rejected
         // symbol.
         scannerView.resultHandler = this;
         scannerView.resumeCameraPreview( );
         return;
      }
      final Intent intent = new Intent( );
      // The parser changes only the returned text. The length and validator checks above use the
      // raw data.
      intent.putExtra( ScannerOption.SCAN_RESULT.value, parser == null ? data : parser.parse( data ) );
      intent.putExtra( ScannerOption.SCAN_RESULT_TYPE.value, result.getType( ) );
      intent.putExtra( "ZBAR_SCANNER_INTENT", true );
      setResult( RESULT_OK, intent );
      finish( );
   }

}
