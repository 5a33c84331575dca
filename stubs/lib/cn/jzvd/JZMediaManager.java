// Stand-in for the JiaoZi video player's JZMediaManager (cn.jzvd): holds the media engine players use.
package cn.jzvd;

public class JZMediaManager {
	private static JZMediaManager instance;
	/** The engine the next Play goes through; an app may install its own. */
	public JZMediaInterface jzMediaInterface = new JZMediaSystem();

	public static synchronized JZMediaManager instance() {
		if (instance == null)
			instance = new JZMediaManager();
		return instance;
	}
}
