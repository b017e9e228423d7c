/*
 * Builds a dialog without a title from apps_dialog. It shows either the single submit button or
 * the two-button row, according to type. Every click goes to one listener as SUBMIT, LEFT or
 * RIGHT. The buttons never dismiss the dialog themselves, so closing is left to the listener, as
 * the click listeners here do by calling dismiss first.
 */
package cn.tormerio.base.views;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.tormerio.shell.yiyangfangchan.R;

/**
 * A message dialog: type 1 has one submit button, type 2 a left and a right button.
 */
public class AppsDialog extends Dialog implements View.OnClickListener {
	public static final int SUBMIT = 0;
	public static final int LEFT = 1;
	public static final int RIGHT = 2;

	public interface DialogBtClickinterfaceListen {
		void onDialogBtClick(AppsDialog dialog, int which);
	}

	private TextView message;
	private Button submit;
	private Button left;
	private Button right;
	private DialogBtClickinterfaceListen listener;

	public AppsDialog(Context context, int type) {
		super(context);
		// Window features must be requested before setContentView, because requesting one after
		// content is added throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.apps_dialog);
		message = (TextView) findViewById(R.id.dialog_message);
		submit = (Button) findViewById(R.id.dialog_submit);
		left = (Button) findViewById(R.id.dialog_left);
		right = (Button) findViewById(R.id.dialog_right);
		// A type other than 1 or 2 hides both the submit button and the two-button row.
		submit.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
		findViewById(R.id.dialog_two_buttons).setVisibility(type == 2 ? View.VISIBLE : View.GONE);
		submit.setOnClickListener(this);
		left.setOnClickListener(this);
		right.setOnClickListener(this);
	}

	public void setDialogMessage(int resId) {
		message.setText(resId);
	}

	public void setDialogMessage(String text) {
		message.setText(text);
	}

	public void setDialogSumitButText(int resId) {
		submit.setText(resId);
	}

	public void setDialogLeftButText(int resId) {
		left.setText(resId);
	}

	public void setDialogRightButText(int resId) {
		right.setText(resId);
	}

	public void setDialogBtClickinterfaceListen(DialogBtClickinterfaceListen listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			// Any view other than submit and left maps to RIGHT. With no listener set, a click
			// does nothing and the dialog stays up.
			listener.onDialogBtClick(this, v == submit ? SUBMIT : v == left ? LEFT : RIGHT);
		}
	}
}
