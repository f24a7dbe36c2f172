package com.landavio.soft.free.smh.news;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.navdrawer.SimpleSideDrawer;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;

import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.MyItemRss;
import model.MyLinkCategories;

import modell.ArrayOfAdapter;
import modell.ArrayOfMenuLeft;
import modell.DataOfMenuLeft;
import modell.StatusInternet;

import read.rss.RssFeed;
import read.rss.RssItem;
import read.rss.RssReader;

/**
 * Main screen: a left drawer of categories, the article list of the chosen RSS feed, and one
 * bottom banner that is either AdMob or StartApp.
 */
@SuppressLint("NewApi")
public class MainActivity extends ActionBarActivity {
	int posToViewDetails = 0; // so thu tu trong listview khi nhan vao
	ArrayOfAdapter adapter = null; // Khai bao
	String urlRSS = MyLinkCategories.LINKS_RSS[0];
	String url = ""; // luu link cua bai viet de xem chi tiet khi nhan vao listview
	SimpleSideDrawer slide_me;
	ListView lv, lvleft;
	ArrayList<MyItemRss> itemList;
	TextView tv; // Hien thi title url khi load xong
	ProgressBar prg;
	LinearLayout bannerAdmob;
	WebView webView;
	Banner bannerStartapp;
	View v; // luu view cua MyItemMenuLeft
	StatusInternet checkMyInternet;

	ArrayOfMenuLeft adapterMenuLeft;
	ArrayList<DataOfMenuLeft> arrListViewMenuLeft = new ArrayList<DataOfMenuLeft>();
	DataOfMenuLeft myDataMenuLeft; // Doi tuong danh muc ben trai

	/**
	 * Counts every article tap for the life of the activity, including taps that fail the
	 * connection check, and is handed to ViewInfo.
	 */
	private int countNumberToShowAds = 0; // dem tong so click cua user

	// Admob
	AdView localAdView;

	// Set when the last feed read failed, so onPostExecute offers a retry.
	boolean sttLoadFeedFailed = false;

	/**
	 * Starting value pairs with the LINKS_RSS[0] feed loaded in onCreate; it is only shown once
	 * the first load finishes.
	 */
	private String myTitleChanging = "Politics - SMH News"; // title khi thay doi link nguon
	private String myTitle2 = "SMH News"; // title khi khoi dong ban dau
	String titleFromMyMenuLeft = "Politics";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Initialize the StartApp SDK
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.activity_main);

		// ActionBar
		getSupportActionBar().setIcon(R.drawable.menu);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#65A6E6")));

		// SlideMenu
		slide_me = new SimpleSideDrawer(this);
		slide_me.setLeftBehindContentView(R.layout.left_menu);

		// STRICT MODE of Android
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
			// On API levels above 9, thread checks are lifted for the UI thread.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();

			StrictMode.setThreadPolicy(policy);
		}

		lv = (ListView) findViewById(R.id.listViewBaiViet);
		lvleft = (ListView) findViewById(R.id.listViewLeft);

		tv = (TextView) findViewById(R.id.txtDate); // Title
		prg = (ProgressBar) findViewById(R.id.progressBar); // progress bar
		bannerAdmob = (LinearLayout) findViewById(R.id.bannerAdmob);
		bannerStartapp = (Banner) findViewById(R.id.bannerStartapp);
		urlRSS = MyLinkCategories.LINKS_RSS[0]; // Khoi tao menu bat dau
												// la Politics

		v = new View(this);

		// internet
		checkMyInternet = new StatusInternet(this);

		// Set data tung item cho MyItemMenuLeft
		for (int i = 0; i < DataOfMenuLeft.arrCategory.length; i++) {
			// One row per arrCategory entry, so a row position in lvleft is also an index into
			// arrCategory and LINKS_RSS.
			myDataMenuLeft = new DataOfMenuLeft();
			myDataMenuLeft.setTitle(DataOfMenuLeft.arrCategory[i]);
			arrListViewMenuLeft.add(myDataMenuLeft);
		}
		
		// Thiet lap adapter cho menu ben trai
		adapterMenuLeft = new ArrayOfMenuLeft(this, R.layout.my_item_menu_left,
				arrListViewMenuLeft);
		// gan adapter cho ListView
		lvleft.setAdapter(adapterMenuLeft);

		// Lang nghe su kien click cho menu ben trai
		lvleft.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int posCate, long id) {
				// v starts as a blank View so the first click can clear it without a null check;
				// afterwards it is the last highlighted row.
				v.setBackgroundResource(0); // xoa background full
				view.setBackgroundResource(R.color.pressed_color);
				v = view;

				// posCate indexes both arrays, so LINKS_RSS needs at least as many entries as
				// arrCategory, in the same order.
				urlRSS = MyLinkCategories.LINKS_RSS[posCate]; // Thay link
																// RSS
				titleFromMyMenuLeft = DataOfMenuLeft.arrCategory[posCate]; // Lay
																			// cai
																			// title
				myTitleChanging = titleFromMyMenuLeft + " - " + myTitle2; // Title
																			// khi
																			// click
																			// vao
																			// menu
																			// ben
																			// trai
				if (checkMyInternet.isConnectingToInternet()) {
					new MyCustomTask().execute((Void) null); // chay ham
																// Asynctask
				} else {
					showMyError();
				}
			}
		});

		// Kiem tra ket noi Internet
		if (checkMyInternet.isConnectingToInternet()) {
			// Any exception from the banner setup or task start is ignored, leaving the list empty
			// with no dialog.
			try {
				loadMyBannerAdmob(); // Banner Admobs
				new MyCustomTask().execute((Void) null); // chay ham Asynctask
			} catch (Exception e) {
			}
		} else {
			showMyError();
		}
	} // Ket thuc onCreate

	// Load banner Admobs
	@SuppressLint("NewApi")
	public void loadMyBannerAdmob() {
		// An Banner Startapp
		bannerStartapp.hideBanner();

		// Load Banner Admobs
		if (localAdView != null) {
			localAdView.destroy(); // huy banner cu
		}
		bannerAdmob.removeAllViews();
		// Stays hidden until onAdLoaded; on failure the StartApp banner is shown instead, so only
		// one banner is visible at a time.
		bannerAdmob.setVisibility(View.GONE);
		localAdView = new AdView(this); // tao view quang cao
		localAdView.setAdSize(AdSize.SMART_BANNER); // set kich thuoc
													// quang cao
		localAdView.setAdUnitId(getString(R.string.my_admob_banner)); // Them
																		// id
																		// quang
																		// cao
		bannerAdmob.addView(localAdView); // add view vao
		localAdView.loadAd(new AdRequest.Builder().build());
		localAdView.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);

				// ADMOB LOI THI AN BANNER ADMOBS DI VA HIEN STARTAPP
				// BANNER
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

	} // Ket thuc ham load banner Admob

	// Confirm Exit
	private void confirmExit() {
		new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert).setTitle("Close")
				.setMessage("Are you sure close this app?")
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				}).setNegativeButton("No", null).show();
	}

	// Load lai banner khi thay doi cau hinh man hinh
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// A SMART_BANNER is sized for the current screen width, so a new one is built after
		// rotation or other size changes.
		loadMyBannerAdmob();
	}

	// ham get data ve set cho list view
	@SuppressLint("DefaultLocale")
	public void setMySourceListView() {
		// Runs on the worker thread. A fresh list is built each time; if the feed read fails, the
		// items gathered so far are kept, the adapter is still built and the failure is flagged.
		itemList = new ArrayList<MyItemRss>();
		sttLoadFeedFailed = false;
		try {
			URL rssUrl = new URL(urlRSS);

			RssFeed feed = RssReader.read(rssUrl); // doc may link rss

			ArrayList<RssItem> rssItems = feed.getRssItems();

			for (RssItem rssItem : rssItems) { // lap may lan
				MyItemRss itemRssMy = new MyItemRss(); // tao 1 doi tuong rss
														// bao gom cac thuoc
														// tinh
														// de gan cac gia tri
														// cho doi tuong
				try {
					// Per-field fallbacks: the literal title "Null", an empty date, an empty
					// link, and the "notimage" thumbnail marker.
					itemRssMy.setTitle((rssItem.getTitle()).trim());
				} catch (Exception e) {
					itemRssMy.setTitle("Null");
				}
				try {
					itemRssMy.setDate((rssItem.getPubDate()).toString().trim());
				} catch (Exception e) {
					itemRssMy.setDate("");
				}
				try {
					// Link chinh la Mobile
					itemRssMy.setLink(((rssItem.getLink()).trim()).replace(
							"://www.", "://m."));
				} catch (Exception e) {
					itemRssMy.setLink("");
				}
				try {
					// Dong ma ham getMatch de get anh
					String img = getMatch(rssItem.getDescription(), 2).trim();
					// kiem tra xem anh co hay ko
					if (img.equals("")) {
						itemRssMy.setThumbnail("notimage");
					} else {
						itemRssMy.setThumbnail(img);
					}
				} catch (Exception e) {
					itemRssMy.setThumbnail("notimage");
				}
				// add gia tri cua doi tuong vao mang doi tuong rss
				itemList.add(itemRssMy);
			}

		} catch (Exception e) {
			sttLoadFeedFailed = true;
		}
		// day vao list view
		adapter = new ArrayOfAdapter(this, R.layout.item_listview, itemList);
	} // Ket thuc ham load

	// Ham get anh tu the img trong description
	public String getMatch(String text, int rank) {
		String tempString = null;

		// Group 1 is the optional opening quote and \1 ends the value at the same quote; group 2
		// is the src value. For <img src="a.jpg">, group 2 is "a.jpg". With no quote, \1 is empty,
		// so the lazy group 2 is "" and becomes "notimage".
		String regex = "<\\s*img\\s*[^>]+src\\s*=\\s*(['\"]?)(.*?)\\1";

		// DOTALL lets a tag span lines; CASE_INSENSITIVE also matches IMG and SRC.
		Pattern pattern = Pattern.compile(regex, Pattern.DOTALL
				| Pattern.CASE_INSENSITIVE);

		if (text != null) { // kiem tra xem text co hay ko
			Matcher matches = pattern.matcher(text);
			// Only the first img tag in the description is used.
			if (matches.find()) { // ham find se cho ra ket qua,= ko thi
									// tempString se la null
				tempString = matches.group(rank); // day cai cai chuoi do vao
													// bien tempSring
			}
		}

		return tempString;
	} // Ket tuc ham get ve anh

	// set adapter cho list View Baiviet
	public void setMySourceListView2() {
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// lay link de truyen sang class ViewInfo.java de lay noi dung
				// nhu an tang,...
				url = itemList.get(position).getLink();
				posToViewDetails = position;

				// Incremented before the connection check, so failed taps count too.
				countNumberToShowAds++; // tang so position cua Interstitial

				if (!checkMyInternet.isConnectingToInternet()) {
					showMyError2(); // Xay ra loi ket noi Internet
				} else {
					Intent i = new Intent(MainActivity.this, ViewInfo.class); // tro den trang Xem noi dung
					i.putExtra("urlSend", url); // truyen bien
					i.putExtra("countNumberToShowAds", countNumberToShowAds);
					startActivity(i); // bat dau chuyen trang
				}
			}
		});
	} // Ket thuc ham

	// Show thong bao khi load ban tin
	public void showMyError() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		alertDialog.setTitle("No connection");

		alertDialog
				.setMessage("Can not connect to internet, please check the connection.");

		alertDialog.setPositiveButton("Try again",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Retrying reopens this dialog until a connection is found or Exit is
						// chosen.
						if (checkMyInternet.isConnectingToInternet()) {
							new MyCustomTask().execute((Void) null);
						} else {
							showMyError();
						}
					}
				});

		alertDialog.setNegativeButton("Exit",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});

		alertDialog.show();

	} // Ket thuc ham show thong bao

	// Show thong bao khi vao doc chi tiet
	public void showMyError2() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

		alertDialog.setTitle("No connection");

		alertDialog
				.setMessage("Can not connect to internet, please check the connection.");

		alertDialog.setPositiveButton("Try again",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (checkMyInternet.isConnectingToInternet()) {
							Intent i = new Intent(MainActivity.this,
									ViewInfo.class); // tro den trang Xem noi
														// dung
							i.putExtra("urlSend", url); // truyen bien
							i.putExtra("countNumberToShowAds", countNumberToShowAds);
							startActivity(i); // bat dau chuyen trang
						} else {
							showMyError2();
						}
					}
				});

		alertDialog.setNegativeButton("Exit",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});

		alertDialog.show();

	} // Ket thuc ham show thong bao

	// Load du lieu theo cu kho tra lai truoc
	private class MyCustomTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() { // truoc khi load
			// Closes the drawer so the list and the progress bar can be seen during loading.
			slide_me.closeLeftSide(); // dong menu drawer
			// get ActionBar dat text "Loading..."
			getSupportActionBar().setTitle(
					titleFromMyMenuLeft + " - " + "Loading...");
			// Taps are blocked while itemList and adapter are being rebuilt in the background,
			// because the click handler indexes itemList.
			lv.setEnabled(false);
			prg.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Only builds data; views are touched in onPostExecute, back on the UI thread.
			setMySourceListView(); // load du lieu
			return null;
		}

		@Override
		protected void onPostExecute(Void result) { // load xong set array
													// adapter
			lv.setEnabled(true);
			setMySourceListView2();
			getSupportActionBar().setTitle(myTitleChanging);
			prg.setVisibility(View.GONE);
			if (sttLoadFeedFailed) {
				showMyError(); // cho phep thu lai
			}
			super.onPostExecute(result);
		}
	}

	// Press Home button
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		switch (id) {
		case android.R.id.home:
			slide_me.toggleLeftDrawer();
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	// Press Back button
	@Override
	public void onBackPressed() {
		// Back always asks for confirmation instead of closing right away.
		confirmExit();
	}
}
