package com.garlevel.gtantra.leaderBoard;

public interface LeaderBoardListener {

	/** Called when the player leaves the board with its back button. */
	public void onBackFromLeaderBoard();
}
