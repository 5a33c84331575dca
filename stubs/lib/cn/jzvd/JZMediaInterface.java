// Stand-in for the JiaoZi video player's JZMediaInterface (cn.jzvd): the media engine a player plays through.
package cn.jzvd;

import android.view.Surface;

public abstract class JZMediaInterface {
	/** What to play: a file path or a URL. */
	public Object dataSource;
	/** Where video frames go, or null. */
	public Surface surface;

	/** Opens dataSource and starts playing once ready. */
	public abstract void prepare();

	public abstract void start();

	public abstract void pause();

	public abstract boolean isPlaying();

	public abstract void release();

	public abstract void setSurface(Surface surface);
}
