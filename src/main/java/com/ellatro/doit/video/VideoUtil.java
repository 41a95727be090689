/*
 * Static wrappers over the cn.jzvd player's global state, for back-key handling and for releasing
 * every player at once.
 */
package com.ellatro.doit.video;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * Player-wide actions for the course screen.
 */
public class VideoUtil {

	/** True when back was taken by the player to leave full screen. */
	public static boolean isBackHandled() {
		// The caller should finish its screen only when this returns false.
		return JZVideoPlayerStandard.backPress();
	}

	/** Stops playback when the screen leaves the foreground. */
	public static void pause() {
		JZVideoPlayerStandard.releaseAllVideos();
	}
}
