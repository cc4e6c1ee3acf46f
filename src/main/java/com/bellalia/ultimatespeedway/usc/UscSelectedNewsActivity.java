/*
 * Shows one news story whose headline and body arrive as intent extras holding HTML.
 * InitializeView must run first because it looks up and styles the two TextViews that onCreate
 * then fills.
 */
package com.bellalia.ultimatespeedway.usc;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.bellalia.ultimatespeedway.R;
import com.bellalia.ultimatespeedway.utilities.Constants;

public class UscSelectedNewsActivity extends Activity{

	private TextView mNewsHeadlineTv , mNewsDetailTv;
	private String mHeadlineStr , mdescriptionStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usc_news_selected);
		Intent in = getIntent();
		mHeadlineStr = in.getStringExtra(Constants.KEY_USC_NEWS_HEADING);
		mdescriptionStr = in.getStringExtra(Constants.KEY_USC_NEWS_STORY);
		InitializeView();
		// Html.fromHtml parses the markup and toString drops its spans, so only plain text is
		// shown, without links or bold.
		mNewsHeadlineTv.setText(Html.fromHtml(mHeadlineStr).toString());
		mNewsDetailTv.setText(Html.fromHtml(mdescriptionStr).toString());
	}

	private void InitializeView() {

		Typeface headLineTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/Franklin Gothic Heavy Regular.ttf");
		Typeface typeface = Typeface.createFromAsset(getAssets(),
				"fonts/framd.ttf");

		mNewsHeadlineTv = (TextView)findViewById(R.id.news_headline);
		mNewsDetailTv = (TextView)findViewById(R.id.news_desciption);

		mNewsHeadlineTv.setTypeface(headLineTypeface);
		mNewsDetailTv.setTypeface(typeface);
		
		// setTextSize with a bare number uses scaled pixels (sp).
		mNewsHeadlineTv.setTextSize(19);
		mNewsDetailTv.setTextSize(18);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}

}
