/*
 * Receives share-button clicks while the button has no tag.
 */
package cn.tormerio.base;

import android.widget.Button;

public interface ShareButtonClickListener {
	void appsShareBtClickt(Button button);
}
