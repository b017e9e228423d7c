/*
 * Container activity that reads the launching intent's extras and instantiates the root fragment
 * by reflection from the class name in "fragment". It gives that fragment this activity and a
 * bundle of the same extras, then pushes it into R.id.fragment_content. onCreate runs the base
 * layout setup first, then init, then an auto-update check limited to one configured activity
 * class. Back presses and clicks are handed to the base class's fragment stack handling.
 */
package cn.tormerio.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.tormerio.base.constants.AppsConstants;
import cn.tormerio.base.utilities.ReflectionUtils;
import cn.tormerio.shell.yiyangfangchan.R;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;

import java.lang.reflect.Method;

/**
 * Class activity for layout Fragment
 * 
 *@category Activity
 * 
 */
public class AppsFragmentContainerActivity extends AppsFragmentActivity {

	/**
	 * Static, so every container instance overwrites the same values on creation.
	 */
	public static int screenWidth; /* Screen width */
	public static int screenHeight; /* Screen height */

	/**
	 * Initialization
	 */
	public void init() {
		// Read the Intent
		// 读取Intent
		String fragmentPath = this.getIntent().getExtras().getString("fragment");
		// Customize TabId ID
		String customizeTabId = this.getIntent().getExtras().getString("customizedTabId");
		// System TabName
		String sysTabName = this.getIntent().getExtras().getString("sysTabName");
		// HomePage
		String homePage = this.getIntent().getExtras().getString("homePage");
		// Title 标题
		String title = this.getIntent().getExtras().getString("title");
		// init reads every extra through getExtras(), so the launching intent must carry extras.
		index = this.getIntent().getExtras().getInt("index");
		// Whether from the card KeyNo
		// 是否是从卡密码过来
		boolean isFromCardNo = this.getIntent().getExtras().getBoolean("isFromCardNo");

		// 通过FragmentInfo来保存信息
		initFragmentInfo(customizeTabId, fragmentPath, title, sysTabName, homePage);

		try {
			// The named class needs a public no-argument constructor and must be an
			// AppsRootFragment; any failure is caught and printed, and init returns early.
			Object o = Class.forName(fragmentPath).newInstance();
			rootFragment = (AppsRootFragment) o;

			// Set the current Activity to the Fragment
			// 对Fragment设置传递进来的Activity
			Method method = ReflectionUtils.getDeclaredMethod(o, "setCurrentFragmentActivity", AppsFragmentActivity.class);
			// The fragment receives this activity by reflection before its bundle is set and it is
			// pushed.
			method.invoke(o, this);

			Bundle bundle = new Bundle();
			bundle.putString("fragment", fragmentPath);
			bundle.putString("customizedTabId", customizeTabId);
			bundle.putString("sysTabName", sysTabName);
			bundle.putString("homePage", homePage);
			bundle.putString("title", title);
			bundle.putInt("index", index);
			bundle.putBoolean("isFromCardNo", isFromCardNo);
			rootFragment.setBundle(bundle);
			rootFragment.pushRoot(R.id.fragment_content, true, bundle);

			// When this activity is hosted inside a parent, the parent receives the container
			// callbacks; the parent is cast to AppsFragmentActivity.
			Activity currentActivity = this.getParent();
			if (currentActivity != null) {
				this.setFragmentContainerActivityListener((AppsFragmentActivity) currentActivity);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Pause/Resume the current fragment
	 */
	public void onContainerPause() {
		// The pause and resume hooks forward to the current fragment and do nothing when none is
		// set.
		if (currentFragment != null) {
			currentFragment.onPause();
		}
	}

	public void onContainerResume() {
		if (currentFragment != null) {
			currentFragment.onResume();
		}
	}

	/**
	 * Send information directly 
	 * 发送Direct消息
	 * 
	 * @param title
	 */
	public void sendDirect(String title) {
		// Only forwards when a home page was set from the intent; sendDirectFromNormalTab has an
		// empty body here.
		if (this.homePage != null) {
			sendDirectFromNormalTab(title);
		}
	}

	public void sendDirectFromNormalTab(String title) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// The base setup must run first so that the layout containing R.id.fragment_content exists
		// before init pushes the root fragment.
		super.onCreate(savedInstanceState, R.layout.activity_base_container);

		// Get the screen width and height
		this.screenWidth = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		this.screenHeight = this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
		init();

		try {
			// The update check runs when no activity name is configured, or when the configured
			// name equals this runtime class.
			if (TextUtils.isEmpty(AppsConstants.updateCheckActivityName) || AppsConstants.updateCheckActivityName.equals(this.getClass().getName())) {
				try {
					// Baidu auto-update check
					BDAutoUpdateSDK.uiUpdateAction(this, new AppsUpdateCallback(this));
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		// Resets the title from fragmentInfo on every resume.
		super.initTitle();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		// Popup to the previous fragment
		// 弹出到上一个Fragment
		super.back();
	}

	/**
	 * Receive a click event
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	@Override
	public void onConfigurationChanged(Configuration config) {
		super.onConfigurationChanged(config);
	}

}
