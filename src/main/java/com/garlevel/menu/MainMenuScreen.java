/*
 * Main menu built on HandleMenu that is its own listener: the fire key, the right soft key and
 * taps all end in listenMenu. That method maps the row constant to a game state, toggles sound, or
 * stops sound and closes the app on exit. Row 2 is the sound toggle whose label setSoundIndex
 * sets.
 */
package com.garlevel.menu;

import com.garlevel.gtantra.GFont;
import com.garlevel.helper.SoundManager;
import com.garlevel.zombieroadrash.adaptor.CustomEventListener;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;
import com.brivovia.zombieroadrash.ZombieRoadrashMidlet;

public class MainMenuScreen extends HandleMenu implements CustomEventListener {

	public MainMenuScreen(GFont gfont, String[][] elements, Object lskImg, Object rskImg) {
		super(gfont, elements, lskImg, rskImg);
		setListener(this);
	}

	public void setSoundIndex(boolean val) {
		if (val) {
			// True shows label 0 and false shows label 1 on the sound row.
			indexes[2] = 0;
		} else {
			indexes[2] = 1;
		}
	}

	@Override
	public void listenMenu(int menuIndex) {
		switch (menuIndex) {
		case Constant.MENU_PLAY:
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOADING_INGAME);
			break;
		case Constant.MENU_CHALLENGES:
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_CHALLENGES_SCREEN);
			break;
		case Constant.MENU_SOUND:
			SoundManager.getInstance().soundSwitchToggle();
			break;
		case Constant.MENU_HEIGHT_SCORE:
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_HIGH_SCORE);

			break;
		case Constant.MENU_CREDIT:
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_CREDIT);
			break;
		case Constant.MENU_HELP:
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_HELP);
			break;
		case Constant.MENU_EXIT:
			// Sound is stopped before the app is destroyed.
			SoundManager.getInstance().stopSound();
			ZombieRoadrashMidlet.getMidlet().destroyApp(true);
			break;
		}

	}

	@Override
	public void listenSoftKeys(int key) {
		switch (key) {
		case Constant.RSK_VALUE:
			listenMenu(direction);
			break;
		}
	}

	@Override
	public void itemClicked(int index) {
		// pointerPressed sets direction to the tapped row before calling this, so using direction
		// matches the index.
		listenMenu(direction);
	}

}
