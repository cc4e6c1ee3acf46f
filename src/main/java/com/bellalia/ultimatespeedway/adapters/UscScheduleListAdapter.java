/*
 * Backs a schedule list whose maps each hold a month, a date or an event string, and each kind
 * gets its own row layout and style. Month rows take their background from the static
 * Constants.type set on the home screen, which must be non-null whenever a month row is bound.
 * Every call inflates fresh views rather than reusing convertView.
 */
package com.bellalia.ultimatespeedway.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellalia.ultimatespeedway.R;
import com.bellalia.ultimatespeedway.utilities.Constants;

import java.util.ArrayList;
import java.util.HashMap;

public class UscScheduleListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<HashMap<String, String>> mScheduleDataMaps;

	public UscScheduleListAdapter(Context context,
			ArrayList<HashMap<String, String>> uscArrayList) {
		this.mContext = context;
		this.mScheduleDataMaps = uscArrayList;

	}

	@Override
	public int getCount() {
		return mScheduleDataMaps.size();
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

		ViewHolder holder = new ViewHolder();
		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// This default row is returned unchanged when the map holds none of the three keys; any
		// matching branch below replaces it.
		convertView = inflater
				.inflate(R.layout.usc_schedule_list_item, parent, false);

		// The keys are checked in the order month, date, event, and each match inflates over the
		// previous one. A map with several keys therefore ends up as the last matching kind: month
		// plus event, for example, yields an event row.
		if (mScheduleDataMaps.get(position).containsKey(
				Constants.KEY_USC_SCHEDULE_MONTH)) {

			convertView = inflater.inflate(R.layout.usc_schedule_list_month,
					parent, false);

			holder.detailTv = (TextView) convertView
					.findViewById(R.id.schdule_mnth);
			holder.parent_layout = (LinearLayout) convertView
					.findViewById(R.id.month_parent_layout);
			// These are case-insensitive checks against the exact mode strings. Any other value,
			// such as "clayperview", leaves the layout's own background.
			if (Constants.type.equalsIgnoreCase("usc"))
				holder.parent_layout.setBackgroundResource(R.drawable.schedule_btn_bg);
			if (Constants.type.equalsIgnoreCase("volvoline"))
				holder.parent_layout.setBackgroundResource(R.drawable.raceway_bg);
			if (Constants.type.equalsIgnoreCase("hitechoils"))
				holder.parent_layout.setBackgroundResource(R.drawable.speedway_bg);
			if (Constants.type.equalsIgnoreCase("murraybridge"))
				holder.parent_layout.setBackgroundResource(R.drawable.murraybridge_btn_bg_s);
			Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),
					"fonts/Franklin Gothic Heavy Regular.ttf");
			holder.detailTv.setTypeface(typeface);
			holder.detailTv.setTextSize(18);
			holder.detailTv.setText(mScheduleDataMaps.get(position).get(
					Constants.KEY_USC_SCHEDULE_MONTH));
		}

		// Date headers get blue 15sp text on a white background.
		if (mScheduleDataMaps.get(position).containsKey(
				Constants.KEY_USC_SCHEDULE_DATE)) {
			convertView = inflater.inflate(
					R.layout.usc_schedule_list_item_heading, parent, false);

			holder.detailTv = (TextView) convertView
					.findViewById(R.id.detail_heading);
			holder.parent_layout=(LinearLayout)convertView.findViewById(R.id.parent_layout);

			Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),
					"fonts/Franklin Gothic Heavy Regular.ttf");

			holder.detailTv.setText(mScheduleDataMaps.get(position).get(
					Constants.KEY_USC_SCHEDULE_DATE));
			holder.detailTv.setTextColor(mContext.getResources().getColor(
					R.color.blue));
			holder.detailTv.setBackgroundColor(Color.WHITE);
			holder.detailTv.setTypeface(typeface);
			holder.detailTv.setTextSize(15);
		}

		// Event lines get dark gray 15sp text in the regular asset font.
		if (mScheduleDataMaps.get(position).containsKey(
				Constants.KEY_USC_SCHEDULE_EVENT)) {
			convertView = inflater.inflate(R.layout.usc_schedule_list_item,
					parent, false);

			holder.detailTv = (TextView) convertView.findViewById(R.id.detail);
			holder.parent_layout=(LinearLayout)convertView.findViewById(R.id.parent_layout);

			Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),
					"fonts/framd.ttf");

			holder.detailTv.setText(mScheduleDataMaps.get(position).get(
					Constants.KEY_USC_SCHEDULE_EVENT));
			holder.detailTv.setTextColor(Color.DKGRAY);
			holder.detailTv.setTypeface(typeface);
			holder.detailTv.setTextSize(15);
		}

		return convertView;
	}

	class ViewHolder {
		TextView detailTv;
		LinearLayout parent_layout;
	}
}
