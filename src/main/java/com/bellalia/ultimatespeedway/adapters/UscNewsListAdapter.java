/*
 * Lists news entries, each a map of heading, author and story strings, and opens a detail screen
 * when a row is tapped. Every call inflates a new row instead of reusing convertView, so the
 * ViewHolder is only a local grouping of the two text views. The context must be an Activity,
 * because the click handler casts it to call overridePendingTransition.
 */
package com.bellalia.ultimatespeedway.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellalia.ultimatespeedway.R;
import com.bellalia.ultimatespeedway.usc.UscSelectedNewsActivity;
import com.bellalia.ultimatespeedway.utilities.Constants;

import java.util.ArrayList;
import java.util.HashMap;

public class UscNewsListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<HashMap<String, String>> mNewsDataMaps;

	public UscNewsListAdapter(Context context,
			ArrayList<HashMap<String, String>> resultDataMaps) {
		this.mContext = context;
		this.mNewsDataMaps = resultDataMaps;

	}

	@Override
	public int getCount() {
		return mNewsDataMaps.size();
	}

	/**
	 * No item objects or stable ids are exposed; rows are bound by position alone.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder = new ViewHolder();
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		Typeface headLineTypeface = Typeface.createFromAsset(
				mContext.getAssets(), "fonts/Franklin Gothic Heavy Regular.ttf");
		Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/framd.ttf");

		convertView = inflater.inflate(R.layout.usc_news_list_item, parent,
				false);

		holder.headlineTv = (TextView) convertView
				.findViewById(R.id.headline);
		holder.detailedNewsTv = (TextView) convertView
				.findViewById(R.id.detailed_news);

		holder.headlineTv.setTypeface(headLineTypeface);
		holder.detailedNewsTv.setTypeface(typeface);

		// The one-argument setTextSize uses scaled pixels, so 18 grows with the user's font-size
		// setting.
		holder.headlineTv.setTextSize(18);
		holder.detailedNewsTv.setTextSize(18);

		// Html.fromHtml(...).toString() drops markup and decodes entities, so heading "A &amp; B"
		// with author "Staff" shows as "A & B : Staff".
		holder.headlineTv.setText(Html.fromHtml(
				mNewsDataMaps.get(position).get(Constants.KEY_USC_NEWS_HEADING))
				.toString()
				+ " : "
				+ Html.fromHtml(
						mNewsDataMaps.get(position).get(
								Constants.KEY_USC_NEWS_AUTHOR)).toString());

		holder.detailedNewsTv.setText(Html.fromHtml(
				mNewsDataMaps.get(position).get(Constants.KEY_USC_NEWS_STORY))
				.toString());

		// The listener captures the final position parameter, so each row opens its own entry.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(mContext, UscSelectedNewsActivity.class);
				// The extras carry the raw map strings with their markup included. Under the
				// heading key, the detail screen receives the heading and author joined with " :
				// ".
				intent.putExtra(Constants.KEY_USC_NEWS_HEADING, mNewsDataMaps.get(position).get(Constants.KEY_USC_NEWS_HEADING)+" : "+mNewsDataMaps.get(position).get(Constants.KEY_USC_NEWS_AUTHOR));
				intent.putExtra(Constants.KEY_USC_NEWS_STORY, mNewsDataMaps.get(position).get(Constants.KEY_USC_NEWS_STORY));
				mContext.startActivity(intent);
				((Activity) mContext).overridePendingTransition(R.anim.right_side_in,
						R.anim.right_side_out);
			}
		});
		return convertView;
	}

	class ViewHolder {
		TextView headlineTv;
		TextView detailedNewsTv;
	}
}
