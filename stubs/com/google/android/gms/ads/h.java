// Stand-in for the ads library's interstitial ad: no ad service and no network here.
// A load makes an ad ready; show() uses it up until the next load.
package com.google.android.gms.ads;

import android.content.Context;

public class h {
	public final Ad ad = new Ad();

	public h(Context context) {
	}

	// The ad unit names no real ad here.
	public void a(String adUnitId) {
	}

	public void a(d_2 request) {
		ad.loaded = true;
	}

	public void show() {
		ad.loaded = false;
	}

	public static class Ad {
		boolean loaded;

		public boolean isLoaded() {
			return loaded;
		}
	}
}
