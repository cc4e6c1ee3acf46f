/*
 * Backs a results list in which each map is either a date header or a detail line, told apart by
 * which key it holds. Header rows get blue text on white. Detail rows get black text and, when
 * tapped, open UscResultSelectedActivity without passing any extras. A new row is inflated on
 * every call, and the context must be an Activity for the click's transition call.
 */
package com.bellalia.ultimatespeedway.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellalia.ultimatespeedway.R;
import com.bellalia.ultimatespeedway.usc.UscResultSelectedActivity;
import com.bellalia.ultimatespeedway.utilities.Constants;

import java.util.ArrayList;
import java.util.HashMap;

public class UscResultListAdapter extends BaseAdapter {

	private Context mContext;
	private ArrayList<HashMap<String, String>> mResultDataMaps;

	public UscResultListAdapter(Context context,
			ArrayList<HashMap<String, String>> resultDataMaps) {
		this.mContext = context;
		this.mResultDataMaps = resultDataMaps;

	}

	@Override
	public int getCount() {
		return mResultDataMaps.size();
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
	public View getView(int position, View view, ViewGroup viewGroup) {

		Typeface typeface = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/framdit.ttf");

		final ViewHolder holder = new ViewHolder();

		LayoutInflater inflater = (LayoutInflater) mContext
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);

		view = inflater.inflate(R.layout.usc_result_list_item, viewGroup, false);

		holder.resultTv = (TextView) view.findViewById(R.id.result);
		holder.resultTv.setTypeface(typeface);
		// Passes the custom face back in with BOLD, which gives a bold version of the asset font.
		holder.resultTv.setTypeface(holder.resultTv.getTypeface(), Typeface.BOLD);

		// The two checks are independent. If a map holds both keys, the detail text, color and
		// size win, while the white background from the date branch stays.
		if (mResultDataMaps.get(position).containsKey(
				Constants.KEY_USC_RESULT_DATE)) {
			holder.resultTv.setText(mResultDataMaps.get(position).get(
					Constants.KEY_USC_RESULT_DATE));
			holder.resultTv.setTextColor(mContext.getResources().getColor(
					R.color.blue));
			holder.resultTv.setTextSize(16);
			holder.resultTv.setBackgroundColor(Color.WHITE);
		}

		if (mResultDataMaps.get(position).containsKey(
				Constants.KEY_USC_RESULT_DETAIL)) {
			holder.resultTv.setText(mResultDataMaps.get(position).get(
					Constants.KEY_USC_RESULT_DETAIL));
			holder.resultTv.setTextColor(Color.BLACK);
			holder.resultTv.setTextSize(14);
			// Only detail rows are clickable. A map with neither key shows the layout's default
			// text and does nothing on tap.
			holder.resultTv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							UscResultSelectedActivity.class);
					mContext.startActivity(intent);
					((Activity) mContext).overridePendingTransition(
							R.anim.right_side_in, R.anim.right_side_out);
				}
			});
		}

		return view;
	}

	class ViewHolder {
		TextView resultTv;
	}
}
