/*
 * Holds the five strings a fragment's bundle carries, in constructor order: customizeTabId,
 * className, title, sysTabName, homePage. Only title and homePage can be read back; the other
 * fields only have setters.
 */
package cn.tormerio.base.vo;

/**
 * What a fragment shows: its tab, class, title and home page.
 */
public class AppsFragmentInfo {
	private String customizeTabId;
	private String className;
	private String title;
	private String sysTabName;
	private String homePage;

	/**
	 * Every argument may be null. The container's test builds one with only a title.
	 */
	public AppsFragmentInfo(String customizeTabId, String className, String title, String sysTabName, String homePage) {
		this.customizeTabId = customizeTabId;
		this.className = className;
		this.title = title;
		this.sysTabName = sysTabName;
		this.homePage = homePage;
	}

	public void setCustomizeTabId(String customizeTabId) {
		this.customizeTabId = customizeTabId;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSysTabName(String sysTabName) {
		this.sysTabName = sysTabName;
	}

	public String getHomePage() {
		return homePage;
	}

	public void setHomePage(String homePage) {
		this.homePage = homePage;
	}
}
