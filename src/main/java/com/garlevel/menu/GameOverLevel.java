/*
 * Shows a word-wrapped message between levels that slides in horizontally. The right soft key is
 * visible only while the level generator reports another level. The constructor wraps the message
 * once and centres the block vertically, and reset restarts the slide. The soft keys lead to the
 * same state changes as on the game-over screen.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.LineEnumeration;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.zombieroadrash.adaptor.CustomEventListener;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;

public class GameOverLevel  extends CustomCanvas implements CustomEventListener{
	
	private GFont gfont;
	
	private String[] elements;

	public static final int PADDING = 5;

	public static final int PADDING_Y = 10;

	private int textHeight;

	private int startY;

	private int animTextX;
	
	private int animBoxX;

	/**
	 * Until reset runs, this is false and animTextX is 0, so the text is drawn in place with no
	 * slide.
	 */
	private boolean animate;

	public GameOverLevel(String nextLevelMessage, Object lskImg, Object rskImg){
		super(lskImg, rskImg);
		this.gfont = Constant.GFONT;
		setText(nextLevelMessage);
		setListener(this);
	}

	private void setText(String nextLevelMessage) {
		// The wrap width leaves PADDING on each side, so a 240-pixel screen gives 230.
		int stringWidth = Constant.WIDTH - 2 * PADDING;
		elements = new LineEnumeration(gfont, nextLevelMessage, stringWidth).wrapText(nextLevelMessage, stringWidth);
		// For example, 3 lines with a font height of 15 give 45 + 20 = 65, and on a 320-pixel
		// screen startY becomes (320 - 65) >> 1 = 127.
		textHeight = elements.length * gfont.getFontHeight() + 2 * PADDING_Y;
		startY = (Constant.HEIGHT - textHeight) >> 1;
	}

	public void reset() {
		this.animBoxX = -Constant.WIDTH;
		this.animTextX = Constant.WIDTH;
		this.animate = true;
	}
	@Override
	public void listenMenu(int menuIndex) 
	{
		
	}
	@Override
	public void pointerDragged(int x, int y) {
		
	}

	protected void keyPressed(int keyCode, int gameKey) {

	}

	@Override
	protected void pointerPressed(int x, int y) {

	}

	@Override
	protected void pointerReleased(int x, int y) {

	}
	public void animationMenu(Canvas g,Paint paintObject) {
		if (animate) {
			// This uses GameOver's step of 8, so the slide takes as many frames as on that screen.
			animBoxX += Constant.WIDTH / GameOver.FILL_STEP;
			animTextX -= Constant.WIDTH / GameOver.FILL_STEP;
			if (animBoxX >= 0) {
				animate = false;
			}
		}
	}
	@Override
	protected void paint(Canvas g, Paint paintObject) {

		// Check Next level is there or not
		if (ZombieRoadrashCanvas.getInstance().getLevelGenerator().isNextLevelThere()) {
			setVisible_rsk(true);
		} else {
			setVisible_rsk(false);
		}
		
		animationMenu(g,paintObject);
		gfont.setColor(0);
		// Unlike GameOver, the text stays at animTextX after the slide ends, which is 0 when the
		// width divides evenly by 8.
		gfont.drawPage(g, elements, animTextX, startY, Constant.WIDTH, textHeight, 272, paintObject);
	}

	@Override
	public void listenSoftKeys(int key) {
		BuyAmmno.clickOnCancle = false;
		switch (key) {
		case Constant.LSK_VALUE:
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOADING_MENU);
			break;
		case Constant.RSK_VALUE:
			int gameState=ZombieRoadrashCanvas.getInstance().getGameState();
			//If Game is previously on Level Mode
			if( gameState == Constant.GAME_CHALLENGE_WON ){
				ZombieRoadrashCanvas.getInstance().getLevelGenerator().nextLevel();
			}
			//Start with Loading Resources
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOAD_RESET);
			ZombieRoadrashCanvas.getInstance().loadUnloadCounter=0;
			break;
		}
	}

	@Override
	public void itemClicked(int index) {
		
	}

}
