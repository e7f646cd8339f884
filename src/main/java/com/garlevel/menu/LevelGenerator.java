/*
 * Keeps a level-mode flag and steps the static Constant.CURRENT_LEVEL_ID, which every caller
 * shares. Advancing is capped by GallaryScreen.MAX_UNLOCAKED_CHALLANGES, and unlocking the next
 * challenge is capped at 30.
 */
package com.garlevel.menu;

import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;

public class LevelGenerator{
	
	
	private boolean inLevelMode=false;

	public void reset() {
		this.inLevelMode=false;		
	}
	
	public void updateLevel(){
		if( Constant.CURRENT_LEVEL_ID+1 <30 ){
			ZombieRoadrashCanvas.getInstance().getChallengesMenu()
				.updateChallange(Constant.CURRENT_LEVEL_ID+1);
		}
	}
	
	public boolean isNextLevelThere(){
	
		if( Constant.CURRENT_LEVEL_ID+1 < GallaryScreen.MAX_UNLOCAKED_CHALLANGES ){
			return true;
		}else{
			return false;
		}
	}

	public void nextLevel(){
		// With a maximum of 10 and an id of 9, 10 < 10 is false, so the id stays at 9.
		if( Constant.CURRENT_LEVEL_ID+1 < GallaryScreen.MAX_UNLOCAKED_CHALLANGES ){
			Constant.CURRENT_LEVEL_ID++;
		}
	}
	
	/**
	 * @return the inLevelMode
	 */
	public boolean isInLevelMode() {
		return inLevelMode;
	}

	/**
	 * @param inLevelMode the inLevelMode to set
	 */
	public void setInLevelMode(boolean inLevelMode) {
		this.inLevelMode = inLevelMode;
	}
	public void setCurrentLevel( int currentLevel ){
		Constant.CURRENT_LEVEL_ID=currentLevel;
	}
	public int getCurrentLevel( ){
		return Constant.CURRENT_LEVEL_ID;
	}
	
}
