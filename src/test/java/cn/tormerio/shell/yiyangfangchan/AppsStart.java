/*
 * Runs the app's start-up in Robolectric against the local BackendServer and prints what the first
 * screen shows, asserting nothing. The splash activity runs first. The intent it starts is then
 * used to build AppsFragmentContainerActivity, so the container gets whatever the splash put in
 * it. The test waits until the private key has been filled in, stops the server, then prints the
 * title, the navigation bar's and back button's visibility, the fragment in fragment_content and
 * the key.
 */
package cn.tormerio.shell.yiyangfangchan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import backend.BackendServer;
import cn.tormerio.base.AppsFragmentContainerActivity;
import cn.tormerio.base.vo.AppsPasswordInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in Robolectric, with the back-end stand-in, and prints what the screen shows:
 * mvn -q test -Dtest=AppsStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppsStart {

	@Test
	public void start() throws Exception {
		// Started before either activity, so any request they send finds it listening.
		BackendServer backend = new BackendServer();
		AppsSplashActivity splash = Robolectric.buildActivity(AppsSplashActivity.class).setup().get();
		AppsFragmentContainerActivity container = Robolectric
				.buildActivity(AppsFragmentContainerActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
		// At most 250 rounds of 20 ms, about 5 seconds. Each round idles the main looper so
		// callbacks posted to the main thread run. If the key never arrives, the loop just ends
		// and null is printed.
		for (int i = 0; i < 250 && AppsPasswordInfo.getInstance(container).getPrivate_key() == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		backend.stop();
		Fragment fragment = container.getSupportFragmentManager().findFragmentById(R.id.fragment_content);
		System.out.println("title: " + ((TextView) container.findViewById(R.id.titleTextView)).getText());
		System.out.println("navigation bar visible: " + container.findViewById(R.id.navigationBarLayout).isShown());
		System.out.println("back button visible: " + container.findViewById(R.id.backButton_layout).isShown());
		System.out.println("fragment_content: " + (fragment == null ? "empty" : fragment.getClass().getName()));
		System.out.println("private key from the back-end: " + AppsPasswordInfo.getInstance(container).getPrivate_key());
	}
}
