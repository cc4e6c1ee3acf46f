/*
 * Backs a standings list in which each map is a series heading or a line of standings text, told
 * apart by key. Headings show blue 18sp text on white, and text lines show black 18sp text. Each
 * call inflates a new row, and no item objects or ids are exposed.
 */
package com.bellalia.ultimatespeedway.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellalia.ultimatespeedway.R;
import com.bellalia.ultimatespeedway.utilities.Constants;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 
 * adapter for usc standings
 *
 */
public class UscStandingsListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<HashMap<String, String>> result;

	/**
	 * ctor
	 * @param context
	 * @param result
	 */
	public UscStandingsListAdapter(Context context,
			ArrayList<HashMap<String, String>> result) {
		this.mContext = context;
		this.result = result;

	}

	@Override
	public int getCount() {
		return result.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final ViewHolder holder = new ViewHolder();

		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		convertView = inflater.inflate(R.layout.usc_standings_list_item,
				parent, false);

		holder.seriesTv = (TextView) convertView
				.findViewById(R.id.standing_series);
		// Makes the layout's face bold, but both branches below call setTypeface with an asset
		// font, which replaces this style.
		holder.seriesTv.setTypeface(holder.seriesTv.getTypeface(), Typeface.BOLD);

		if (result.get(position).containsKey(Constants.KEY_USC_STANDINGS_HEADING)) {
			Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),
					"fonts/Franklin Gothic Heavy Regular.ttf");
			holder.seriesTv.setText(result.get(position).get(
					Constants.KEY_USC_STANDINGS_HEADING));
			holder.seriesTv.setTextColor(mContext.getResources().getColor(R.color.blue));
			holder.seriesTv.setTextSize(18);
			holder.seriesTv.setTypeface(typeface);
			holder.seriesTv.setBackgroundColor(Color.WHITE);

		}
		// This is not an else, so a map with both keys ends with the text styling while keeping
		// the white background from the heading branch.
		if (result.get(position).containsKey(Constants.KEY_USC_STANDINGS_TEXT)) {
			Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),
					"fonts/framd.ttf");
			holder.seriesTv.setTypeface(typeface);
			holder.seriesTv.setText(result.get(position).get(Constants.KEY_USC_STANDINGS_TEXT));
			holder.seriesTv.setTextColor(Color.BLACK);
			holder.seriesTv.setTextSize(18);
		}

		return convertView;
	}

	class ViewHolder {
		TextView seriesTv;
	}
}
