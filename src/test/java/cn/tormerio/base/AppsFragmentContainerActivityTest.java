/*
 * Robolectric tests that open the container activity the way a launch does, through the splash's
 * intent. They check its navigation bar, fragment stack, back handling, dialogs, language, asset
 * images, handler and two server round trips. Work posted to the main looper runs only when a test
 * idles it. The network tests poll with short sleeps until the reply from a background request is
 * delivered. The server tests use a BackendServer whose projects properties are keyed by appID
 * plus a dot.
 */
package cn.tormerio.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import backend.BackendServer;
import cn.tormerio.base.utilities.AppsCommonUtils;
import cn.tormerio.base.utilities.AppsUtils;
import cn.tormerio.base.views.AppsDialog;
import cn.tormerio.base.vo.AppsFragmentInfo;
import cn.tormerio.base.vo.AppsPasswordInfo;
import cn.tormerio.base.vo.AppsProjectInfo;
import cn.tormerio.shell.yiyangfangchan.AppsSplashActivity;
import cn.tormerio.shell.yiyangfangchan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppsFragmentContainerActivityTest {

	/**
	 * Records the request code of the last result it received; -1 means no result has arrived yet.
	 */
	public static class ResultFragment extends AppsFragment {
		int requestCode = -1;

		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
			this.requestCode = requestCode;
		}
	}

	/** The container as the launcher opens it: through the splash. */
	static ActivityController<AppsFragmentContainerActivity> start() {
		// setup runs the splash's onCreate, which starts the container and finishes, so the shadow
		// now holds the container intent.
		AppsSplashActivity splash = Robolectric.buildActivity(AppsSplashActivity.class).setup().get();
		assertTrue(splash.isFinishing());
		// The container is built from the exact intent the splash sent, so its extras match a real
		// launch.
		return Robolectric.buildActivity(AppsFragmentContainerActivity.class, shadowOf(splash).getNextStartedActivity());
	}

	static AppsFragmentContainerActivity open() {
		AppsFragmentContainerActivity activity = start().setup().get();
		// Runs the fragment transaction and other work the activity posted during setup.
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void pause() throws InterruptedException {
		// Gives a background request thread time to run before the looper delivers what that
		// thread posted.
		Thread.sleep(20);
		idle();
	}

	static <T extends AppsFragment> T push(AppsFragmentContainerActivity activity, T fragment, String title) {
		// The title must be set before the push, because the bar shown after the push is expected
		// to take its title from this info.
		fragment.fragmentInfo = new AppsFragmentInfo(null, null, title, null, null);
		activity.rootFragment.push(fragment);
		idle();
		return fragment;
	}

	static AppsDialog latestDialog() {
		// Returns the dialog shown most recently; the cast assumes it is an AppsDialog.
		return (AppsDialog) ShadowDialog.getLatestDialog();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	@Test
	public void startShowsTheHomeContainer() {
		AppsFragmentContainerActivity activity = open();
		assertEquals(activity.getString(R.string.app_name), activity.titleView.getText().toString());
		assertEquals(View.VISIBLE, activity.navigationBar.getVisibility());
		// At the root the back button is hidden.
		assertEquals(View.GONE, activity.backButtonLayout.getVisibility());
		assertSame(activity.rootFragment, activity.getSupportFragmentManager().findFragmentById(R.id.fragment_content));
		// Each background is expected to be a bitmap decoded from the assets rather than a
		// drawable resource.
		assertTrue(activity.navigationBar.getBackground() instanceof BitmapDrawable);
		assertTrue(activity.backButton.getBackground() instanceof BitmapDrawable);
		assertTrue(activity.shareButton.getBackground() instanceof BitmapDrawable);
	}

	@Test
	public void pushedFragmentsPopBackToTheRootThenExit() {
		AppsFragmentContainerActivity activity = open();
		// An array so the anonymous listener can increment the count.
		final int[] backs = {0};
		activity.setBackListener(new AppsBackListener() {
			@Override
			public void appsBackListener() {
				backs[0]++;
			}
		});
		push(activity, new AppsFragment(), "Pushed");
		assertEquals(View.VISIBLE, activity.backButtonLayout.getVisibility());
		assertEquals("Pushed", activity.titleView.getText().toString());
		// The back button on a pushed fragment returns to the root, hiding the button and
		// restoring the root's title.
		activity.backButtonLayout.performClick();
		idle();
		assertEquals(View.GONE, activity.backButtonLayout.getVisibility());
		assertEquals(activity.getString(R.string.app_name), activity.titleView.getText().toString());
		// A fragment with no fragmentInfo at all must still resume and show the back button.
		activity.rootFragment.push(new AppsFragment());
		idle();
		assertEquals(View.VISIBLE, activity.backButtonLayout.getVisibility());
		// A direct pop also returns to the root but, unlike the back presses below, does not count
		// as a back action.
		activity.rootFragment.pop();
		idle();
		push(activity, new AppsFragment(), "Pushed");
		// With a fragment pushed, a back press pops it instead of asking to exit.
		activity.onBackPressed();
		idle();
		assertTrue(activity.rootFragment.isRoot());
		assertSame(activity.rootFragment, activity.GetCurrentFragment());

		// At the root a back press opens the exit dialog instead: left exits, right stays.
		activity.onBackPressed();
		AppsDialog exit = latestDialog();
		assertEquals(activity.getString(R.string.str_exit), text(exit, R.id.dialog_message));
		assertEquals(activity.getString(R.string.sure), text(exit, R.id.dialog_left));
		assertEquals(activity.getString(R.string.quit), text(exit, R.id.dialog_right));
		exit.findViewById(R.id.dialog_right).performClick();
		assertFalse(exit.isShowing());
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		latestDialog().findViewById(R.id.dialog_left).performClick();
		assertTrue(activity.isFinishing());
		// Four back actions are counted: the button click and three back presses. The direct pop
		// is not counted.
		assertEquals(4, backs[0]);
	}

	@Test
	public void fragmentsDriveTheNavigationBar() {
		// Created but never resumed, so no fragment has reached onResume, yet the bar must still
		// show when asked directly.
		AppsFragmentContainerActivity created = start().create().get();
		created.appsFragmentInitNavigationBar(created.rootFragment);
		assertEquals(View.VISIBLE, created.navigationBar.getVisibility());
		AppsFragmentContainerActivity activity = open();
		AppsFragmentActivityListener bar = activity;
		AppsFragment fragment = activity.rootFragment;
		bar.appsFragmentSetTitle(fragment, "Listings");
		assertEquals("Listings", activity.titleView.getText().toString());
		bar.appsFragmentShowNavigationBar(fragment, false);
		assertEquals(View.GONE, activity.navigationBar.getVisibility());
		bar.appsFragmentShowNavigationBar(fragment, true);
		assertEquals(View.VISIBLE, activity.navigationBar.getVisibility());
		bar.appsFragmentProgressBarVisiable(fragment);
		assertEquals(View.VISIBLE, activity.progressBar.getVisibility());
		bar.appsFragmentProgressBartINVISIBLE(fragment);
		assertEquals(View.GONE, activity.progressBar.getVisibility());

		// The first slot counts share clicks and the second counts flexible-form clicks.
		final int[] taps = {0, 0};
		bar.appsFragmentsetShareBtClicktListener(fragment, new ShareButtonClickListener() {
			@Override
			public void appsShareBtClickt(Button button) {
				taps[0]++;
			}
		});
		bar.appsFragmentsetShareBtFlexiClicktListener(fragment, new FlexFormButtonClickListener() {
			@Override
			public void appsFlexFormBtClickt(Button button) {
				taps[1]++;
			}
		});
		bar.appsFragmentsetShareBtVisiable(fragment);
		Button share = bar.appsFragmentgetShareBt(fragment);
		assertEquals(View.VISIBLE, share.getVisibility());
		// The untagged click goes to the share listener, then tag 1 sends the next click to the
		// flexible-form listener, so each count ends at 1.
		share.performClick();
		share.setTag(1);
		share.performClick();
		assertEquals(1, taps[0]);
		assertEquals(1, taps[1]);
		bar.appsFragmentsetShareBtINVISIBLE(fragment);
		assertEquals(View.GONE, share.getVisibility());
	}

	@Test
	public void loadingDialogShowsAndCloses() {
		AppsFragmentContainerActivity activity = open();
		// The default text is the str_loading resource.
		activity.showLoading();
		Dialog loading = ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.str_loading), text(loading, R.id.loading_text));
		activity.dismissLoading();
		assertFalse(loading.isShowing());
		activity.showLoading("Saving");
		loading = ShadowDialog.getLatestDialog();
		assertEquals("Saving", text(loading, R.id.loading_text));
		// A back press cancels the dialog, which runs its cancel listener and closes it.
		loading.onBackPressed();
		assertFalse(loading.isShowing());
		activity.showLoading();
		// Finishing must also close a loading dialog that is still showing.
		activity.finish();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void activityResultsReachTheRegisteredFragment() {
		AppsFragmentContainerActivity activity = open();
		ResultFragment registered = new ResultFragment();
		// Under key 7, request code 73 is expected to reach this fragment as 3.
		AppsActivityResultRegistry.getInstance().register("7", registered);
		activity.onActivityResult(73, Activity.RESULT_OK, null);
		assertEquals(3, registered.requestCode);
		// no fragment under the key: super still hands the result to the fragment that asked
		ResultFragment asking = push(activity, new ResultFragment(), "Result");
		asking.startActivityForResult(new Intent(Intent.ACTION_PICK), 5);
		// The request code recorded by the shadow is the one the support library assigned to the
		// fragment's request, so it is passed back unchanged.
		activity.onActivityResult(shadowOf(activity).getNextStartedActivityForResult().requestCode, Activity.RESULT_OK, null);
		assertEquals(5, asking.requestCode);
	}

	@Test
	public void settingsLanguageIsChineseUntilChanged() {
		AppsFragmentContainerActivity activity = open();
		// The exit dialog's message follows the current resource locale, which the settings make
		// Chinese on start.
		activity.exit();
		assertEquals("确定要退出吗？", text(latestDialog(), R.id.dialog_message));
		// Switching to English changes the shared Resources, so the next dialog reads the English
		// string.
		AppsUtils.changelanguage(activity, 1);
		activity.exit();
		assertEquals("Exit the app?", text(latestDialog(), R.id.dialog_message));
	}

	@Test
	public void tabBarAndIconsComeFromTheAssets() {
		AppsFragmentContainerActivity activity = open();
		LinearLayout tabBar = new LinearLayout(activity);
		// initTabBar is expected to give the bar a bitmap background taken from the assets.
		activity.initTabBar(tabBar);
		assertTrue(tabBar.getBackground() instanceof BitmapDrawable);
		Bitmap icon = activity.initTabButton("icon.png");
		assertNotNull(icon);
		// A different name is expected to return the very same cached Bitmap, and an absent asset
		// to return null.
		assertSame(icon, activity.initTabButton("icon1.png"));
		assertNull(activity.initTabButton("none.png"));
	}

	@Test
	public void testVersionNoticeFinishesAndNoTimerRuns() {
		ActivityController<AppsFragmentContainerActivity> controller = start().setup();
		AppsFragmentContainerActivity activity = controller.get();
		// test must leave no message 0 queued.
		activity.test();
		assertFalse(activity.handler.hasMessages(0));
		// Message 0 is handled on the next idle and shows the notice.
		activity.handler.sendEmptyMessage(0);
		idle();
		AppsDialog tip = latestDialog();
		assertEquals(activity.getString(R.string.test_version), text(tip, R.id.dialog_message));
		assertEquals(activity.getString(R.string.str_fixed), text(tip, R.id.dialog_submit));
		// The notice's single button finishes the activity.
		tip.findViewById(R.id.dialog_submit).performClick();
		assertTrue(activity.isFinishing());
		// A notice queued 600000 ms, ten minutes, ahead must be removed by destroy, so none is
		// shown after the activity is gone.
		activity.handler.sendEmptyMessageDelayed(0, 600000);
		controller.pause().stop().destroy();
		assertFalse(activity.handler.hasMessages(0));
	}

	@Test
	public void everyStartAsksForUpdates() {
		// Only create runs. The test relies on create starting the update check, whose completion
		// closes the loading dialog on the next idle.
		ActivityController<AppsFragmentContainerActivity> controller = start().create();
		controller.get().showLoading();
		Dialog loading = ShadowDialog.getLatestDialog();
		idle();
		assertFalse(loading.isShowing());
	}

	/** Asks the server for the version and waits for the reply; gives the dialog shown last. */
	static Dialog checkVersion(AppsFragmentContainerActivity activity) throws InterruptedException {
		activity.getVersion();
		// Polls up to 250 times, and each pause sleeps 20 ms, so the reply gets at least 5
		// seconds.
		for (int i = 0; i < 250 && activity.loadingDialog.isShowing(); i++) {
			pause();
		}
		assertFalse(activity.loadingDialog.isShowing());
		// If the reply showed no dialog, this is still the loading dialog.
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void versionCheckOffersTheServersUpgrade() throws Exception {
		BackendServer backend = new BackendServer();
		try {
			AppsFragmentContainerActivity activity = open();
			// Server properties are keyed by appID and a dot, for example appID.upgradeMsg.
			String project = AppsProjectInfo.getInstance(activity).appID + ".";
			// Opens the loading dialog first so checkVersion has a dialog to wait on.
			activity.showLoading();
			AppsDialog upgrade = (AppsDialog) checkVersion(activity);
			assertEquals(backend.projects.getProperty(project + "upgradeMsg"), text(upgrade, R.id.dialog_message));
			assertEquals(activity.getString(R.string.upgrade_now), text(upgrade, R.id.dialog_right));
			upgrade.findViewById(R.id.dialog_right).performClick();
			Intent view = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals("http://" + backend.projects.getProperty(project + "downloadPath"), view.getDataString());

			// The same server reply arrives a second time, and declining it must start nothing.
			upgrade = (AppsDialog) checkVersion(activity);
			assertEquals(activity.getString(R.string.next_time), text(upgrade, R.id.dialog_left));
			upgrade.findViewById(R.id.dialog_left).performClick();
			assertFalse(upgrade.isShowing());
			assertNull(shadowOf(activity).getNextStartedActivity());

			// With matching versions no dialog follows the loading one.
			backend.projects.setProperty(project + "version", AppsCommonUtils.getAppVersionName(activity));
			assertSame(activity.loadingDialog, checkVersion(activity));
			// A different version with no download path also shows no dialog.
			backend.projects.setProperty(project + "version", "9.9");
			backend.projects.remove(project + "downloadPath");
			assertSame(activity.loadingDialog, checkVersion(activity));
		} finally {
			// The server is stopped whether or not the checks pass.
			backend.stop();
		}
	}

	@Test
	public void startSavesThePaymentKeyOnce() throws Exception {
		BackendServer backend = new BackendServer();
		try {
			Context app = RuntimeEnvironment.getApplication();
			String project = AppsProjectInfo.getInstance(app).appID + ".";
			open();
			// Waits until the key request started by open has stored a key.
			for (int i = 0; i < 250 && AppsPasswordInfo.getInstance(app).getPrivate_key() == null; i++) {
				pause();
			}
			String key = backend.projects.getProperty(project + "privateKey");
			assertEquals(key, AppsPasswordInfo.getInstance(app).getPrivate_key());
			// Changes the server's key and starts again. Half a second later the stored key must
			// still be the first one.
			backend.projects.setProperty(project + "privateKey", "another key");
			open();
			Thread.sleep(500);
			idle();
			assertEquals(key, AppsPasswordInfo.getInstance(app).getPrivate_key());
		} finally {
			backend.stop();
		}
	}
}
