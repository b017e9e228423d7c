/*
 * Receives share-button clicks while the button is tagged 1.
 */
package cn.tormerio.base;

import android.widget.Button;

public interface FlexFormButtonClickListener {
	void appsFlexFormBtClickt(Button button);
}
