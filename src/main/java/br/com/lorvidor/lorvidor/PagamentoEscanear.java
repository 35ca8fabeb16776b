/*
 * Finds a parking ticket by barcode or by license plate. The barcode can be typed, read by the
 * scanner, or passed as the numeroTicket query parameter of the launching intent. searchTicket
 * builds a barcode or plate request and runs SearchTicketAction on a main-thread coroutine scope
 * that onDestroy cancels. storeTicketResponse resets AppState.session and fills it from a lookup
 * response, and openPayment then starts PagamentoRecorrente or PagamentoTicket. Views are created
 * by bindingProvider on the first getBinding call, and scanner results for request 17 reach
 * onCodeRead or onScanReset.
 */
package br.com.lorvidor.lorvidor;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import br.com.lorvidor.lorvidor.objetos.Erro;
import br.com.lorvidor.lorvidor.servicos.pagamentotickets.request.TicketBarrasRequest;
import br.com.lorvidor.lorvidor.servicos.pagamentotickets.request.TicketPlacaRequest;
import br.com.lorvidor.lorvidor.servicos.pagamentotickets.request.TicketRequest;
import br.com.lorvidor.lorvidor.servicos.pagamentotickets.response.ConsultaTicketResponse;

import unnamed.AppUtils;
import unnamed.App;
import unnamed.AppConfig;
import unnamed.AppState;
import unnamed.BindingFactory;
import unnamed.DocumentFormatter;
import unnamed.PaymentState;
import unnamed.ScanCallback;
import unnamed.ScanClickListener;
import unnamed.ScanViews;
import unnamed.SearchTicketAction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Looks up a ticket by barcode, scanned or typed, or by license plate. It keeps the result in
 * AppState.session and opens the payment screen.
 */
public class PagamentoEscanear extends AppConfig implements ScanCallback {

  /**
   * A kotlin Lazy builds the view binding on the first getValue and returns that same instance on
   * every later call.
   */
  public final Lazy bindingProvider;
  public final ScanClickListener backClickListener;
  public final ScanClickListener scanClickListener;
  public final ScanClickListener searchClickListener;

  public static final int DEFAULT_CODE = 0;

  /** Runs the ticket searches; cancelled when the screen is destroyed. */
  public final CoroutineScope scope = CoroutineScopeKt.MainScope();

  public PagamentoEscanear() {
    this.bindingProvider = LazyKt.lazy(new BindingFactory(this, 1));
    this.backClickListener = new ScanClickListener(this, 0);
    this.searchClickListener = new ScanClickListener(this, 1);
    this.scanClickListener = new ScanClickListener(this, 2);
  }

  /**
   * Every session field is reset to its default first, so nothing from an earlier ticket, such as
   * a receipt, error text or paid flag, survives. Entry date, ticket number, fares, image link and
   * garage are then copied from the response.
   */
  public static final void storeTicketResponse(PagamentoEscanear screen, ConsultaTicketResponse response) {
    PaymentState ps = AppState.session;
    ps.requiresSecurityCode = true;
    ps.cardAllowed = false;
    ps.paid = false;
    ps.recurrent = false;
    ps.ticketInfo = null;
    ps.ticketNumber = null;
    ps.paidTicketInfo = null;
    ps.valueText = null;
    ps.extraInfo = null;
    ps.receipt = null;
    ps.errorText = null;
    ps.imageLink = null;
    ps.garage = null;
    ps.extraData = null;
    ps.extraValue = null;
    ps.entryDate = 0L;
    ps.queryDate = 0L;
    ps.fare = 0;
    ps.paidFare = 0;
    ps.cpfData = null;
    ps.cnpjData = null;

    AppState.session.requiresSecurityCode = true;
    AppState.session.ticketInfo = "";
    AppState.session.entryDate = response.getDataDeEntrada();
    AppState.session.ticketNumber = response.getNumeroTicket();
    AppState.session.cardAllowed = false;
    AppState.session.fare = response.getTarifa();
    AppState.session.paidFare = response.getTarifaPaga();
    AppState.session.imageLink = response.getImagemLink();
    AppState.session.garage = response.getGaragem();

    // The due amount is clamped at zero and kept as a plain number string: fare 1500 with 500 paid
    // gives "1000", while 500 with 800 paid gives "0".
    PaymentState state = AppState.session;
    int diff = AppState.session.fare - AppState.session.paidFare;
    state.valueText = "" + (diff < 0 ? 0 : diff);
    AppState.session.queryDate = response.getDataConsulta();
    AppState.session.recurrent = false;
  }

  /**
   * A non-blank barcode wins over the plate. When both are blank, error 14 is shown and no request
   * is sent.
   */
  public final void searchTicket(String barcode, String licensePlate) {
    Intrinsics.checkNotNullParameter(barcode, "ticket");
    Intrinsics.checkNotNullParameter(licensePlate, "placa");

    // Cria uma requisicao baseada no input
    TicketRequest request;
    if (!StringsKt.isBlank(barcode)) {
      String hashedUdid = AppUtils.getUdid(this);
      Intrinsics.checkNotNullExpressionValue(hashedUdid, "getUDID(...)");
      request = new TicketBarrasRequest(barcode, hashedUdid);
      // Both request kinds carry garage id 1 and the device id from AppUtils.getUdid.
      request.setIdGaragem(Long.valueOf("1"));
    } else if (!StringsKt.isBlank(licensePlate)) {
      String hashedUdid = AppUtils.getUdid(this);
      Intrinsics.checkNotNullExpressionValue(hashedUdid, "getUDID(...)");
      request = new TicketPlacaRequest(licensePlate, hashedUdid);
      request.setIdGaragem(Long.valueOf("1"));
    } else {
      showError(new Erro(14));
      return;
    }

    // The search runs in scope, so destroying the screen cancels a lookup that is still pending.
    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchTicketAction(this, request, null));
  }

  public final void showError(Erro ticketError) {
    // Error 10000 shows the server's own message under "Oops!"; every other code is shown by its
    // number through AppUtils.showError.
    if (ticketError.getErro() == 10000) {
      AppUtils.showMessage("Oops!", ticketError.getMensagem(), this, getBinding().searchButton, getBinding().confirmButton);
    } else {
      AppUtils.showError(ticketError.getErro(), this, getBinding().searchButton, getBinding().confirmButton);
    }
  }

  public final ScanViews getBinding() {
    return (ScanViews) bindingProvider.getValue();
  }

  /** Request code of the scanner started by the scan button. */
  public static final int SCAN_REQUEST = 17;

  public final void openPayment() {
    Class<?> targetActivity;
    // Recurrent payment needs both flags. storeTicketResponse sets both false, so a session filled
    // only by it leads to PagamentoTicket.
    if (AppState.session.cardAllowed && AppState.session.recurrent) {
      targetActivity = PagamentoRecorrente.class;
    } else {
      targetActivity = PagamentoTicket.class;
    }
    Intent intent = new Intent(this, targetActivity);
    startActivityForResult(intent, 16);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Confirm is re-enabled after any child returns, whatever the request.
    getBinding().confirmButton.setEnabled(true);

    // Result 8 from any child clears the typed ticket number.
    if (resultCode == 8) {
      getBinding().ticketField.setText("");
    }
    if (requestCode == SCAN_REQUEST) {
      // A successful scan searches with the SCAN_RESULT extra, and any other outcome shows the
      // reset error.
      if (resultCode == RESULT_OK) {
        onCodeRead(data.getStringExtra("SCAN_RESULT"));
      } else {
        onScanReset();
      }
    }
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(getBinding().root);
    getBinding().confirmButton.setOnClickListener(scanClickListener);
    getBinding().searchButton.setOnClickListener(searchClickListener);
    getBinding().secondaryButton.setOnClickListener(backClickListener);

    // Ticket number passed through the intent data starts a search right away
    Intent intent = this.getIntent();
    // An exception while reading the query parameter leaves this labeled block, so the field is
    // not filled and no search is clicked.
    deepLink:
    if (intent != null) {
      Uri data = intent.getData();
      if (data != null) {
        String number;
        try {
          Application application = this.getApplication();
          if (application instanceof App) {
            number = data.getQueryParameter("numeroTicket");
          } else {
            number = "";
          }
        } catch (Exception exception) {
          break deepLink;
        }
        // Filling the field and then clicking search runs the same path as a manual lookup.
        getBinding().ticketField.setText(number);
        getBinding().searchButton.performClick();
      }
    }

    View hiddenView = getBinding().hiddenView;
    hiddenView.setVisibility(View.GONE);
    EditText licensePlateField = getBinding().plateField;
    Intrinsics.checkNotNullExpressionValue(licensePlateField, "editPlaca");
    // A formatter with the LLL-DADD pattern is attached to the plate field; the instance itself is
    // not kept.
    new DocumentFormatter("LLL-DADD", licensePlateField);
  }

  @Override
  public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    Intrinsics.checkNotNullParameter(permissions, "permissions");
    Intrinsics.checkNotNullParameter(grantResults, "grantResults");
    // Only the first result is checked, and on grant the confirm click is replayed.
    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
      scanClickListener.onClick(getBinding().confirmButton);
    }
  }

  @Override
  public final void onDestroy() {
    // The scope is cancelled before super so that no search finishes against a destroyed screen.
    CoroutineScopeKt.cancel(scope, null);
    super.onDestroy();
  }

  @Override
  public final void onResume() {
    super.onResume();
    // The search button is re-enabled whenever the screen returns to the foreground.
    getBinding().searchButton.setEnabled(true);
  }

  @Override
  public final void onCodeRead(String code) {
    Intrinsics.checkNotNullParameter(code, "value");
    getBinding().ticketField.setText(code);
    // A scanned code is always searched as a barcode, with an empty plate.
    searchTicket(code, "");
  }

  @Override
  public final void onScanReset() {
    // Error code 0 is shown with confirm listed before search, the reverse of the order used by
    // showError.
    AppUtils.showError(0, this, getBinding().confirmButton, getBinding().searchButton);
  }
}
