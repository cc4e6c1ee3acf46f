/*
 * A menu of three region buttons, each opening UscResultsActivity with the string extra "type" set
 * to qld, sa or nsw, plus a header button that returns to the home screen with the task cleared.
 * The activity itself is the click listener for all four buttons, and onClick tells them apart by
 * view id.
 */
package com.bellalia.ultimatespeedway.usc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;

import com.bellalia.ultimatespeedway.HomeActivity;
import com.bellalia.ultimatespeedway.R;

public class Usc_results_sub_cat_Activity extends Activity implements View.OnClickListener{
	private Context mContext;
	private Button mHeaderBtn;
	private Button usc_qld,usc_sa,usc_nsw;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.usc_result_sub_cat);
		InitializeView();
	}
	
	private void InitializeView(){
		mContext = this;
		Typeface mTypeFace = Typeface.createFromAsset(mContext.getAssets(),"fonts/Franklin Gothic Heavy Italic.ttf");
		mHeaderBtn = (Button) findViewById(R.id.headerBtn);
		
		usc_qld= (Button) findViewById(R.id.usc_qld);
		usc_nsw= (Button) findViewById(R.id.usc_nsw);
		usc_sa= (Button) findViewById(R.id.usc_sa);
		
		usc_qld.setTypeface(mTypeFace);
		usc_nsw.setTypeface(mTypeFace);
		usc_sa.setTypeface(mTypeFace);
		
		mHeaderBtn.setTypeface(mTypeFace);
		mHeaderBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.header_text_size));
		// All four buttons are routed to this activity's onClick.
		mHeaderBtn.setOnClickListener(this);
		usc_qld.setOnClickListener(this);
		usc_nsw.setOnClickListener(this);
		usc_sa.setOnClickListener(this);
		
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.left_in, R.anim.left_out);
	}
	

	@Override
	public void onClick(View view) {
		// The four ids are distinct, so at most one of these separate checks matches a click.
		if (view.getId() == R.id.headerBtn) {
			Intent intent = new Intent(mContext,HomeActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
		}
		if (view.getId() == R.id.usc_qld) {
			Intent intent = new Intent(mContext,UscResultsActivity.class);
			// ValvolineActivity opens its results with the same key and the value nsw.
			intent.putExtra("type", "qld");
			startActivity(intent);
			// Forward screens slide in from the right, while Back and Home use the left
			// animations.
			overridePendingTransition(R.anim.right_side_in, R.anim.right_side_out);
		}
		if (view.getId() == R.id.usc_sa) {
			Intent intent = new Intent(mContext,UscResultsActivity.class);
			intent.putExtra("type", "sa");
			startActivity(intent);
			overridePendingTransition(R.anim.right_side_in, R.anim.right_side_out);
		}
		if (view.getId() == R.id.usc_nsw) {
			Intent intent = new Intent(mContext,UscResultsActivity.class);
			intent.putExtra("type", "nsw");
			startActivity(intent);
			overridePendingTransition(R.anim.right_side_in, R.anim.right_side_out);
		}
		
	}
	
}
