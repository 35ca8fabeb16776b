/*
 * In-app browser screen. It loads the URL from the URL extra in a JavaScript-enabled WebView, or a
 * fixed default page when the extra is absent. The back key walks the page history before leaving,
 * and loading stops when the screen is destroyed.
 */
package br.com.lorvidor.lorvidor;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;

import unnamed.ActivityClickListener;
import unnamed.AppConfig;
import unnamed.LayoutIds;
import unnamed.ViewIds;
import unnamed.WebViewChromeClient;

public class Informacoes extends AppConfig
{
 
	public WebView webView;
	
  	@SuppressLint("SetJavaScriptEnabled")
	@Override
  public final void onCreate(Bundle savedInstanceState)
  {
		// Window features must be requested before any content is set, so this runs ahead of
		// super.onCreate and setContentView.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		
	  super.onCreate(savedInstanceState);

	  this.setContentView(LayoutIds.tela_informacoes);

		findViewById(ViewIds.btvoltar).setOnClickListener(backListener);
		
		webView = findViewById(ViewIds.webinfo);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVerticalScrollbarOverlay(true);

		webView.setWebChromeClient(new WebViewChromeClient(this));
	  
		Intent intent = getIntent();
		String uri = intent.getStringExtra("URL");
		
		// Without a URL extra, the fixed default page is shown.
		if (uri == null)
			webView.loadUrl("https://mall.example/");
		else
			webView.loadUrl(uri);
  }
  
	@Override
	public final void onDestroy()
	{
		super.onDestroy();
		
      // The null check covers a destroy that happens before onCreate set the view.
      if(webView != null)
          webView.stopLoading();
	}
  
	public final ActivityClickListener backListener = new ActivityClickListener(this, 4);
	
	@Override
	public final void onResume()
	{
		super.onResume();
	}
	
	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Back goes to the previous page while the WebView has history; only when none is left is
	    // the key handled normally, closing the screen.
	    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
	        webView.goBack();
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	}  
}
