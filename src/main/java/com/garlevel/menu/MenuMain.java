/*
 * Shows the main menu. load registers the menu images, builds the layout, syncs the accelerometer
 * and music toggles, strips several controls and sets the event manager. reset rewinds a short
 * splash scroll. paint scrolls two splash images upward over a background and draws the layout
 * once the scroll stops. Events are split by id (0 for button clicks, 2 for toggles, 4 for the
 * other icons), and each case switches on the source control's id. load must run before reset,
 * paint and pointer input, because all of them use the container.
 */
package com.garlevel.menu;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;

import com.garlevel.ads.Analytics;
import com.garlevel.facebook.FbShear;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;
import com.garlevel.miniframework.controls.DummyControl;
import com.garlevel.miniframework.controls.ImageControl;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.rateusandexit.RateUsAndExit;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;
import com.brivovia.zombieroadrash.ZombieRoadrashMidlet;

public class MenuMain {

	/**
	 * The number of frames the first splash image takes to scroll fully off the top.
	 */
	private static final int STEPS = 5;
	/**
	 * Pixels per frame, set by reset to IMG_SPLASH1's height divided by STEPS.
	 */
	private int speedMovingBg;
	/**
	 * The top of the first splash image. It runs from 0 down to minus that image's height.
	 */
	private int y;
	/**
	 * Once true, paint draws the second splash standing still, with the layout over it.
	 */
	private boolean isStopMoving;

	ScrollableContainer mainMenuContainer;

	/**
	 * Loads the splash and background images and fills resource slots 0 to 16 before the layout is
	 * built. Any exception is printed and leaves the container as assigned so far.
	 */
	public void load() {
		Constant.IMG_SPLASH1.loadImage();
		Constant.IMG_SPLASH2.loadImage();
		Constant.IMG_MENU_BG.loadImage();

		ResourceManager.getInstance().setImageResource(0, ZombieRoadrashCanvas.getInstance().loadImage("play.png"));
		ResourceManager.getInstance().setImageResource(1, ZombieRoadrashCanvas.getInstance().loadImage("play_s.png"));
		ResourceManager.getInstance().setImageResource(2, Constant.IMG_BUTTON_SMALL_BG.getImage());
		ResourceManager.getInstance().setImageResource(3, Constant.IMG_BUTTON_SMALL_BG_SELECT.getImage());
		ResourceManager.getInstance().setImageResource(4, ZombieRoadrashCanvas.getInstance().loadImage("i_challengs.png"));
		ResourceManager.getInstance().setImageResource(5, ZombieRoadrashCanvas.getInstance().loadImage("i_gyro.png"));
		ResourceManager.getInstance().setImageResource(6, ZombieRoadrashCanvas.getInstance().loadImage("i_touch.png"));
		ResourceManager.getInstance().setImageResource(7, ZombieRoadrashCanvas.getInstance().loadImage("i_exit.png"));
		ResourceManager.getInstance().setImageResource(8, ZombieRoadrashCanvas.getInstance().loadImage("i_info.png"));
		ResourceManager.getInstance().setImageResource(9, Constant.IMG_SPLASH2.getImage());
		ResourceManager.getInstance().setImageResource(10, ZombieRoadrashCanvas.getInstance().loadImage("facebook_icon.png"));
		ResourceManager.getInstance().setImageResource(11, ZombieRoadrashCanvas.getInstance().loadImage("twitter_icon.png"));
		ResourceManager.getInstance().setImageResource(12, ZombieRoadrashCanvas.getInstance().loadImage("giftbox1.png"));
		ResourceManager.getInstance().setImageResource(13, ZombieRoadrashCanvas.getInstance().loadImage("giftbox2.png"));
		ResourceManager.getInstance().setImageResource(14, ZombieRoadrashCanvas.getInstance().loadImage("i_sound.png"));
		ResourceManager.getInstance().setImageResource(15, ZombieRoadrashCanvas.getInstance().loadImage("i_sound_off.png"));
		ResourceManager.getInstance().setImageResource(16, ZombieRoadrashCanvas.getInstance().loadImage("i_leaderboard.png"));

		try {
			mainMenuContainer = Util.loadContainer(GTantra.getFileByteData("/menumain.menuex", ZombieRoadrashMidlet.getMidlet()), Constant.MASTER_VERSION_WIDTH, Constant.MASTER_VERSION_HEIGHT,
					Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);
			// setToggleSelected is only ever passed true. With the mode off, the toggle keeps the
			// state the layout gave it.
			ToggleIconControl accelerometorToggleControl = (ToggleIconControl) Util.findControl(mainMenuContainer,
					7);
			if (Constant.IS_ACCELEROMETOR_MODE) {
				accelerometorToggleControl.setToggleSelected(Constant.IS_ACCELEROMETOR_MODE);
			}
			
			ToggleIconControl musicToggleControl = (ToggleIconControl) Util.findControl(mainMenuContainer,
					13);
			// Same pattern for control 13, which is selected only when music is off.
			if (SoundManager.getInstance().isMusicOff()) {
				musicToggleControl.setToggleSelected(SoundManager.getInstance().isMusicOff());
			}
			
			// Hides control 9 for any language other than index 0, before the removals below run.
			if (ZombieRoadrashCanvas.getInstance().localizedText.getLanguageSelected() != 0) {
				((ImageControl) Util.findControl(mainMenuContainer, 9)).setVisible(false);
			}

			// remove the menu options that are not used
			ToggleIconControl toggleIconControl = (ToggleIconControl) Util.findControl(mainMenuContainer,
					7);
			((ScrollableContainer) toggleIconControl.getParent()).removeChildren(toggleIconControl);

			ImageControl leaderboardIcon = (ImageControl) Util.findControl(mainMenuContainer, 15);
			((ScrollableContainer) leaderboardIcon.getParent()).removeChildren(leaderboardIcon);

			ImageControl infoIcon = (ImageControl) Util.findControl(mainMenuContainer, 9);
			((ScrollableContainer) infoIcon.getParent()).removeChildren(infoIcon);

			ImageControl facebookIcon = (ImageControl) Util.findControl(mainMenuContainer, 11);
			((ScrollableContainer) facebookIcon.getParent()).removeChildren(facebookIcon);

			ImageControl twitterIcon = (ImageControl) Util.findControl(mainMenuContainer, 12);
			((ScrollableContainer) twitterIcon.getParent()).removeChildren(twitterIcon);

			DummyControl giftBoxControl = (DummyControl) Util.findControl(mainMenuContainer,
					14);
			((ScrollableContainer) giftBoxControl.getParent()).removeChildren(giftBoxControl);

			// Realigns after the removals so the remaining controls are laid out again.
			Util.reallignContainer(mainMenuContainer);

			mainMenuContainer.setEventManager(new EventManager() {

				public void event(Event event) {
					// button clicked
					if (event.getEventId() == 0) {
						switch (event.getSource().getId()) {

						case 4: // challenges
							// Challenges goes to the quick menu state without touching level mode.
							ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_MENU_QUICK);
							break;

						default:
							break;
						}
					// toggle button selected
					} else if (event.getEventId() == 2) {
						switch (event.getSource().getId()) {

						case 7: // accelerometer
							// Flips the global mode, then marks the toggle only when the new mode
							// is on.
							Constant.toggleAccelerometore();
							ToggleIconControl accelerometorToggleControl = (ToggleIconControl) Util.findControl(
									mainMenuContainer, 7);
							if (Constant.IS_ACCELEROMETOR_MODE) {
								accelerometorToggleControl.setToggleSelected(Constant.IS_ACCELEROMETOR_MODE);
							}
							break;
                        case 13: // music on/off
                        	 // Flips music and sound together, so one toggle drives both. The
                        	 // toggle is marked only when music ends up off.
                        	 SoundManager.getInstance().musicSwitchToggle();
							 SoundManager.getInstance().soundSwitchToggle();
							 ToggleIconControl musicToggleControl = (ToggleIconControl) Util.findControl(
										 mainMenuContainer, 13);
									 if (SoundManager.getInstance().isMusicOff()) {
										 musicToggleControl.setToggleSelected(SoundManager.getInstance().isMusicOff());
									 }
							break;
						default:
							break;
						}
					}
					else if (event.getEventId() == 4) {
						switch (event.getSource().getId()) {

						case 6: // play
							// Level mode is set before the state change, so the challenges screen
							// starts with it on.
							ZombieRoadrashCanvas.getInstance().getLevelGenerator().setInLevelMode(true);
							ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_CHALLENGES_SCREEN);
							break;
						case 8: // exit
							RateUsAndExit.Exit();
							break;
						case 9: // info
							ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_CREDIT);
							break;
						case 11: // facebook
							Analytics.facebook();
							FbShear.getIntance().FBShear();
							break;
						case 12: // twitter
				            Analytics.twitter();
							// Opens a web page through ACTION_VIEW, with the intent started from
							// ZombieRoadrashMidlet.getMidlet().
							Intent i = new Intent(Intent.ACTION_VIEW);
							i.setData(Uri.parse("https://mobile.twitter.com/examplestudio"));
							ZombieRoadrashMidlet.getMidlet().startActivity(i);
							break;
						case 14: // gift box
				            Analytics.giftBox();
							break;
						case 15: // leaderboard
							// HIGH_SCORE is cut to an int, so 523.87 is submitted as 523.
							ZombieRoadrashCanvas.getInstance().submitHighSCore((int)Constant.HIGH_SCORE);
							System.out.println("Swarm==========================");
							break;
						default:
							break;
						}
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rewinds the splash scroll. It needs IMG_SPLASH1 loaded for its height and the container
	 * built by load.
	 */
	public void reset() {
		isStopMoving = false;
		y = 0;

		// A height of 600 gives a step of 120, so y reaches -600 after five frames. The height
		// must be at least STEPS, because a step of 0 would never end the scroll.
		speedMovingBg = Constant.IMG_SPLASH1.getHeight() / STEPS;

		Util.prepareDisplay(mainMenuContainer);
	}

	/**
	 * Frees the three images, the container and every resource slot, so load must run again before
	 * reuse.
	 */
	public void unload() {
		Constant.IMG_SPLASH1.clear();
		Constant.IMG_SPLASH2.clear();
		Constant.IMG_MENU_BG.clear();

		mainMenuContainer.cleanup();
		ResourceManager.getInstance().clear();
	}

	public void paint(Canvas g, Paint paintObject) {
		// The background is drawn first on every frame, under the splashes and the layout.
		GraphicsUtil.drawBitmap(g, Constant.IMG_MENU_BG.getImage(), 0, 0, 0);

		if (isStopMoving) {
			// After the scroll, splash 2 sits centred at the top and the layout draws over it.
			GraphicsUtil.drawBitmap(g, Constant.IMG_SPLASH2.getImage(), (Constant.WIDTH >> 1) - (Constant.IMG_SPLASH2.getWidth() >> 1), 0, 0);
			mainMenuContainer.paintUI(g, paintObject);
		} else {
			// Trace with a height of 600 and a step of 120: frames draw splash 1 at 0, -120, ...,
			// -480. The sixth frame sees y = -600, sets the stop flag and draws splash 2 at y +
			// 600 = 0. With a height of 603 the step is still 120, so the stop frame comes at y =
			// -720 and draws splash 2 at -117 for one frame.
			if (y <= -Constant.IMG_SPLASH1.getHeight()) {
				isStopMoving = true;
				GraphicsUtil.drawBitmap(g, Constant.IMG_SPLASH2.getImage(), (Constant.WIDTH >> 1)
						- (Constant.IMG_SPLASH2.getWidth() >> 1), y + Constant.IMG_SPLASH1.getHeight(), 0);
			} else {
				GraphicsUtil.drawBitmap(g, Constant.IMG_SPLASH1.getImage(),
						(Constant.WIDTH >> 1) - (Constant.IMG_SPLASH1.getWidth() >> 1), y, 0);
				// Splash 2 is drawn directly below splash 1, so the two scroll as one strip.
				GraphicsUtil.drawBitmap(g, Constant.IMG_SPLASH2.getImage(), (Constant.WIDTH >> 1)
						- (Constant.IMG_SPLASH2.getWidth() >> 1), y + Constant.IMG_SPLASH1.getHeight(), 0);
				y -= speedMovingBg;
			}
		}
	}

	/**
	 * Pointer input goes to the container even while the splash is still scrolling.
	 */
	public void pointerPressed(int x, int y) {
		mainMenuContainer.pointerPressed(x, y);
	}

	public void pointerReleased(int x, int y) {
		mainMenuContainer.pointerReleased(x, y);
	}

	public void pointerDragged(int x, int y) {
		mainMenuContainer.pointerDragged(x, y);
	}
}
