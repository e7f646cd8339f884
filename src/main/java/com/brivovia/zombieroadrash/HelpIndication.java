/*
 * Runs the first-level tutorial hints: an arrow and ring effect at a target point plus a text box,
 * which pause the game until the player taps the right place. Every method except the constructor
 * and the empty unload acts only when Constant.CURRENT_LEVEL_ID is 0. A press on the target
 * resumes play. A release on the target ends the hint and chains the next one, going from left
 * turn to right turn to fire, by calling init again. Taps are checked only outside accelerometer
 * mode.
 */
package com.brivovia.zombieroadrash;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.localize.AllLangText;
import com.garlevel.localize.LocalizedText;
import com.garlevel.util.Util;

public class HelpIndication {
	public static final int LEFT_PRESSED = 2;
	public static final int RIGHT_PRESSED = 3;
	public static final int FIRE_PRESSED = 5;

	private String text;
	private static int PADDING = 6;
	private int x, y, totalheight;
	private int degreeRotet;
	private Effect effectArrow;
	private Effect effectRing;
	private   GFont gFont;
	private boolean isActive = false;
	private int keyPressed = RIGHT_PRESSED;
	private int boxY;

	public HelpIndication(GFont gFont) {
		this.gFont = gFont;

		// PADDING is static and is rescaled from its current value, so every construction scales
		// it again.
		PADDING = Constant.portSingleValueOnHeight(PADDING);
	}

	public void init(int degreeRotet, String text, int x, int y, int keyPressed) {
		if (Constant.CURRENT_LEVEL_ID == 0) {
			this.x = x;
			this.y = y;
			this.keyPressed = keyPressed;
			this.degreeRotet = degreeRotet;
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_PAUSE);

			// The box is centred vertically using the fire button's height. For the fire hint it
			// moves up to a quarter of the screen height.
			boxY = (Constant.HEIGHT >> 1)
					- (Constant.IMG_FIRE_BUTTON.getHeight() >> 1);

			if (keyPressed == HelpIndication.FIRE_PRESSED)
			{
				boxY = (Constant.HEIGHT >> 2);
			}

			isActive = true;
			// A failure here is only printed, and init carries on with isActive already set.
			try {

				effectArrow = ZombieRoadrashEngine
						.getEffectGroupPowersEffect().createEffect(Constant.EFFECT_ARROW);
				effectArrow.reset();
				effectRing = ZombieRoadrashEngine
						.getEffectGroupPowersEffect().createEffect(Constant.EFFECT_ARROW_RING);
				effectRing.reset();

			} catch (Exception e) {
				e.printStackTrace();
			}

			this.text = text;
			String[] stringNew = gFont.getBoxString(this.text, Constant.WIDTH,
					-1);
			// Each line wrapped at full screen width takes 1.5 times the height of 'A', plus one
			// padding in total.
			totalheight = (stringNew.length)
					* (gFont.getCharHeight('A') + (gFont.getCharHeight('A') >> 1))
					+ PADDING;

		}

	}

	public void unload() {

	}

	private void reset() {
		if (Constant.CURRENT_LEVEL_ID == 0) {
			effectArrow.reset();
			effectRing.reset();
			isActive = false;
		}
	}

	public void paint(Canvas g, Paint paintObject) {
		if (Constant.CURRENT_LEVEL_ID == 0
				&& isActive) {
			paintObject.setColor(0xff14558c);
			GraphicsUtil.fillRect(0, boxY, Constant.WIDTH, totalheight, g, paintObject);

			paintObject.setColor(0xff000000);
			GraphicsUtil.drawRect(-1, boxY, Constant.WIDTH + 1, totalheight, g, paintObject);

			effectRing.paint(g, x, y,true, paintObject);
			// Only the arrow is drawn rotated by degreeRotet; the ring is drawn at the same point
			// without it.
			effectArrow.paint(g, x, y,true, degreeRotet,0,0,0, paintObject);
			gFont.setColor(0x000000);
			gFont.drawPage(g, text, 0, boxY, Constant.WIDTH, totalheight,
					272, paintObject);
		}

	}

	public void pointerPressed(int x, int y) {
		if (Constant.CURRENT_LEVEL_ID == 0
				&& Constant.IS_ACCELEROMETOR_MODE == false
				&& ZombieRoadrashCanvas.getInstance().getGameState() == Constant.GAME_PAUSE
				&& this.isActive) {
			// The left and right hints accept a tap anywhere on that half of the screen. The fire
			// hint needs a tap inside the fire button rectangle, which sits against the right edge
			// with a gap of 1/16 of its width and is centred vertically.
			if ((this.keyPressed == HelpIndication.RIGHT_PRESSED && x > (Constant.WIDTH >> 1))
					|| (this.keyPressed == HelpIndication.LEFT_PRESSED && x < (Constant.WIDTH >> 1))
					|| (this.keyPressed == HelpIndication.FIRE_PRESSED && Util
							.isInRect(
									Constant.WIDTH
											- (Constant.IMG_FIRE_BUTTON
													.getWidth() + (Constant.IMG_FIRE_BUTTON
													.getWidth() >> 4)),
									(Constant.HEIGHT >> 1)
											- (Constant.IMG_FIRE_BUTTON
													.getHeight() >> 1),
									Constant.IMG_FIRE_BUTTON.getWidth(),
									Constant.IMG_FIRE_BUTTON.getHeight(), x, y))) {
				// This only resumes play. isActive stays true, so the hint keeps drawing until the
				// release.
				ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_PLAY);
			}

		}
	}

	public void pointerReleased(int x, int y) {
		// Since the level-0 test appears twice, the condition comes down to level 0 and touch
		// mode, so a matching release is handled even when isActive is false and still chains the
		// next hint.
		if ((Constant.CURRENT_LEVEL_ID == 0 || this.isActive)
				&& Constant.IS_ACCELEROMETOR_MODE == false
				&& Constant.CURRENT_LEVEL_ID == 0) {
			if ((this.keyPressed == HelpIndication.RIGHT_PRESSED && x > (Constant.WIDTH >> 1))
					|| (this.keyPressed == HelpIndication.LEFT_PRESSED && x < (Constant.WIDTH >> 1))
					|| (this.keyPressed == HelpIndication.FIRE_PRESSED && Util
							.isInRect(
									Constant.WIDTH
											- (Constant.IMG_FIRE_BUTTON
													.getWidth() + (Constant.IMG_FIRE_BUTTON
													.getWidth() >> 4)),
									(Constant.HEIGHT >> 1)
											- (Constant.IMG_FIRE_BUTTON
													.getHeight() >> 1),
									Constant.IMG_FIRE_BUTTON.getWidth(),
									Constant.IMG_FIRE_BUTTON.getHeight(), x, y))) {
				// A press that began off the target left the hold in state 17, so the release
				// ends it too.
				if (this.isActive) {
					ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_PLAY);
				}
				this.isActive = false;

				// A left hint leads to the right-turn hint at 270 degrees near the lower right. A
				// right hint leads to the fire hint at 315 degrees, aimed at the button's
				// horizontal centre and top edge. A fire hint just ends.
				if (keyPressed == HelpIndication.LEFT_PRESSED) {
					this.init(270,
							(String) LocalizedText.gameTextLocalize
									.elementAt(AllLangText.TEXT_ID_TAP_RIGHT_SIDE_TO_TURN_CAR), Constant.WIDTH
									- Constant.HELP_INDICATION_X, Constant.HEIGHT
									- (Constant.HEIGHT >> 2),
							HelpIndication.RIGHT_PRESSED);
				} else if (keyPressed == HelpIndication.RIGHT_PRESSED) {
					String text = (String) LocalizedText.gameTextLocalize
							.elementAt(AllLangText.TEXT_ID_TAP_ON_BUTTON_TO_SHOOT);
					int xButton = Constant.WIDTH
							- (Constant.IMG_FIRE_BUTTON.getWidth() + (Constant.IMG_FIRE_BUTTON
									.getWidth() >> 4));
					int yButton = (Constant.HEIGHT >> 1)
							- (Constant.IMG_FIRE_BUTTON.getHeight() >> 1);
					this.init(315, text,
							(Constant.IMG_FIRE_BUTTON.getWidth() >> 1) + xButton,
							yButton, HelpIndication.FIRE_PRESSED);
				}
			}

		}
	}

}
