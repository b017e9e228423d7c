package cn.tormerio.base;

/**
 * What a container asks of the activity that hosts it.
 */
public interface AppsFragmentContainerActivityListener {
	/**
	 * Implemented by the activity that hosts a container.
	 */
	void appsFragmentContainerActivityResumeTitle();

	void appsFragmentContainerActivitySetTitle(String title);
}
