package com.bellalia.ultimatespeedway.utilities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

/**
 * Toasts and the Facebook page intent shared by the menu screens.
 */
public class Utils {

	public void showShortToastMessage(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Opens the page in the Facebook app when it is installed and enabled, else the URL itself.
	 */
	public static Intent newFacebookIntent(PackageManager pm, String url) {
		Uri uri = Uri.parse(url);
		try {
			ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
			if (applicationInfo.enabled) {
				uri = Uri.parse("fb://facewebmodal/f?href=" + url);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// no Facebook app: the URL opens in a browser
		}
		return new Intent(Intent.ACTION_VIEW, uri);
	}
}
