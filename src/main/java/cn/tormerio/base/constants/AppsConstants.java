package cn.tormerio.base.constants;

/**
 * None of these fields is final; any class may change them at run time.
 */
public class AppsConstants {
	public static int currentMode;
	public static int defaultMode;
	/* The container class that runs the update check; empty: every container */
	public static String updateCheckActivityName;
}
