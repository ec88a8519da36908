package com.ixlefen.ikeyboard.theme.view.hlistview;

/**
 * Base of the list's delayed checks: tells whether the list was detached from its window since
 * the check was posted.
 */
class WindowRunnable {
	private final AbsHListView listView;
	private int originalAttachCount;

	WindowRunnable(AbsHListView listView) {
		this.listView = listView;
	}

	public void rememberWindowAttachCount() {
		originalAttachCount = listView.getWindowAttachCount();
	}

	public boolean sameWindow() {
		return listView.getWindowAttachCount() == originalAttachCount;
	}
}
