/*
 * Base activity for screens that host fragments. It builds a shared navigation bar with a title, a
 * back button, a share button and a progress bar, and exposes it to fragments through the listener
 * interfaces it implements. Back presses go through the root fragment's stack: it pops a fragment
 * when it is not at the root and shows an exit dialog when it is. The two-argument onCreate sets
 * the layout and wires the views, and subclasses must call it before any method that touches those
 * views. It also checks the app version on request and shows an upgrade dialog from the HTTP
 * result, and it forwards onActivityResult to a registry chosen by the request code.
 */
package cn.tormerio.base;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.tormerio.base.constants.AppsConstants;
import cn.tormerio.base.utilities.AppsBitmapManager;
import cn.tormerio.base.utilities.AppsCommonUtils;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.utilities.HttpRequest;
import cn.tormerio.base.utilities.HttpRequestListener;
import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.views.AppsLoadingDialog;
import cn.tormerio.base.views.LoadingDialogCancelListener;
import cn.tormerio.base.vo.AppsDataInfo;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsPasswordInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.base.vo.nh.AndroidVersion;
import cn.tormerio.shell.yiyangfangchan.AppsSplashActivity;
import cn.tormerio.shell.yiyangfangchan.R;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base activity
 * 
 *@category Activity
 * 
 * All activities with animation effects inherit from this class.
 * It controls the controls on the interface, such as navigation bar,
 * tab bar, title bar, etc.

 * 所有要实现动画效果的类activity都使用本类的继承关系
 * 这里面控制着界面上所有的控件，如导航栏，标签栏，标题栏等等
 * 
 *
 */
public class AppsFragmentActivity extends FragmentActivity implements View.OnClickListener, AppsFragmentActivityListener,
		AppsFragmentContainerActivityListener, HttpRequestListener, LoadingDialogCancelListener {
	/**
	 * Set by subclasses; back and initNavigationBar do nothing while it is null.
	 */
	public AppsRootFragment rootFragment = null;
	public String homePage;
	protected AppsFragment currentFragment; /* Current Fragment */
	protected AppsFragmentInfo fragmentInfo; /* Fragment Info Object */
	/**
	 * Fragment position taken from the launching intent's "index" extra by subclasses.
	 */
	protected int index; /* Current Fragment index */

	protected RelativeLayout navigationBar; /* Navigation Bar Layout */
	protected TextView titleView; /* Title View Object */

	protected LinearLayout backButtonLayout; /* back Button Layout */
	protected Button backButton; /* Back Button */

	protected Button shareButton; /* Share Button */
	protected ShareButtonClickListener shareClickListener; /* Share Click Listener */
	protected FlexFormButtonClickListener flexiClickListener;

	protected ProgressBar progressBar;

	protected RelativeLayout containerLayout;
	protected AppsLoadingDialog loadingDialog;
	protected AppsFragmentContainerActivityListener containerListener; /* Container Listener */

	private String server;
	private AppsBackListener backListener;


	/**
	 * The stored language "zh_cn" maps to 0 and any other value maps to 1; equals is called on the
	 * stored value, so it must not be null.
	 */
	private void updateLanguage() {
		// change language
		AppsUtils.changelanguage(this, AppsDataInfo.getInstance(this).getLanguage().equals("zh_cn") ? 0 : 1);
	}

	public AppsFragment GetCurrentFragment() {
		return this.currentFragment;
	}

	/**
	 * interface implement
	 * 
	 * @param fragment
	 * @return
	 */
	@Override
	public AppsFragment appsFragmentGetCurrentFragment(AppsFragment fragment) {
		// The fragment argument is ignored; every fragment sees the same current fragment.
		return this.currentFragment;
	}

	@Override
	public View appsFragmentGetNavigationView() {
		return this.navigationBar;
	}

	@Override
	public void appsFragmentSetTitle(AppsFragment fragment, String title) {
		this.titleView.setText(title);
	}

	@Override
	public void appsFragmentInitNavigationBar(AppsFragment fragment) {
		this.initNavigationBar();
	}

	@Override
	public void appsFragmentShowNavigationBar(AppsFragment fragment, boolean isShow) {
		this.showNavigationBar(isShow);
	}

	@Override
	public void appsFragmentSetCurrentFragment(AppsFragment fragment) {
		this.currentFragment = fragment;
	}

	@Override
	public void appsFragmentContainerActivityResumeTitle() {
		this.initTitle();
	}

	@Override
	public void appsFragmentContainerActivitySetTitle(String title) {
		this.titleView.setText(title);
	}

	@Override
	public void appsFragmentProgressBarVisiable(AppsFragment fragment) {
		// Pairs with appsFragmentProgressBartINVISIBLE, which uses GONE, so a hidden bar takes no
		// layout space.
		this.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void appsFragmentProgressBartINVISIBLE(AppsFragment fragment) {
		this.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void appsFragmentsetShareBtVisiable(AppsFragment fragment) {
		// Visibility and enabled state always change together, so a hidden share button can't
		// receive clicks.
		this.shareButton.setVisibility(View.VISIBLE);
		this.shareButton.setEnabled(true);
	}

	@Override
	public void appsFragmentsetShareBtINVISIBLE(AppsFragment fragment) {
		this.shareButton.setVisibility(View.GONE);
		this.shareButton.setEnabled(false);

	}

	@Override
	public void appsFragmentsetShareBtClicktListener(AppsFragment fragment, ShareButtonClickListener clickListener) {
		// This listener is used only while the share button's tag is not 1; see onClick.
		this.shareClickListener = clickListener;
	}

	@Override
	public void appsFragmentsetShareBtFlexiClicktListener(AppsFragment fragment, FlexFormButtonClickListener flexiClickListener) {
		// This listener is used only while the share button's tag is 1.
		this.flexiClickListener = flexiClickListener;
	}

	@Override
	public Button appsFragmentgetShareBt(AppsFragment fragment) {
		return this.shareButton;
	}

	@Override
	public View getFragmentContainerLayout() {
		return this.containerLayout;
	}

	public void setFragmentContainerActivityListener(AppsFragmentContainerActivityListener listener) {
		this.containerListener = listener;
	}

	public void testTip() {
		try {
			// A type 1 dialog has a single button, whose text is set below; the dialog is kept in
			// the shared dialog field.
			dialog = new AppsDialog(this, 1);
			dialog.show();
			dialog.setDialogMessage(R.string.test_version);
			dialog.setDialogSumitButText(R.string.str_fixed);
			dialog.setDialogBtClickinterfaceListen(new TestTipDialogClickListener(this));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("xxx", "Receive onActivity Result. RequestCode:" + requestCode);
		try {
			// The request code carries the target key in its tens and the original request code in its last digit
			int activityHashCode = requestCode / 10;
			int askCode = requestCode - (activityHashCode * 10);

			// Example: requestCode 1234 gives activityHashCode 123 and askCode 4, so the entry
			// registered as "123" gets onActivityResult(4, ...). Any exception, such as a missing
			// entry, is caught, and super still runs.
			AppsActivityResultRegistry.getInstance().find(Integer.toString(activityHashCode)).onActivityResult(askCode, resultCode, data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Only message 0 is ever posted; onDestroy removes it.
	 */
	final Handler handler = new AppsFragmentActivityHandler(this);

	public void test() {
		if (AppsCommonUtils.isEqual(false + "", true + "")) {
			// The delay is 10 × 60 × 1000 = 600000 ms, which is ten minutes.
			handler.sendEmptyMessageDelayed(0, 10 * 60 * 1000);
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Writes the screen size into static fields of the splash activity, so other code reads
		// the latest size measured.
		AppsSplashActivity.screenWidth = this.getWindow().getWindowManager().getDefaultDisplay().getWidth();
		AppsSplashActivity.screenHeight = this.getWindow().getWindowManager().getDefaultDisplay().getHeight();
		// A window feature must be requested before content is set; this one-argument onCreate
		// sets no content view itself.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		AppsConstants.currentMode = AppsConstants.defaultMode;
		server = AppsDataInfo.getInstance(this).getServer();
		// homePage keeps its prior value unless the intent carries a non-null "homePage" extra.
		if (this.getIntent().getExtras() != null && this.getIntent().getExtras().getString("homePage") != null) {
			this.homePage = this.getIntent().getExtras().getString("homePage");
		}
	}

	AndroidVersion androidVersion;
	String upgradeUrl;
	HttpRequest request;
	private String requestUrl;
	AppsDialog dialog;

	/**
	 * Posts the version check with this activity as the listener, so the reply arrives in
	 * httpRequestDidFinish. The HttpRequest object is created once and then reused.
	 */
	public void getVersion() {
		if (request == null) {
			request = new HttpRequest(this);
		}
		Map<String, String> params = new HashMap<String, String>();
		params.put("jsoncallback", "apps123callback");
		params.put("projectId", AppsProjectInfo.getInstance(this).appID);
		params.put("device", "Android");
		// Get the app version name
		String versionName = AppsCommonUtils.getAppVersionName(this);
		params.put("version", versionName);
		StringBuffer url = new StringBuffer();
		// requestUrl is shared with the business request built in onCreate, so it holds whichever
		// URL was built last.
		requestUrl = url.append(server).append("/Apps123/tabs_checkAppVersion.action").toString();
		// The loading text is shown only if showLoading has already created a dialog; this method
		// never creates one.
		if (loadingDialog != null) {
			loadingDialog.show(AppsCommonUtils.getString(this, R.string.str_loading));
		}
		request.post(this, requestUrl, params);
	}

	@Override
	public void httpRequestDidFinish(HttpRequest request, String business, String result) {
		// The loading dialog is dismissed first, so it closes even when the result is empty or
		// fails to parse.
		onCancelLoadingDialog();
		if (!TextUtils.isEmpty(result)) {
			JSONObject obj;
			try {
				obj = AppsUtils.subStringToJSONObject(result);
				androidVersion = AndroidVersion.getVersionJson(obj);
				// An upgrade prompt appears only when status is non-zero and the download path is
				// non-empty; the upgrade button opens that path.
				if (androidVersion.getStatus() != 0) {
					if (!TextUtils.isEmpty(androidVersion.getDownloadPath())) {
						upgradeUrl = androidVersion.getDownloadPath();
						String upgradeMsg = androidVersion.getUpgradeMsg();
						if (!TextUtils.isEmpty(upgradeUrl)) {
							if (!upgradeUrl.contains("http://")) {
								StringBuffer url = new StringBuffer();
								url.append("http://").append(upgradeUrl);
								upgradeUrl = url.toString();
							}

							// A type 2 dialog has two buttons; the left one is "next time" and the
							// right one is "upgrade now".
							dialog = new AppsDialog(this, 2);
							dialog.show();
							dialog.setDialogMessage(upgradeMsg);
							dialog.setDialogLeftButText(R.string.next_time);
							dialog.setDialogRightButText(R.string.upgrade_now);
							dialog.setDialogBtClickinterfaceListen(new UpgradeDialogClickListener(this));
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void httpRequestDidFail(HttpRequest request, String business) {

	}

	@Override
	public void onCancelLoadingDialog() {
		// Exceptions from dismiss are caught, so calling this from HTTP callbacks or cancel
		// handlers never throws.
		try {
			if (loadingDialog != null) {
				loadingDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		// Removes a pending ten-minute message so the handler does not fire after the activity is
		// destroyed.
		handler.removeMessages(0);
		AppsUtils.activeFlag = false;
		super.onDestroy();
	}

	/**
	 * Main setup path for subclasses. The window feature is requested before setContentView, the
	 * views are found before listeners are attached, and the language is applied both before and
	 * after the views are initialised.
	 */
	public void onCreate(Bundle savedInstanceState, int layoutId) {
		super.onCreate(savedInstanceState);
		AppsConstants.currentMode = AppsConstants.defaultMode;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		server = AppsDataInfo.getInstance(this).getServer();
		this.setContentView(layoutId);
		if (this.getIntent().getExtras() != null && this.getIntent().getExtras().getString("homePage") != null) {
			this.homePage = this.getIntent().getExtras().getString("homePage");
		}
		updateLanguage();
		initTheViews();
		initTheListeners();
		updateLanguage();

		// The payment business info is fetched only when no private key is stored; its reply goes
		// to a separate listener, not to httpRequestDidFinish.
		if (TextUtils.isEmpty(AppsPasswordInfo.getInstance(this).getPrivate_key())) {
			HttpRequest businessRequest = new HttpRequest(this);
			Map<String, String> businessParams = new HashMap<String, String>();
			businessParams.put("jsoncallback", "apps123callback");
			businessParams.put("projectId", AppsProjectInfo.getInstance(this).appID);
			StringBuffer businessurl = new StringBuffer();
			requestUrl = businessurl.append(server).append("/Apps123/mctab_getAlipayBusinessByProject.action")
					.toString();
			businessRequest.post(new AlipayBusinessRequestListener(this), requestUrl, businessParams);
		}
	}

	/**
	 * Reuses the existing info object when one exists, updating every field in place instead of
	 * allocating a new one.
	 */
	public void initFragmentInfo(String customizeTabId, String className, String title, String sysTabName, String homePage) {
		if (fragmentInfo == null) {
			fragmentInfo = new AppsFragmentInfo(customizeTabId, className, title, sysTabName, homePage);
		} else {
			fragmentInfo.setCustomizeTabId(customizeTabId);
			fragmentInfo.setClassName(className);
			fragmentInfo.setTitle(title);
			fragmentInfo.setSysTabName(sysTabName);
			fragmentInfo.setHomePage(homePage);
		}
	}

	public void initTheViews() {
		backButton = (Button) super.findViewById(R.id.backButton);
		// The button itself is disabled; back clicks are taken by backButtonLayout, which gets the
		// click listener.
		backButton.setEnabled(false);
		progressBar = (ProgressBar) super.findViewById(R.id.progressbar_show);
		shareButton = (Button) super.findViewById(R.id.sharedButton);
		// Tag 0 routes share clicks to shareClickListener; a fragment setting the tag to 1 routes
		// them to flexiClickListener.
		shareButton.setTag(0);
		backButtonLayout = (LinearLayout) super.findViewById(R.id.backButton_layout);
		backButtonLayout.setEnabled(true);
		titleView = (TextView) super.findViewById(R.id.titleTextView);
		navigationBar = (RelativeLayout) super.findViewById(R.id.navigationBarLayout);
		// Must run after backButton and shareButton are found, because initNavBar sets their
		// backgrounds.
		initNavBar(navigationBar);

		containerLayout = (RelativeLayout) super.findViewById(R.id.containerRelativeLayout);

	}

	public void initTheListeners() {
		backButtonLayout.setOnClickListener(this);
		shareButton.setOnClickListener(this);
	}

	/**
	 * The back listener is notified first but cannot stop the pop or the exit prompt that follows.
	 */
	public void back() {
		if (backListener != null) {
			backListener.appsBackListener();
		}
		if (rootFragment != null) {
			if (!rootFragment.isRoot()) {
				rootFragment.pop();
			} else {
				exit();
			}
		}
	}

	public void exit() {
		// Shows a two-button exit confirmation; what each button does is decided by
		// ExitDialogClickListener.
		dialog = new AppsDialog(this, 2);
		dialog.show();
		dialog.setDialogMessage(R.string.str_exit);
		dialog.setDialogLeftButText(R.string.sure);
		dialog.setDialogRightButText(R.string.quit);
		dialog.setDialogBtClickinterfaceListen(new ExitDialogClickListener(this));
	}

	public void setTitle(String title) {
		titleView.setText(title);
	}

	public void initTitle() {
		// Falls back to an empty title when no fragment info has been set yet.
		String title = fragmentInfo == null ? "" : fragmentInfo.getTitle();
		titleView.setText(title);
	}

	/**
	 * Show the "Back" button
	 * 
	 * @param show
	 */
	public void showBack(boolean show) {
		backButtonLayout.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * Back is shown only off the root. Off the root, the navigation bar is shown with the current
	 * fragment's title. At the root, the bar is shown only for home pages "layout14" or
	 * "layout15"; otherwise it is hidden.
	 */
	public void initNavigationBar() {
		if (rootFragment != null) {
			if (!rootFragment.isRoot()) {
				this.showBack(true);
			} else {
				this.showBack(false);
			}
			if (!rootFragment.isRoot()) {
				this.showNavigationBar(true);
				if (currentFragment != null && currentFragment.fragmentInfo != null) {
					this.setTitle(currentFragment.fragmentInfo.getTitle());
				}
			} else {
				// Root fragments with home page layout14 or layout15 keep the navigation bar
				// visible; the title is set once a current fragment is there.
				if (rootFragment.fragmentInfo.getHomePage().equals("layout14") || rootFragment.fragmentInfo.getHomePage().equals("layout15")) {
					this.showNavigationBar(true);
					if (currentFragment != null && currentFragment.fragmentInfo != null) {
						this.setTitle(currentFragment.fragmentInfo.getTitle());
					}
				} else {
					this.showNavigationBar(false);
				}
			}
		}
	}

	/**
	 * Show the navigation bar
	 * 
	 */
	public void showNavigationBar(boolean show) {
		navigationBar.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	/**
	 * @param show
	 */
	public void showTabBar(boolean show) {
	}

	/**
	 * Load a tab button icon
	 */

	public Bitmap initTabButton(String iconName) {
		Bitmap bitmap;
		String pathname = "assets/projectinfo/www/images/icon/" + iconName;
		// 获取图片
		bitmap = AppsBitmapManager.getInstance().getBitmap(this, pathname);
		if (bitmap == null) {
			// Fall back to the name without the character before the extension
			iconName = iconName.substring(0, iconName.lastIndexOf(".") - 1) + ".png";
			// Example: "tab1.png" has its last dot at index 4, so substring(0, 3) gives "tab" and
			// the retry loads "tab.png". The name must contain a dot with at least one character
			// before it.
			bitmap = AppsBitmapManager.getInstance().getBitmap(this, "assets/projectinfo/www/images/icon/" + iconName);
		}
		return bitmap;

	}

	/**
	 * Initialize the navigation bar
	 */
	public void initNavBar(RelativeLayout navigationBar) {
		// Find the picture navigation bar
		// navigationBar背景图片
		String navBackground = AppsDataInfo.getInstance(this).getNavigationBarBackground();

		String bkPath;
		Bitmap bk;
		// A null or "default" setting falls back to the skin's blue background image.
		if (navBackground != null && !navBackground.equals("default")) {
			bkPath = "assets/projectinfo/www/homepage/navBar/" + navBackground;
			// 获取图片
			bk = AppsBitmapManager.getInstance().getBitmap(this, bkPath);
			if (bk != null) {
				navigationBar.setBackgroundDrawable(new BitmapDrawable(bk));
			}
		} else {
			bkPath = AppsDataInfo.getInstance(this).getSkinPath() + "/images/nav-blue-bg.png";
			// 获取图片
			bk = AppsBitmapManager.getInstance().getBitmap(this, bkPath);
			if (bk != null) {
				navigationBar.setBackgroundDrawable(new BitmapDrawable(bk));
			}
		}

		// Find the return key image
		// "返回"按钮
		String backPath = AppsDataInfo.getInstance(this).getSkinPath() + "/images/" + AppsDataInfo.getInstance(this).getBackIcon();
		// 获取图片
		Bitmap back = AppsBitmapManager.getInstance().getBitmap(this, backPath);
		// If an image is missing, the view keeps its layout-defined background instead of being
		// cleared.
		if (back != null) {
			backButton.setBackgroundDrawable(new BitmapDrawable(back));
		}

		// "share"按钮
		String sharePath = "assets/projectinfo/www/css/btn-layout-share.png";
		// 获取图片
		Bitmap share = AppsBitmapManager.getInstance().getBitmap(this, sharePath);
		if (share != null) {
			shareButton.setBackgroundDrawable(new BitmapDrawable(share));
		}

	}

	/**
	 * Initialize the Tab Bar
	 */
	public void initTabBar(LinearLayout tabBar) {
		// tabBar背景图片
		String navBackground = AppsDataInfo.getInstance(this).getSkinPath() + "/images/" + AppsDataInfo.getInstance(this).getTabBarBackground();
		// 获取图片
		Bitmap bk = AppsBitmapManager.getInstance().getBitmap(this, navBackground);
		if (bk != null) {
			tabBar.setBackgroundDrawable(new BitmapDrawable(bk));
		}

	}

	public void setBackground(View view, Bitmap bitmap) {
		// The BitmapDrawable keeps its own reference to the bitmap, so clearing the soft reference
		// afterwards does not remove the background.
		SoftReference<Bitmap> bmImg = new SoftReference<Bitmap>(bitmap);
		// 将图片填充背景图
		view.setBackgroundDrawable(new BitmapDrawable(bmImg.get()));
		bmImg.clear();
	}

	@Override
	protected void onResume() {
		// The language is reapplied on every resume, before the superclass resumes the fragments.
		updateLanguage();
		super.onResume();
	}

	@Override
	public void onClick(View v) {
		// Views are compared by identity, so only the two views registered in initTheListeners are
		// handled.
		if (v == backButtonLayout) {
			// Return
			back();
		} else if (v == shareButton) {
			// Share
			if (((Integer) shareButton.getTag()) == 1) {
				if (flexiClickListener != null) {
					flexiClickListener.appsFlexFormBtClickt(shareButton);
				}
			} else {
				if (shareClickListener != null) {
					shareClickListener.appsShareBtClickt(shareButton);
				}
			}
		}
	}

	/**
	 * Hide loading
	 */
	public void dismissLoading() {
		// Needs a prior showLoading call, since loadingDialog is only created there.
		loadingDialog.dismiss();
	}

	public void showLoading() {
		// Each call creates a new dialog and replaces the field; this activity is the cancel
		// listener, so cancelling reaches onCancelLoadingDialog.
		loadingDialog = new AppsLoadingDialog(this, R.style.LoadingDialog, this);
		loadingDialog.show(AppsCommonUtils.getString(this, R.string.str_loading));
	}

	public void showLoading(String text) {
		loadingDialog = new AppsLoadingDialog(this, R.style.LoadingDialog, this);
		loadingDialog.show(text);
	}

	public void setBackListener(AppsBackListener backListener) {
		this.backListener = backListener;
	}

	@Override
	public void finish() {
		// Dismisses a showing loading dialog before the activity finishes, so its window does not
		// outlive the activity.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			loadingDialog.dismiss();
		}
		super.finish();
	}

}
