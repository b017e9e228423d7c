/*
 * Callback the container runs on each back-button click or back press.
 */
package cn.tormerio.base;

public interface AppsBackListener {
	void appsBackListener();
}
