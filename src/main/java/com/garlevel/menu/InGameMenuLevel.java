/*
 * Pause menu for level play with the same layout and input as InGameMenu, but four rows handled by
 * position: resume, sound toggle, back to the challenge screen, and menu loading.
 */
package com.garlevel.menu;

import com.garlevel.gtantra.GFont;
import com.garlevel.helper.SoundManager;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;

public class InGameMenuLevel extends InGameMenu {

	public InGameMenuLevel(GFont gfont, String[][] elements, Object lskImg,
			Object rskImg) {
		super(gfont, elements, lskImg, rskImg);
	}

	@Override
	public void setSoundIndex(boolean val) {
		if (val) {
			indexes[1] = 0;
		} else {
			indexes[1] = 1;
		}
	}

	@Override
	public void itemClicked(int index) {
		
		switch (index) {
		case 0:
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_PLAY);

			break;
		case 1:
			SoundManager.getInstance().soundSwitchToggle();
			break;
		case 2:
			// Both exit rows clear the cancel flag before they change state.
			BuyAmmno.clickOnCancle = false;
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_CHALLENGE);
			break;
		case 3:
			BuyAmmno.clickOnCancle = false;
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOADING_MENU);
			break;

		}

	}

}
