/*
 * Captures one item's eight values and, when run, passes them to MoreActivity.onItemClick in that
 * method's own order, which differs from the constructor's: listTypeText, actionType, title and
 * cid come first.
 */
package com.weldelio.activity;

/** 在界面线程执行页面传来的更多项. */
final class MoreGetMoresRunnable implements Runnable {

	private final MoreActivity activity;
	private final String title, cid, actionType, listTypeText, showTypeText, catLevelText, webViewUrl, infoId;

	MoreGetMoresRunnable(MoreActivity activity, String title, String cid, String actionType, String listTypeText,
			String showTypeText, String catLevelText, String webViewUrl, String infoId) {
		this.activity = activity;
		this.title = title;
		this.cid = cid;
		this.actionType = actionType;
		this.listTypeText = listTypeText;
		this.showTypeText = showTypeText;
		this.catLevelText = catLevelText;
		this.webViewUrl = webViewUrl;
		this.infoId = infoId;
	}

	@Override
	public final void run() {
		activity.onItemClick(listTypeText, actionType, title, cid, showTypeText, catLevelText, webViewUrl, infoId);
	}
}
