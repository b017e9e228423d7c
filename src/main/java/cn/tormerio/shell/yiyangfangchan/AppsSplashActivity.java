/*
 * Applies the configured language, then starts the container activity and finishes itself, so back
 * from the container does not return here. The settings must define language: zh_cn picks Chinese,
 * any other value picks English. The container's extras name the root fragment class, the
 * translated app name as title, homePage layout14 and index 0.
 */
package cn.tormerio.shell.yiyangfangchan;

import android.content.Intent;
import android.os.Bundle;

import cn.tormerio.base.AppsFragmentActivity;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.AppsRootFragment;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.vo.AppsDataInfo;

/**
 * The launcher: opens the home container and finishes.
 */
public class AppsSplashActivity extends AppsFragmentActivity {
	public static int screenWidth; /* Screen width */
	public static int screenHeight; /* Screen height */

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the title in the settings' language
		AppsUtils.changelanguage(this, AppsDataInfo.getInstance(this).getLanguage().equals("zh_cn") ? 0 : 1);
		Intent intent = new Intent(this, AppsFragmentContainerActivity.class);
		intent.putExtra("fragment", AppsRootFragment.class.getName());
		intent.putExtra("title", getString(R.string.app_name));
		intent.putExtra("homePage", "layout14");
		intent.putExtra("index", 0);
		startActivity(intent);
		finish();
	}
}
