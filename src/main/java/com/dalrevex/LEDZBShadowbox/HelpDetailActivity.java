/*
 * Shows one help page: the title and the URL come from the "Title" and "Url" intent extras, the
 * WebView loads the URL, and HelpDetailCloseListener handles the back button.
 */
package com.dalrevex.LEDZBShadowbox;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import smb.android.controls.SMBActivityBase;

public class HelpDetailActivity extends SMBActivityBase {
	TextView titleView;
	WebView webView;
	ImageButton backButton;
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_helpdetail);

		titleView = (TextView) findViewById(R.id.tvTitle);
		webView = (WebView) findViewById(R.id.webView1);
		backButton = (ImageButton) findViewById(R.id.btnBack);

		backButton.setOnClickListener(new HelpDetailCloseListener(this));
		String title = getIntent().getStringExtra("Title");
		String url = getIntent().getStringExtra("Url");
		titleView.setText(title);
		webView.loadUrl(url);
	}
}
