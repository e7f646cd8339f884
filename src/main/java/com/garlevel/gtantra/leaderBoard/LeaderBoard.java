package com.garlevel.gtantra.leaderBoard;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.brivovia.zombieroadrash.Constant;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;

/**
 * A board of the best scores, best first. start adds the player's score; the list scrolls by
 * dragging, and a tap on the back button at the bottom reports back to the listener.
 */
public class LeaderBoard {

	private static final int MAX_SCORES = 10;

	private LeaderBoardListener listener;
	private GFont font;
	private int[] scores = new int[0];
	private int userIndex = -1;
	private int scrollY;
	private int lastY;
	private boolean backPressed;
	private Paint paint = new Paint();

	public LeaderBoard(LeaderBoardListener listener, GFont font) {
		this.listener = listener;
		this.font = font;
	}

	/** Adds userScore to the board (when it is among the best) and shows the board from the top. */
	public void start(int userScore) {
		int n = Math.min(scores.length + 1, MAX_SCORES);
		int[] board = new int[n];
		int pos = 0;
		while (pos < scores.length && scores[pos] >= userScore) {
			pos++;
		}
		userIndex = pos < n ? pos : -1;
		for (int i = 0, from = 0; i < n; i++) {
			board[i] = i == pos ? userScore : scores[from++];
		}
		scores = board;
		scrollY = 0;
	}

	public void paint(Canvas g) {
		paint.setColor(0xff222b35);
		GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, paint);
		int rowHeight = font.getFontHeight() << 1;
		for (int i = 0; i < scores.length; i++) {
			int y = rowHeight + i * rowHeight + scrollY;
			if (y < 0 || y > backY() - rowHeight) {
				continue;
			}
			font.setColor(i == userIndex ? 1 : 0);
			font.drawString(g, (i + 1) + ". " + scores[i], Constant.WIDTH >> 1, y, 20, paint);
		}
		paint.setColor(0xff14558c);
		GraphicsUtil.fillRect(0, backY(), Constant.WIDTH, Constant.HEIGHT - backY(), g, paint);
		font.setColor(0);
		font.drawString(g, "BACK", Constant.WIDTH >> 1, backY() + ((Constant.HEIGHT - backY()) >> 1), 16 | 256, paint);
	}

	private int backY() {
		return Constant.HEIGHT - font.getFontHeight() * 3;
	}

	public void pointerPressed(int x, int y) {
		lastY = y;
		backPressed = y >= backY();
	}

	public void pointerDragged(int x, int y) {
		int rowHeight = font.getFontHeight() << 1;
		int lowest = Math.min(0, backY() - rowHeight * (scores.length + 2));
		scrollY = Math.max(lowest, Math.min(0, scrollY + y - lastY));
		lastY = y;
	}

	public void pointerReleased(int x, int y) {
		if (backPressed && y >= backY()) {
			backPressed = false;
			listener.onBackFromLeaderBoard();
		}
	}
}
