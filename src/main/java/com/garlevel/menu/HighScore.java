/*
 * Forwards start, paint and pointer events to the LeaderBoard held in score, and switches the
 * canvas to the main menu state when the leaderboard reports a return. The constructor, load and
 * unload do nothing with their inputs.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.leaderBoard.LeaderBoard;
import com.garlevel.gtantra.leaderBoard.LeaderBoardListener;
import com.garlevel.util.ImageLoadInfo;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;

public class HighScore implements LeaderBoardListener {
	LeaderBoard score;

	public HighScore(ZombieRoadrashCanvas dragonDefenseCanvas, GFont titalFont, GFont softkeyFont, ImageLoadInfo img_pause_button) {
	}

	public void load() {

	}

	public void unload() {

	}

	/**
	 * Every forwarding method dereferences score, so it must be assigned before any of them runs.
	 */
	public void start(int userScore) {
		score.start(userScore);
	}

	public void paint(Canvas g, Paint paintObject) {
		score.paint(g);
	}

	public void pointerDragged(int x, int y) {
		score.pointerDragged(x, y);
	}

	public void pointerPressed(int x, int y) {
		score.pointerPressed(x, y);
	}

	public void pointerReleased(int x, int y) {
		score.pointerReleased(x, y);
	}

	@Override
	public void onBackFromLeaderBoard() {
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_MENU);
		
	}

}
