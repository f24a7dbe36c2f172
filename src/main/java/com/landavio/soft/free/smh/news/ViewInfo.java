/*
 * Shows one web page, whose address arrives in the launching intent's "urlSend" extra, inside a
 * WebView with two progress bars, a banner slot and an optional full-screen ad. onCreate reads the
 * extras and loads the banner, then sttMyInternet either opens a retry dialog or runs LoadWebView.
 * LoadWebView's onPostExecute configures the WebView and calls webviewListener, which attaches
 * progress handling and loads the page. Full-screen ads are requested and shown only when the
 * extra countNumberToShowAds equals 5. sttLoadAdFull records that interstitialAdmob exists, and
 * sttShowMyAdsFull blocks a second display.
 */
package com.landavio.soft.free.smh.news;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

import modell.StatusInternet;

public class ViewInfo extends ActionBarActivity {
	private ProgressBar progressBar1, progressBar2;
	LinearLayout bannerAdmob;
	Banner bannerStartapp;
	AdView localAdView;
	WebView webView;
	StatusInternet checkMyInternet;
	private String URL;
	/**
	 * Set by each back press that does not exit and cleared 500 ms later; while it is true, the
	 * next back press finishes the activity.
	 */
	private boolean doubleBackToExit = false;
	/**
	 * myLink holds the address handed to LoadWebView. getMyUrl stays empty until a page finishes
	 * loading, and the retry dialog uses it to choose between a fresh load and a reload.
	 */
	String myLink = "", getMyUrl = "";
	private InterstitialAd interstitialAdmob;
	/**
	 * True once loadMyAdFull has created interstitialAdmob; the code checks this before calling
	 * methods on interstitialAdmob.
	 */
	boolean sttLoadAdFull = false;
	private int countNumberToShowAds = 0;
	private StartAppAd startAppAd = new StartAppAd(this);
	/**
	 * Becomes true after a full-screen ad is shown, and back presses only try to show one while it
	 * is false.
	 */
	boolean sttShowMyAdsFull = false;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.view_info);
		checkMyInternet = new StatusInternet(this);
		progressBar1 = (ProgressBar) findViewById(R.id.progressBar);
		progressBar1.setMax(100);
		progressBar2 = (ProgressBar) findViewById(R.id.id_loading);
		bannerAdmob = (LinearLayout) findViewById(R.id.bannerAdmob);
		bannerStartapp = (Banner) findViewById(R.id.bannerStartapp);
		webView = (WebView) findViewById(R.id.id_webview);
		webView.setWebViewClient(new MyWebViewClient());
		// On releases newer than Gingerbread, the thread policy is replaced by one that permits
		// all operations on the main thread.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// The launching intent must supply extras. A missing countNumberToShowAds reads as 0,
		// which leaves full-screen ads off.
		Bundle extras = getIntent().getExtras();
		URL = extras.getString("urlSend");
		countNumberToShowAds = extras.getInt("countNumberToShowAds");
		setURL(URL);

		loadBannerAdmob();
		sttMyInternet();
	}

	@SuppressLint("NewApi")
	public void loadBannerAdmob() {
		bannerStartapp.hideBanner();
		if (localAdView != null) {
			localAdView.destroy();
		}
		bannerAdmob.removeAllViews();
		bannerAdmob.setVisibility(View.GONE);

		localAdView = new AdView(this);
		localAdView.setAdSize(AdSize.SMART_BANNER);
		localAdView.setAdUnitId(getString(R.string.my_admob_banner));
		bannerAdmob.addView(localAdView);
		AdRequest adRequest = new AdRequest.Builder().build();
		localAdView.loadAd(adRequest);
		localAdView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				bannerAdmob.setVisibility(View.GONE);
				bannerStartapp.showBanner();
			}

			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				bannerStartapp.hideBanner();
				bannerAdmob.setVisibility(View.VISIBLE);

			}

		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		loadBannerAdmob();
		if (countNumberToShowAds == 5)
			if (!sttLoadAdFull) {
				loadMyAdFull();
			} else {
				if (!interstitialAdmob.isLoaded() && !startAppAd.isReady()) {
					loadMyAdFull();
				} else {
					if (!interstitialAdmob.isLoaded()) {
						loadMyAdFull();
					}
					if (!startAppAd.isReady()) {
						startAppAd.loadAd();
					}
				}
			}
	}

	/**
	 * Creates and requests a new interstitial. Whether it loads or fails, the listener also
	 * requests the fallback full-screen ad if that is not ready, so displayAdsFull has a second
	 * source.
	 */
	public void loadMyAdFull() {
		sttLoadAdFull = true;
		interstitialAdmob = new InterstitialAd(this);
		interstitialAdmob.setAdUnitId(getString(R.string.my_admob_full));
		AdRequest adRequestFull = new AdRequest.Builder().build();

		interstitialAdmob.loadAd(adRequestFull);
		interstitialAdmob.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				if (!startAppAd.isReady()) {
					startAppAd.loadAd();
				}
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdLoaded() {
				if (!startAppAd.isReady()) {
					startAppAd.loadAd();
				}
				super.onAdLoaded();
			}
		});
	}

	/**
	 * Shows the interstitial if it is loaded, otherwise the fallback ad through
	 * startAppAd.onBackPressed() if that is ready, and records in sttShowMyAdsFull whether either
	 * was shown. Does nothing until loadMyAdFull has run.
	 */
	public void displayAdsFull() {
		if (sttLoadAdFull) {
			if (interstitialAdmob.isLoaded()) {
				interstitialAdmob.show();
				sttShowMyAdsFull = true;
			} else {
				if (startAppAd.isReady()) {
					startAppAd.onBackPressed();
					sttShowMyAdsFull = true;
				} else {
					sttShowMyAdsFull = false;
				}
			}
		}
	}

	/**
	 * Loads the page only when StatusInternet reports a connection. Otherwise the retry dialog
	 * opens, and its Try again button calls back here while no page has finished.
	 */
	public void sttMyInternet() {
		if (checkMyInternet.isConnectingToInternet()) {
			webView.setVisibility(View.VISIBLE);
			LoadWebView loadWebView = new LoadWebView();
			String[] urls = { getURL() };
			loadWebView.execute(urls);
		} else {
			showError();
		}
	}

	public void webviewListener() {
		webView.setWebChromeClient(new WebChromeClient() {
			// progressBar1 follows the percentage and hides at 100, and progressBar2 shows below
			// 90. Example: with count 5, the first event at 70 or above calls loadMyAdFull, and
			// the sttLoadAdFull check keeps later events from creating another interstitial.
			public void onProgressChanged(WebView view, int progressNew) {
				progressBar1.setVisibility(View.VISIBLE);
				setValueProgress(progressNew);
				if (progressNew >= 70 && countNumberToShowAds == 5) {
					if (!sttLoadAdFull)
						loadMyAdFull();
				}
				if (progressNew < 90) {
					progressBar2.setVisibility(View.VISIBLE);
				} else {
					progressBar2.setVisibility(View.INVISIBLE);
				}
				if (progressNew == 100) {
					progressBar1.setVisibility(View.INVISIBLE);
					if (countNumberToShowAds == 5 && !sttLoadAdFull)
						loadMyAdFull();
				}
				super.onProgressChanged(view, progressNew);
			}
		});
		webView.loadUrl(getURL());
	}

	public void setValueProgress(int progress) {
		this.progressBar1.setProgress(progress);
	}

	public void setURL(String url) {
		this.URL = url;
	}

	@SuppressLint("NewApi")
	public class LoadWebView extends AsyncTask<String, Void, Void> {

		@SuppressLint("SetJavaScriptEnabled")
		@Override
		protected Void doInBackground(String[] urls) {
			myLink = urls[0];
			return null;
		}

		@SuppressLint("SetJavaScriptEnabled")
		@Override
		protected void onPostExecute(Void result) {
			webView.getSettings().setJavaScriptEnabled(true);
			webView.loadUrl(myLink);
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setBuiltInZoomControls(true);
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setSupportMultipleWindows(true);
			webView.getSettings().setSupportZoom(true);
			webView.getSettings().supportMultipleWindows();
			webView.getSettings().supportZoom();
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
			webView.setInitialScale(1);
			// webviewListener loads getURL again after attaching the progress client, so progress
			// events are reported for that load.
			webviewListener();
			super.onPostExecute(result);
		}
	}

	private class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (checkMyInternet.isConnectingToInternet()) {
				view.loadUrl(url);
				progressLoading();
			} else {
				showError();
				Toast.makeText(ViewInfo.this, "No connection...",
						Toast.LENGTH_LONG).show();
			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Storing the finished URL makes the retry dialog reload the current page instead of
			// restarting from urlSend.
			getMyUrl = url;
			super.onPageFinished(view, url);
		}
	}

	public String getURL() {
		return this.URL;
	}

	private void progressLoading() {
		progressBar2.setVisibility(View.VISIBLE);

	}

	private void showError() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("No connection");
		alertDialog
				.setMessage("Can not connect to internet, please check the connection.");

		alertDialog.setPositiveButton("Try again",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (checkMyInternet.isConnectingToInternet()) {
							// An empty getMyUrl means no page has finished yet, so the whole load
							// path runs again. Otherwise the current page reloads, and without a
							// connection the dialog reopens.
							if (getMyUrl.equals("")) {
								sttMyInternet();
							} else {
								webView.reload();
							}
						} else {
							showError();
						}
					}
				});

		alertDialog.setNegativeButton("Exit",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
		alertDialog.show();
	}

	@Override
	public void onBackPressed() {
		if (doubleBackToExit) {
			if (!sttShowMyAdsFull && countNumberToShowAds == 5)
				displayAdsFull();
			finish();
		} else {
			if (webView.canGoBack()) {
				if (checkMyInternet.isConnectingToInternet()) {
					Toast.makeText(ViewInfo.this,
							"Double back to return home page",
							Toast.LENGTH_SHORT).show();
					webView.goBack();
					if (!sttShowMyAdsFull && countNumberToShowAds == 5)
						displayAdsFull();
				} else {
					showError();
					Toast.makeText(ViewInfo.this, "No connection...",
							Toast.LENGTH_LONG).show();
				}
			} else {
				if (!sttShowMyAdsFull && countNumberToShowAds == 5)
					displayAdsFull();
				finish();
			}
			this.doubleBackToExit = true;
			// A second back press within 500 ms closes the screen
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					doubleBackToExit = false;
				}
			}, 500);
		}
	}

	@Override
	protected void onPause() {
		// The WebView is paused and resumed together with the activity so that its page activity
		// follows the screen's lifecycle.
		webView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		webView.onResume();
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Writes the WebView's back/forward state into the outgoing bundle before the activity's
		// own state.
		webView.saveState(outState);
		super.onSaveInstanceState(outState);
	}
}
