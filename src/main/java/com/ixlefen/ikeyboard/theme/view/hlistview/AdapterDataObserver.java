/*
 * Logs each adapter change or invalidation under the tag "AbsListView", then hands the call to the
 * superclass for its list view.
 */
package com.ixlefen.ikeyboard.theme.view.hlistview;

import android.util.Log;

public class AdapterDataObserver extends AdapterDataSetObserver {
	final AbsHListView listView;

	public AdapterDataObserver(AbsHListView absListView) {
		super(absListView);
		this.listView = absListView;
	}

	public void onChanged() {
		Log.i("AbsListView", "onChanged");

		super.onChanged();
	}

	public void onInvalidated() {
		Log.i("AbsListView", "onInvalidated");
		super.onInvalidated();
	}
}
