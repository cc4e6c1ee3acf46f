/*
 * Shows a list of plain strings as styled rows. The pressed and focused look is shared by all
 * rows, while the normal look depends on the mode string given at construction. Rows are recycled
 * through a ViewHolder stored as the view tag, so inflation, font and text size happen once per
 * row view, while text and background are reset on every bind.
 */
package com.bellalia.ultimatespeedway.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bellalia.ultimatespeedway.R;
import com.bellalia.ultimatespeedway.utilities.Constants;

import java.util.ArrayList;

public class UscListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<String> uscArrayList;
	/**
	 * Compared case-insensitively against the Constants mode values. It must be non-null, since
	 * getView calls equalsIgnoreCase on it.
	 */
	private String mEnterModeForAdapterStr;

	public UscListAdapter(Context context, ArrayList<String> uscArrayList,
			String enterMode) {
		this.context = context;
		this.uscArrayList = uscArrayList;
		this.mEnterModeForAdapterStr = enterMode;

	}

	@Override
	public int getCount() {
		return uscArrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return uscArrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// Loaded from assets on every call, but only applied when a new row is inflated.
		Typeface typeface = Typeface.createFromAsset(context.getAssets(),
				"fonts/Franklin Gothic Heavy Italic.ttf");

		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.usc_list_item, null);

			holder.textView = (TextView) convertView
					.findViewById(R.id.usc_list_tv);
			holder.textView.setTypeface(typeface);
			// getDimension already returns pixels, so the size is set in px to avoid scaling it a
			// second time.
			holder.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.header_text_size));
			convertView.setTag(holder);
		} else {
			// For a recycled row, the holder saved with setTag gives back its TextView without
			// another lookup.
			holder = (ViewHolder) convertView.getTag();
		}
		holder.textView.setText(uscArrayList.get(position));

		// A fresh drawable is built for each bind. States are matched in the order they are added,
		// so pressed and focused must come before the empty state set, which matches any state and
		// acts as the fallback.
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_pressed }, context
				.getResources().getDrawable(R.drawable.selected_state));
		states.addState(new int[] { android.R.attr.state_focused }, context
				.getResources().getDrawable(R.drawable.selected_state));

		// If the mode matches none of these values, no fallback is added, and a row in its normal
		// state gets no background from this drawable.
		if (mEnterModeForAdapterStr.equalsIgnoreCase(Constants.USC)) {
			states.addState(
					new int[] {},
					context.getResources().getDrawable(
							R.drawable.usc_item_normal_state));
		} else if (mEnterModeForAdapterStr
				.equalsIgnoreCase(Constants.HI_TECH_OIL)) {
			states.addState(
					new int[] {},
					context.getResources().getDrawable(
							R.drawable.hto_item_normal_state));
		} else if (mEnterModeForAdapterStr
				.equalsIgnoreCase(Constants.VALVOLINE)) {
			states.addState(
					new int[] {},
					context.getResources().getDrawable(
							R.drawable.vol_item_normal_state));
		} else if (mEnterModeForAdapterStr
				.equalsIgnoreCase(Constants.CLAY_PER_VIEW)) {
			states.addState(
					new int[] {},
					context.getResources().getDrawable(
							R.drawable.cpv_item_normal_state));
		} else if (mEnterModeForAdapterStr
				.equalsIgnoreCase(Constants.MURRAYBRIDGE)) {
			states.addState(new int[] {}, context.getResources().getDrawable(
					R.drawable.murray_bridge_bg));
		}

		holder.textView.setBackgroundDrawable(states);

		return convertView;
	}

	class ViewHolder {
		TextView textView;
	}
}
