/*
 * Called when the loading dialog is cancelled, not when it is dismissed.
 */
package cn.tormerio.base.views;

public interface LoadingDialogCancelListener {
	void onCancelLoadingDialog();
}
