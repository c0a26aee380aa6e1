package cn.com.pelletro.PMSMaster.app.ui.views;

/**
 * Common screen states shared by every view interface that a presenter drives.
 */
public interface BaseView {
	public void showNetError();
	public void hideNetError();
	public void showLoading(String msg);
	public void hideLoading();
	public void showEmpty(String msg);
	public void hideEmpty();
	public void showException(String msg);
	public void showError(String msg);
	/**
	 * These two report whether the network-error view or the empty view is showing.
	 */
	boolean getNetData();
	boolean getEmptyData();
}
