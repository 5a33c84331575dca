// Stand-in for the JiaoZi video player's JZUserAction (cn.jzvd): the listener told of the player's user actions.
package cn.jzvd;

public interface JZUserAction {
	int ON_CLICK_START = 0;
	int ON_CLICK_PAUSE = 1;
	int ON_CLICK_RESUME = 2;
	int ON_AUTO_COMPLETE = 3;
	int ON_ENTER_FULLSCREEN = 4;
	int ON_QUIT_FULLSCREEN = 5;

	/** type: one of the constants; url: the data source; screen: the player's screen mode. */
	void onEvent(int type, Object url, int screen, Object... objects);
}
