package com.ixlefen.ikeyboard.theme.view.hlistview;

import android.database.DataSetObserver;

/**
 * Marks the list's data changed and lays it out again.
 */
public class AdapterDataSetObserver extends DataSetObserver {
	private final AbsHListView listView;

	public AdapterDataSetObserver(AbsHListView listView) {
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		listView.dataChanged = true;
		listView.requestLayout();
	}

	@Override
	public void onInvalidated() {
		listView.dataChanged = true;
		listView.requestLayout();
	}
}
