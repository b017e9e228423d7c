/*
 * A themed loading dialog with one line of text. Cancelling it, for example with the back key,
 * calls the listener's onCancelLoadingDialog, while a plain dismiss does not.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import cn.tormerio.shell.yiyangfangchan.R;

/**
 * A spinner with a text; cancelling it tells the listener.
 */
public class AppsLoadingDialog extends Dialog {
	private TextView text;

	public AppsLoadingDialog(Context context, int theme, final LoadingDialogCancelListener listener) {
		super(context, theme);
		setContentView(R.layout.apps_loading_dialog);
		text = (TextView) findViewById(R.id.loading_text);
		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				listener.onCancelLoadingDialog();
			}
		});
	}

	/**
	 * The text is set before showing so the dialog never appears with an older message.
	 */
	public void show(String message) {
		text.setText(message);
		show();
	}
}
