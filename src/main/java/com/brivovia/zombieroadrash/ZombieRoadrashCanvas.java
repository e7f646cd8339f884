/*
 * Drives the whole game from one integer, gameState, which decides what paintGame draws, what
 * updateGame advances and which screen object receives pointer events. Loading is split into small
 * steps run one per update() call through updateLoading, with loadUnloadCounter serving both as
 * the step index and as the length of the on-screen progress bar. setGameState does the setup each
 * screen needs, such as loading menus, saving progress, starting sounds and toggling adverts, and
 * then stores the new state. The single instance is created by getInstance(Context) and must exist
 * before any code calls getInstance(). Touch coordinates are swapped in landscape mode before they
 * are routed.
 */
package com.brivovia.zombieroadrash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.ads.Analytics;
import com.garlevel.ads.AppOnAdActivity;
import com.garlevel.facebook.Utility;
import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.SoundManager;
import com.garlevel.localize.AllLangText;
import com.garlevel.localize.LocalizedText;
import com.garlevel.menu.BuyAmmno;
import com.garlevel.menu.ChallengesMenu;
import com.garlevel.menu.Credits;
import com.garlevel.menu.HighScore;
import com.garlevel.menu.LevelGenerator;
import com.garlevel.menu.MenuLose;
import com.garlevel.menu.MenuLoseQuickPlay;
import com.garlevel.menu.MenuMain;
import com.garlevel.menu.MenuQuick;
import com.garlevel.menu.MenuShopCar;
import com.garlevel.menu.MenuShopGuns;
import com.garlevel.menu.MenuWin;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ResourceManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.controls.ToggleIconControl;
import com.garlevel.rateusandexit.IRateUsAndExit;
import com.garlevel.rateusandexit.RateUsAndExit;
import com.garlevel.util.GameActivity;
import com.garlevel.util.GameCanvas;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;
import com.garlevel.zombieroadrash.cars.Start_1_2_3_Run;
import com.facebook.android.Facebook;

public class ZombieRoadrashCanvas extends  GameCanvas implements IRateUsAndExit{


	public static String RMS_HIGHSCORE = "HighScoreDB";

	/**
	 * Record-store keys for the level to continue, XP and best distance, all stored as decimal
	 * text. updateLoading parses them at start-up, and setGameState rewrites the first two on a
	 * win or a loss.
	 */
	public static String RMS_LEVEL_CONTINUE = "Continuelevel";
	public static String RMS_XP = "xp";
	public static String RMS_HIGH_SCORE = "highScore";
	/**
	 * Set to true by the first pointerPressed; nothing in this class sets it back to false.
	 */
	public static boolean TOUCH_MODE = false;

	/**
	 * Milliseconds used by checkNWait as the minimum logo time; the game-over and challenge-lost
	 * setups sleep LOGO_WAIT_TIME/15, which is 100 ms.
	 */
	private static final int LOGO_WAIT_TIME = 1500;

	Bitmap bufferedImage;

	/**
	 * Counts updateGame frames spent on the logo screen; once it passes 50 the state moves on to
	 * 1.
	 */
	private int couterLogoLoad;



	/**
	 * Current screen id, compared against Constant.GAME_* values (plus the bare 1 used for the
	 * logo wait state); written only through setGameState.
	 */
	private int gameState;

	private Credits credits;
	private MenuMain menuMain;
	private HighScore highScore;
	public  LocalizedText localizedText;
	private ScrollableContainer menuIngameContainer;
	private MenuWin menuWin;
	private MenuLose menuLose;
	private MenuLoseQuickPlay menuLoseQuickPlay;
	private MenuQuick menuQuick;
	private BuyAmmno buyAmmno;
	private MenuShopCar menuShopCar;
	private MenuShopGuns menuShopGuns;
	private Start_1_2_3_Run start_1_2_3_Run;
	public  ZombieRoadrashEngine zombiCarEngine;
	public ChallengesMenu challengesMenu;
	public  LevelGenerator levelGenerator;
	/**
	 * Frame counter on the splash screen, used only to blink the prompt text.
	 */
	private int splashScreenCounter;





	/**
	 * Step index of whichever staged load is running and also the bar progress. Step 0 means idle
	 * or finished on the splash screen, and setGameState resets it to 0 when entering a loading
	 * state.
	 */
	public int loadUnloadCounter = 0;

	private long timeTakenToRepaint;
	/**
	 * Start time that checkNWait measures LOGO_WAIT_TIME from.
	 */
	private long timeHolder;

	/**
	 * Singleton set by getInstance(Context); getInstance() returns this field as is.
	 */
	public static ZombieRoadrashCanvas zombiCarCanvas;

	private long timeChecker = 0;


	/**
	 * The size read here is read again in state 1 of updateLoading, so these first values are
	 * later replaced.
	 */
	private ZombieRoadrashCanvas(Context context) {
		super(context);


		Constant.HEIGHT = getHeight();
		Constant.WIDTH = getWidth();
		Resources.getInstance().init(context);
		Utility.mFacebook = new Facebook(Constant.FBID);
		levelGenerator = new LevelGenerator();

	}

	/**
	 * Creates the canvas on the first call only; the context passed on later calls is ignored.
	 */
	public static ZombieRoadrashCanvas getInstance(Context context) {

		
		if (zombiCarCanvas == null) {
			zombiCarCanvas = new ZombieRoadrashCanvas(context);
		}

		return zombiCarCanvas;
	}
	
	/**
	 * Returns null until getInstance(Context) has run once.
	 */
	public static ZombieRoadrashCanvas getInstance() {
		return zombiCarCanvas;
	}



	/**
	 * Sleeps for whatever remains of LOGO_WAIT_TIME since timeHolder; for example, if 400 ms have
	 * passed it sleeps 1100 ms, and if 1500 or more have passed it returns at once. It blocks the
	 * calling thread, and an interruption just ends the sleep early.
	 */
	private void checkNWait() {
		if (System.currentTimeMillis() - timeHolder < LOGO_WAIT_TIME) {
			try {
				Thread.sleep(LOGO_WAIT_TIME
						- (System.currentTimeMillis() - timeHolder));
			} catch (Exception e) {
			}
		}
	}


	/**
	 * Loads the main menu together with the challenges menu; it runs in menu loading step 1 and
	 * splash step 5, and unloadChallenges frees both before an in-game load.
	 */
	private void loadChallenges() {

		menuMain.load();
		challengesMenu.load();
	}

	private void unloadChallenges() {
		menuMain.unload();
		challengesMenu.unload();
	}

	/**
	 * Runs one loading step per call for the current state, so the frame loop keeps painting the
	 * bar between steps.
	 */
	private void updateLoading() {

		switch (gameState) {

		case 1:

			// Each timeHolder reset followed by checkNWait waits a full 1500 ms, so the logo stays
			// on screen for about three seconds before the screen size is read and the layout is
			// set up.
			timeHolder = System.currentTimeMillis();
			checkNWait();
			timeHolder = System.currentTimeMillis();

			checkNWait();
			Constant.WIDTH = getWidth();
			Constant.HEIGHT = getHeight();

			Constant.port();

			Constant.IMG_SPLASH1.loadImage();
			Constant.IMG_SPLASH2.loadImage();

			menuMain = new MenuMain();
			menuShopCar = new MenuShopCar();
			buyAmmno = new BuyAmmno();
			menuShopGuns = new MenuShopGuns();
			menuWin = new MenuWin();
			menuLose = new MenuLose();
			menuLoseQuickPlay = new MenuLoseQuickPlay();
			menuQuick = new MenuQuick();
			start_1_2_3_Run = new Start_1_2_3_Run();
			localizedText = new LocalizedText();
			// A missing record leaves the matching Constant default untouched; stored values are
			// parsed as plain decimal text.
			byte[] dataXP = Util.getRmsData(RMS_XP);
			byte[] dataLevel = Util.getRmsData(RMS_LEVEL_CONTINUE);
			byte[] dataKMHighDistance = Util.getRmsData(RMS_HIGH_SCORE);

			if (dataLevel != null) {
				Constant.CURRENT_LEVEL_ID = Integer.parseInt(new String(
						dataLevel));
			}

			if (dataXP != null) {
				Constant.XP_AMOUNT = Integer.parseInt(new String(dataXP));
			}
			if (dataKMHighDistance != null) {
				Constant.HIGH_SCORE = Float
						.parseFloat(new String(dataKMHighDistance));
			}

			// Moves to the splash screen with the counter at 1, so splash loading starts at step
			// 1; step 0 there means loading is done and the game waits for a tap.
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_SPLASH_SCREEN);

			loadUnloadCounter = 1;

			SoundManager.getInstance().initSounds(
					(ZombieRoadrashMidlet.getMidlet()));
			break;


		// Entered with the counter at 0 by setGameState: step 0 unloads the engine, step 1 loads
		// the menus, and then the counter only pads the bar up to 15 before GAME_MENU. stopSound
		// runs on every step.
		case Constant.GAME_LOADING_MENU:
			SoundManager.getInstance().stopSound();

			switch (loadUnloadCounter) {
			case 0:
				zombiCarEngine.unload();
				loadUnloadCounter++;
				break;
			case 1:
				zombiCarCanvas.loadChallenges();
				loadUnloadCounter++;
				break;
			default: {
				if (loadUnloadCounter >= 15) {
					zombiCarCanvas.setGameState(Constant.GAME_MENU);
					loadUnloadCounter = 0;
				} else {
					loadUnloadCounter++;
				}
				break;
			}

			}

			break;



		// Step 0 frees the menus, and steps 1 to 10 call zombiCarEngine.load() once per frame
		// until it returns true.
		case Constant.GAME_LOADING_INGAME:
			switch (loadUnloadCounter) {
			case 0:
				SoundManager.getInstance().stopSound();
				zombiCarCanvas.unloadChallenges();
				loadUnloadCounter++;
				break;

			case 2:
			case 1:
			case 3:
			case 4:
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				if (zombiCarEngine.load()) {
					start_1_2_3_Run.load();
					loadUnloadCounter = 11;
				} else {
					// The counter is capped at 10, so an engine that needs many calls keeps
					// retrying at step 10. For example, a false result at 10 gives 11, which is
					// clamped back to 10; a true result at any step jumps to 11.
					loadUnloadCounter++;

					if (loadUnloadCounter > 10) {
						loadUnloadCounter = 10;
					}

				}
				break;
			// Resets the engine and starts the game music only after the engine load has finished
			// and the countdown is loaded.
			case 11:
				zombiCarCanvas.zombiCarEngine.reset();
				SoundManager.getInstance().playSound(SoundManager.SOUND_ZOMBI_CAR_BG_MUSIC, true);
				loadUnloadCounter++;
				break;
			case 12:
				loadUnloadCounter++;
				buyAmmno.load();
				break;
			case 13:
				loadUnloadCounter++;


				break;
			case 14:
				loadUnloadCounter++;
				break;
			// Steps 15 and 16 only pad the bar. At 17 the loading ends, and level 0 skips the
			// 1-2-3 countdown (state 20) and, like survival, goes straight to play (state 3).
			default:

				if (loadUnloadCounter >= 17) {
					loadUnloadCounter = 0;
					// Resets the engine's own counter to -1, as setGameState also does when
					// entering a loading state.
					zombiCarEngine.loadUnloadCounter = -1;
					if (Constant.CURRENT_LEVEL_ID != 0 && levelGenerator.isInLevelMode()) {
						setGameState(Constant.GAME_1_2_3_RUN);
					} else {
						setGameState(Constant.GAME_PLAY);
					}
				} else {
					if (loadUnloadCounter != 0) {

						loadUnloadCounter++;
					}
				}
				break;
			}

			break;

		// Calls resetBreak once per frame until it returns true, while the increments grow the
		// bar. Once it finishes, the same level-mode check as the in-game load picks between the
		// countdown and direct play.
		case Constant.GAME_LOAD_RESET:
			loadUnloadCounter++;
			if (zombiCarEngine.resetBreak()) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_ZOMBI_CAR_BG_MUSIC, true);
				loadUnloadCounter = 0;
				if (Constant.CURRENT_LEVEL_ID != 0&& levelGenerator.isInLevelMode()) {
					setGameState(Constant.GAME_1_2_3_RUN);
				} else {
					setGameState(Constant.GAME_PLAY);
				}
			}

			break;

		// Steps 1 to 7 each do one piece of start-up; steps 8 to 15 only pad the bar. At 16 the
		// menu music starts and the counter returns to 0, which lets pointerPressed accept the tap
		// that leaves the splash.
		case Constant.GAME_SPLASH_SCREEN:
			switch (loadUnloadCounter) {
			case 0:
				break;
			case 1:
				// The logo is released here because the logo states are already over.
				AppOnAdActivity.apponAds.loadAd(0);
				timeHolder = System.currentTimeMillis();
				Constant.IMG_LOGO = null;
				loadUnloadCounter++;
				break;
			case 2:
				// Gives the softkey font a space as wide as the digit '2'.
				Constant.GFONT_SOFTKEY.setSpaceCharactorWidth(Constant.GFONT_SOFTKEY.getCharWidth('2'));
				loadUnloadCounter++;
				break;

			case 3:
				Constant.text_Language();
				loadUnloadCounter++;
				break;

			case 4:
				// The engine and challenges menu are built after step 3 has loaded the language
				// texts, because the challenges title is read from the localized table.
				zombiCarEngine = new ZombieRoadrashEngine(null,
						Constant.IMG_PAUSE);
				challengesMenu = new ChallengesMenu(Constant.IMG_MENU, null,
						(String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_CHALLENGES));
					// Credits are built only when getLanguageSelected() returns 0.
					if (localizedText.getLanguageSelected() == 0) {
					// credits screen for the default language
					credits = new Credits(
							Constant.GFONT_SOFTKEY,
							null,
							"MENU",
							"CREDITS",
							"Zombie Roadrash"
									+ " \n Version 1.2 ~ 2013 \n"
									+ "Acme Studio Co.\n www.studio.example,\n"
									+ " MailID:- info@studio.example \n\n"
									+ " PROGRAMMER \n Alex Rowe. \n\n"
									+ " ART DIRECTOR \n Sam Price. \n\n"
									+ " ARTIST \n Jo Marsh , Kim Lane and Pat Hale.\n"
									+ " \n QUALITY ASSUR \n "
									+ "Lee Ford , Max Bell. \n\n "
									+ "LEVEL DESIGNER\n "
									+ "Ray Cole. \n\n" + " C.T.O. \n "
									+ "Dana West. \n\n"
									+ " EXECUTIVE GAME PRODUCER \n"
									+ " Chris Stone.");
				}				
				loadUnloadCounter++;
				break;
			case 5:
				// checkNWait here pads the splash to at least LOGO_WAIT_TIME counted from step 1.
				highScore = new HighScore(zombiCarCanvas,
						Constant.GFONT, Constant.GFONT_SOFTKEY,
						Constant.IMG_PAUSE_ARROW);
				zombiCarCanvas.loadChallenges();
				checkNWait();
				loadUnloadCounter++;
				break;

			case 6:
				
				
				// Passes this canvas as the IRateUsAndExit listener, with all dialog texts taken
				// from the localized table.
				RateUsAndExit.init(this, R.drawable.ic_launcher,
						(String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_WOULD_YOU_LIKE_TO_RATE_US),
						(String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_RATEUS),
						(String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_DO_YOU_TO_EXIT),
						(String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_EXIT),
						(String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_YES),
						(String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_NO),
						(String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_MAYBE));
				loadUnloadCounter++;
				break;
				
			case 7:
				loadUnloadCounter++;
				break;
			default: {
				if (loadUnloadCounter <= 15) {
					loadUnloadCounter++;
				} else {
					SoundManager.getInstance().stopSound();
					SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BG, true);
					loadUnloadCounter = 0;
				}
				break;
			}
			}
		}
	}

	/**
	 * Draws the screen for the current state. Result screens, the in-game menu and the ammo screen
	 * draw the engine's game view first and then their overlay on top.
	 */
	public void paintGame(Canvas g, Paint graphics) throws Exception {
		switch (gameState) {

		case Constant.GAME_SCREEN_LOGO_LOAD:
			if (Constant.IMG_LOGO == null) {
				graphics.setColor(0xffffffff);
				GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, graphics);

				System.out.println("======================================");
			}else{
				graphics.setColor(0xffffffff);
				GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, graphics);
				// When the screen is wider than tall, the logo is drawn rotated. Its height
				// centres it horizontally and its width centres it vertically; for example, with
				// an 800x480 screen and a 200x100 logo, x = 400 - 50 = 350 and y = 240 - 100 =
				// 140.
				if( getHeight() <  getWidth()){
					//paint rotated....
					GraphicsUtil.drawRegion(g,Constant.IMG_LOGO, 0, 0, Constant.IMG_LOGO.getWidth(), Constant.IMG_LOGO.getHeight(),  1, (Constant.WIDTH >> 1) -(Constant.IMG_LOGO.getHeight() >> 1), (Constant.HEIGHT >> 1)  - (Constant.IMG_LOGO.getWidth() >> 1), 0);
				}
				else{
					GraphicsUtil.drawBitmap(g, Constant.IMG_LOGO, Constant.WIDTH >> 1, Constant.HEIGHT >> 1, 80);
				}
			}


			break;
		// State 1 shows the logo during the blocking waits in updateLoading.
		case 1:
			graphics.setColor(0xffffffff);
			GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, graphics);
			if( getHeight() <  getWidth()){
				//paint rotated....
				
				GraphicsUtil.drawRegion(g,Constant.IMG_LOGO, 0, 0, Constant.IMG_LOGO.getWidth(), Constant.IMG_LOGO.getHeight(),  1, (Constant.WIDTH >> 1) -(Constant.IMG_LOGO.getHeight() >> 1), (Constant.HEIGHT >> 1)  - (Constant.IMG_LOGO.getWidth() >> 1), 0);
				
			}else{
				GraphicsUtil.drawBitmap(g, Constant.IMG_LOGO, Constant.WIDTH >> 1, Constant.HEIGHT >> 1, 80);
			}
			break;

		// The second splash image is drawn directly under the first, and both are centred
		// horizontally.
		case Constant.GAME_SPLASH_SCREEN:
			GraphicsUtil.drawBitmap(g, Constant.IMG_SPLASH1.getImage(),
					(Constant.WIDTH >> 1) - (Constant.IMG_SPLASH1.getWidth() >> 1), 0, 0);
			GraphicsUtil.drawBitmap(g, Constant.IMG_SPLASH2.getImage(),
					(Constant.WIDTH >> 1) - (Constant.IMG_SPLASH2.getWidth() >> 1),
					Constant.IMG_SPLASH1.getHeight(), 0);
			Constant.GFONT.setColor(1);
			paintLoadBarOnSplash(g, graphics);
			break;


		case Constant.GAME_LOADING_INGAME:
		case Constant.GAME_LOAD_RESET:

			 graphics.setColor(0xff4f7929);
			 GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, graphics);
			 paintLoadBar(g, graphics);
			// Level mode shows a one-based level number (CURRENT_LEVEL_ID + 1); survival shows its
			// own label. Both texts start four '2' widths left of centre.
			if(levelGenerator.isInLevelMode()){
			 Constant.GFONT_SOFTKEY.drawString(g, (String)LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_LEVEL)
					 + " " +(Constant.CURRENT_LEVEL_ID + 1), (Constant.WIDTH >> 1)- (Constant.GFONT_SOFTKEY.getCharWidth('2') * 4),Constant.HEIGHT - (Constant.HEIGHT >> 4) -(Constant.GFONT_SOFTKEY.getFontHeight() << 1), 0, graphics);
			}else{
				 Constant.GFONT_SOFTKEY.drawString(g, 
						 (String)LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_SURVIVAL),
						 (Constant.WIDTH >> 1)- (Constant.GFONT_SOFTKEY.getCharWidth('2') * 4),
						 Constant.HEIGHT - (Constant.HEIGHT >> 4) -(Constant.GFONT_SOFTKEY.getFontHeight() << 1),
						 0,
						 graphics);
			}
			break;
		case Constant.GAME_MENU:

			menuMain.paint(g, graphics);
			break;

		case Constant.GAME_CREDIT:
			 credits.paintUi(g, graphics);
			break;

		case Constant.GAME_LOADING_MENU:

			graphics.setColor(0xff4f7929);
			GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, graphics);
			paintLoadBar(g, graphics);

			break;
		// The overlay states hide the engine's right softkey with setVisible_rsk(false), while
		// play, the countdown and the ammo screen show it.
		case Constant.GAME_CHALLENGE_LOST:
			zombiCarEngine.setVisible_rsk(false);
			zombiCarEngine.paintUi(g, graphics);
			menuLose.paint(g, graphics);
			break;
			
		case Constant.GAME_OVER:
			zombiCarEngine.setVisible_rsk(false);
			zombiCarEngine.paintUi(g, graphics);
			menuLoseQuickPlay.paint(g, graphics);
			break;
			
			
		case Constant.GAME_CHALLENGE_WON:
			zombiCarEngine.setVisible_rsk(false);
			zombiCarEngine.paintUi(g, graphics);
			menuWin.paint(g, graphics);
			break;

		case Constant.GAME_HIGH_SCORE:

			highScore.paint(g, graphics);
			break;
			
		case Constant.GAME_CHALLENGE:
			zombiCarEngine.setVisible_rsk(false);
			zombiCarEngine.paintUi(g, graphics);
			break;
		case Constant.GAME_PLAY:
		case Constant.GAME_PAUSE:
			 zombiCarEngine.setVisible_rsk(true);
			 zombiCarEngine.paintUi(g, graphics);

			break;
		case Constant.GAME_INGAME_MENU_LEVEL:
		case Constant.GAME_INGAME_MENU:
			zombiCarEngine.setVisible_rsk(false);
			zombiCarEngine.paintUi(g, graphics);
			menuIngameContainer.paintUI(g, graphics);
			break;

		case Constant.GAME_CHALLENGES_SCREEN:

			challengesMenu.paint(g, graphics);

			break;

		case Constant.GAME_LOCALIZE_LANG_SELECTION_SCREEN:
			 localizedText.paint(g, graphics);
			break;

		case Constant.GAME_1_2_3_RUN:

			zombiCarEngine.setVisible_rsk(true);
			zombiCarEngine.paintUi(g, graphics);
			start_1_2_3_Run.paint(g, graphics);

			break;

		case Constant.GAME_MENU_SHOP_CAR:

			menuShopCar.paint(g, graphics);

			break;

		case Constant.GAME_MENU_SHOP_GUNS:

			 menuShopGuns.paint(g, graphics);

			break;

	
	
		case Constant.GAME_MENU_QUICK:
			menuQuick.paint(g, graphics);
			break;

		case Constant.GAME_INGAME_PAUSE:
			zombiCarEngine.setVisible_rsk(true);
			zombiCarEngine.paintUi(g, graphics);

			buyAmmno.paint(g, graphics);

			break;
		}
	}


	/**
	 * Fills a dark background with lines on every second row and centres the loading text. The bar
	 * is half the screen wide, centred, and placed HEIGHT/16 above the bottom.
	 */
	private void paintLoadBar(Canvas g, Paint graphics) {
		
		graphics.setColor(0xff222b35);
		GraphicsUtil.fillRect(0, 0, Constant.WIDTH, Constant.HEIGHT, g, graphics);
		
		for(int i = 0; i < Constant.HEIGHT; i+=2){
			graphics.setColor(0xff11151a);
			GraphicsUtil.drawLine(0, i, Constant.WIDTH, i, g, graphics);
		}
		
		Constant.GFONT_SOFTKEY.setColor(0);
		Constant.GFONT_SOFTKEY.drawString(g, (String)LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_LOADING), 
				(Constant.WIDTH >> 1) - (Constant.GFONT_SOFTKEY.getStringWidth( (String)LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_LOADING)) >> 1) , 
				Constant.HEIGHT >> 1, 0, graphics );
		final int barWidth = Constant.WIDTH >> 1;
		final int barHeight = 3;
		final int barX = (Constant.WIDTH >> 1) - (barWidth >> 1);
		final int barY = Constant.HEIGHT - (Constant.HEIGHT >> 4);
		
		final int limit = 17;
		
		// The black frame is drawn for any nonzero counter, but the green fill only for 1 to 16.
		// For example, with a 480-wide screen the bar is 240 px, and counter 8 fills 8 * 240 / 17
		// = 112 px.
		if(loadUnloadCounter != 0){
			graphics.setColor(0xff000000);
			GraphicsUtil.fillRect(barX -1, barY-1, barWidth +2, 5, g, graphics);
		}
		if (loadUnloadCounter < limit && loadUnloadCounter != 0) {
			final int wdt = loadUnloadCounter * barWidth / limit;
			graphics.setColor(0xff00ff00);
			GraphicsUtil.fillRect(barX, barY, wdt, barHeight, g, graphics);
			
		}
		
	}
	
	
	/**
	 * The splash bar spans the full width, is a quarter of the font height tall, and sits one font
	 * height above the bottom.
	 */
	private void paintLoadBarOnSplash(Canvas g, Paint graphics) {
		final int barX = 0;
		final int barY = Constant.HEIGHT - Constant.GFONT.getFontHeight();
		
		final int barWidth = Constant.WIDTH;
		final int barHeight = Constant.GFONT.getFontHeight()>>2;
		
		// Counter 0 means splash loading is done: a translucent band and the tap prompt appear
		// instead of the bar.
		if(loadUnloadCounter == 0){
			graphics.setColor(0xaa000000);
			GraphicsUtil.fillRect(0, 
					(Constant.HEIGHT>>1) - (Constant.GFONT.getFontHeight() >> 1), Constant.WIDTH, 
					Constant.GFONT.getFontHeight() << 1, g, graphics);
			
			// blinking prompt text
			int repeatTime = 10;
			// The prompt shows for 7 of every 10 frames, which makes it blink.
			if(splashScreenCounter % repeatTime < 7){
			  Constant.GFONT.setColor(0);
			  Constant.GFONT.drawPage(g, (String)LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_TOUCH_FIRE_TO_CONTINUE), 0, (Constant.HEIGHT >> 1),
					 Constant.WIDTH, Constant.GFONT.getFontHeight() << 1, 20, graphics);
			}
		}
		final int limit = 15;
		// Drawn for counter 1 to 14 only; for example, counter 6 on a 480-wide screen fills 6 *
		// 480 / 15 = 192 px.
		if (loadUnloadCounter < limit && loadUnloadCounter != 0) {
			final int wdt = loadUnloadCounter * barWidth / limit;
			graphics.setColor(0xffd4943a);
			graphics.setColor(0xffd4943a);
			GraphicsUtil.fillRect(barX, barY, wdt, barHeight, g, graphics);
			
		}
		
	}

	/**
	 * Returns null when loading fails; the exception is only printed.
	 */
	public Bitmap loadImage(String name) {
		Bitmap image = null;
		try {
		image = Resources.loadResizeImage(name,-1, -1);
		
		} catch (Exception e) {
			e.printStackTrace();
		}

		return image;
	}
	/**
	 * Reads the font data from "/" + path and builds a GFont for the given sequence name; returns
	 * null on any failure.
	 */
	public GFont loadGFont(String path, String seqName) {
		GFont font = null;
		try {
			font = new GFont(GTantra.getFileByteData(
					"/" +path,
					(ZombieRoadrashMidlet.getMidlet())), seqName, true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return font;

	}


	/**
	 * Each frame draws first and then advances the game, so a state change made in updateGame
	 * appears on the next frame. Exceptions from either call are printed and not rethrown.
	 */
	@Override
	    public void paint(Canvas canvas) {
	        try {
	        	Paint p = new Paint();
				paintGame(canvas, p);
	            updateGame();
	            
	        } catch (Exception e) {
	            System.out.println("===============Exceptin in paint   " + e.getMessage());
	            e.printStackTrace();
	        }
	    }
	 
	/**
	 * Only Error is caught here; exceptions thrown by a loading step pass up to the caller.
	 */
	@Override
	    public void update() {
	        try {
	        	updateLoading();
	            
	        } 
	        catch (Error e) {
	            System.out.println("===============Error in loading  " + e.getMessage());
	            e.printStackTrace();
	        }
	    }




	/**
	 * Advances per-frame logic for the logo, splash, countdown and play states; other states
	 * change only through input or setGameState.
	 */
	public void updateGame() {

		switch (gameState) {


		case Constant.GAME_SCREEN_LOGO_LOAD: {
			// The logo is created once. If creation fails, the state jumps to 1 at once; otherwise
			// the check below moves on when couterLogoLoad exceeds 50, on the 52nd frame.
			if (Constant.IMG_LOGO == null) {
				try {
					Constant.IMG_LOGO = Resources.createImage("/appon_logo.jpg");
				} catch (Exception e) {
					e.printStackTrace();
					System.out.println("error in setGameState(Constant.SCREEN_LOGO) --------------- check ");
					setGameState(1);
				}
			}

			if (couterLogoLoad > 50) {
				setGameState(1);
			}
			couterLogoLoad++;
			break;
		}
			
			
		case Constant.GAME_SPLASH_SCREEN:
			splashScreenCounter++;
			break;

		case Constant.GAME_PLAY:
		case Constant.GAME_1_2_3_RUN:
			// During the countdown, the countdown object updates before the engine; in play only
			// the engine updates.
			if(gameState == Constant.GAME_1_2_3_RUN){
				start_1_2_3_Run.update();
			}

			zombiCarEngine.update();
			break;
		}
	} 
	
	
	public void pointerPressed(int x, int y) {

		TOUCH_MODE = true;
		// In landscape the axes are swapped and y is flipped: new x = old y and new y = HEIGHT -
		// old x. For example, with HEIGHT 800, a touch at (100, 300) becomes (300, 700).
		if(Util.isLandscapeMode){
			int swaper = x;
			x = y;
			y = swaper;
			y = Constant.HEIGHT - y;
		}
		
		switch (gameState) {

		
	     case Constant.GAME_SPLASH_SCREEN:
			// Taps are ignored until splash loading finishes. The menu is loaded before
			// setGameState(Constant.GAME_MENU), because that state calls menuMain.reset().
			if(loadUnloadCounter == 0){
			

				// The splash images are cleared so their memory is freed before the menu opens.
				Constant.IMG_SPLASH1.clear();
				Constant.IMG_SPLASH2.clear();
				menuMain.load();
				setGameState(Constant.GAME_MENU);
			}
			break;
		case Constant.GAME_MENU:
			menuMain.pointerPressed(x,y);

			break;
		case Constant.GAME_CREDIT:
			credits.callPointerPressed(x, y);
			break;

		case Constant.GAME_HIGH_SCORE:
			highScore.pointerPressed(x, y);
			break;

		case Constant.GAME_CHALLENGES_SCREEN:
			challengesMenu.callPointerPressed(x, y);

			break;

		case Constant.GAME_LOCALIZE_LANG_SELECTION_SCREEN:
			 localizedText.pointerPressed(x, y);
			break;

		case Constant.GAME_PLAY:
		case Constant.GAME_PAUSE:
		case Constant.GAME_1_2_3_RUN:
		{
			zombiCarEngine.callPointerPressed(x, y);
			
			break;
			}
		case Constant.GAME_MENU_SHOP_CAR:

			menuShopCar.pointerPressed(x, y);

			break;

		case Constant.GAME_MENU_SHOP_GUNS:

			menuShopGuns.pointerPressed(x, y);

			break;


		
		
		
		case Constant.GAME_INGAME_MENU_LEVEL:

		case Constant.GAME_INGAME_MENU: {
			menuIngameContainer.pointerPressed(x, y);
		}
			break;

		case Constant.GAME_CHALLENGE_WON: {
			menuWin.pointerPressed(x, y);
		}
			break;

		case Constant.GAME_CHALLENGE_LOST: {
			menuLose.pointerPressed(x, y);
		}
			break;
			
			
		case Constant.GAME_OVER: {
			menuLoseQuickPlay.pointerPressed(x, y);
		}
			break;

		case Constant.GAME_MENU_QUICK:
			menuQuick.pointerPressed(x, y);
			break;

		case Constant.GAME_INGAME_PAUSE:

			buyAmmno.pointerPressed(x, y);
			break;

		// On the challenge intro screen, any tap starts play and switches to the game music.
		case Constant.GAME_CHALLENGE:
			setGameState(Constant.GAME_PLAY);
			SoundManager.getInstance().stopSound();
			SoundManager.getInstance().playSound(SoundManager.SOUND_ZOMBI_CAR_BG_MUSIC, true);
			break;
		}
	}

/**
 * Uses the same landscape mapping as pointerPressed. The splash, ammo screen and challenge intro
 * get no drag handling.
 */
public void pointerDragged(int x, int y) {
		
	if(Util.isLandscapeMode){
		int swaper = x;
		x = y;
		y = swaper;
		y = Constant.HEIGHT - y;
	}
		switch (getGameState()) {

		case Constant.GAME_MENU:

			menuMain.pointerDragged(x, y);
			break;
		case Constant.GAME_CREDIT:
			credits.callPointerDragged(x, y);
			break;

		case Constant.GAME_HIGH_SCORE:

			highScore.pointerDragged(x, y);
			break;

		case Constant.GAME_CHALLENGES_SCREEN:
			challengesMenu.callPointerDragged(x, y);
			break;

		case Constant.GAME_LOCALIZE_LANG_SELECTION_SCREEN:
			 localizedText.pointerDragged(x, y);
			
			break;

		case Constant.GAME_PLAY:
		case Constant.GAME_PAUSE:
		case Constant.GAME_1_2_3_RUN:
			zombiCarEngine.pointerDragged(x, y);
			break;
		case Constant.GAME_MENU_SHOP_CAR:
			menuShopCar.pointerDragged(x, y);
			break;

		case Constant.GAME_MENU_SHOP_GUNS:
			 menuShopGuns.pointerDragged(x, y);
			break;
	
		case Constant.GAME_MENU_QUICK:
			menuQuick.pointerDragged(x, y);
			break;
		
		case Constant.GAME_INGAME_MENU_LEVEL:

		case Constant.GAME_INGAME_MENU: {
			menuIngameContainer.pointerDragged(x, y);
		}
			break;

		case Constant.GAME_CHALLENGE_WON: {
			menuWin.pointerDragged(x, y);
		}
			break;

		case Constant.GAME_CHALLENGE_LOST: {
			menuLose.pointerDragged(x, y);
		}
			break;
		case Constant.GAME_OVER: {
			menuLoseQuickPlay.pointerDragged(x, y);
		}
			break;
		}
	}

/**
 * Uses the same landscape mapping; the high score screen gets presses and drags but no releases.
 */
public void pointerReleased(int x, int y) {
	if(Util.isLandscapeMode){
		int swaper = x;
		x = y;
		y = swaper;
		y = Constant.HEIGHT - y;
	}
	switch (getGameState()) {

	case Constant.GAME_MENU:

		menuMain.pointerReleased(x, y);
		break;
	case Constant.GAME_CREDIT:
		credits.callPointerReleased(x, y);
		break;

	
	case Constant.GAME_CHALLENGES_SCREEN:
		challengesMenu.callPointerReleased(x, y);
		break;


	case Constant.GAME_PLAY:
	case Constant.GAME_PAUSE:
	case Constant.GAME_1_2_3_RUN:

		 zombiCarEngine.callPointerReleased(x, y);
		break;
	case Constant.GAME_MENU_SHOP_CAR:

		 menuShopCar.pointerReleased(x, y);
		break;

	case Constant.GAME_MENU_SHOP_GUNS:
		menuShopGuns.pointerReleased(x, y);
		break;
	
	
	case Constant.GAME_INGAME_MENU_LEVEL:

	case Constant.GAME_INGAME_MENU: {
		menuIngameContainer.pointerReleased(x, y);
	}
		break;

	case Constant.GAME_CHALLENGE_WON:

		menuWin.pointerReleased(x, y);

		break;

	case Constant.GAME_CHALLENGE_LOST:

		menuLose.pointerReleased(x, y);

		break;
	
		
	case Constant.GAME_OVER:

		menuLoseQuickPlay.pointerReleased(x, y);

		break;

	case Constant.GAME_MENU_QUICK:
		menuQuick.pointerReleased(x, y);

		break;
	case Constant.GAME_LOCALIZE_LANG_SELECTION_SCREEN:
		localizedText.pointerReleased(x, y);
		break;

	
		
	case Constant.GAME_INGAME_PAUSE:

		buyAmmno.pointerReleased(x, y);

		break;
	}
}

	
	/**
	 * Busy-waits 2000 ms while yielding, so the calling thread is blocked for that time.
	 */
	public void waitFlashTime() {
		long holdtime = System.currentTimeMillis();
		while (System.currentTimeMillis() - holdtime < 2000) {
			Thread.yield();
		}

	}

	/**
	 * Runs setup for the target screen, then sets the advert visibility, then stores the state.
	 * Most setups therefore still see the old state. GAME_OVER and GAME_CHALLENGE_LOST store it
	 * before their setup, so calls made during that setup already see the new state.
	 */
	public void setGameState(int screenName) {

		switch (screenName) {
		case Constant.GAME_MENU:
			try {
				menuMain.reset();
			} catch (Exception e) {
				System.out.println("================error in game manu setGameState()");
			}

			break;

		case Constant.GAME_CREDIT:
			
			credits.load();
			break;
			
		case Constant.GAME_PLAY:

			GameActivity.disableAdvertise();
			break;


		case Constant.GAME_MENU_SHOP_CAR:
			menuShopCar.load();
			menuShopCar.reset();
			break;

		case Constant.GAME_MENU_SHOP_GUNS:
			 menuShopGuns.load();
			menuShopGuns.reset();
			break;
		

		case Constant.GAME_1_2_3_RUN:
			start_1_2_3_Run.reset();
			break;

		case Constant.GAME_MENU_QUICK:
			 menuQuick.load();
			menuQuick.reset();
			break;

			
		case Constant.GAME_OVER: {
			gameState = screenName;
			menuLoseQuickPlay.load();			
			menuLoseQuickPlay.reset();	
			
			// Requests advert 1 and then pauses 100 ms (LOGO_WAIT_TIME/15) before the result
			// screen shows.
			AppOnAdActivity.apponAds.loadAd(1);
			
			try {
				Thread.sleep(LOGO_WAIT_TIME/15);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
				
				break;
			}

		case Constant.GAME_INGAME_MENU:
		case Constant.GAME_INGAME_MENU_LEVEL:
			// Stops the music and then the looping power-up sound. Only the first active flag
			// among NOS, cutter and jetpack is checked, in that order.
			SoundManager.getInstance().stopSound();
			if (Constant.IS_NOS_POWER_ACTIVE) {
				SoundManager.getInstance().stopSound(SoundManager.SOUND_NOS);
			} else if (Constant.IS_CUTTER_POWER) {
				SoundManager.getInstance().stopSound(SoundManager.SOUND_CUTTER);
			} else if (Constant.IS_JETPACK_POWER_ACTIVE) {
				SoundManager.getInstance().stopSound(SoundManager.SOUND_JETPACK);
			}
			// The container is built and prepared here, so it exists before paintGame and the
			// pointer methods reach it in the in-game menu states.
			loadMenuIngame();
			com.garlevel.miniframework.Util.prepareDisplay(menuIngameContainer);
			break;
		case Constant.GAME_CHALLENGE_LOST: {
			gameState = screenName;
			// Analytics gets the one-based level. Level and XP are saved as decimal text, the same
			// format updateLoading parses back.
			Analytics.lost(Constant.CURRENT_LEVEL_ID +1);
			menuLose.load();			
			menuLose.reset();		
			
			AppOnAdActivity.apponAds.loadAd(1);
			
			Util.updateRecord(RMS_LEVEL_CONTINUE,
					(Constant.CURRENT_LEVEL_ID + "").getBytes());
			Util.updateRecord(RMS_XP,
					(Constant.XP_AMOUNT + "").getBytes());
			try {
				Thread.sleep(LOGO_WAIT_TIME/15);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
				
				break;
			}
		case Constant.GAME_CHALLENGE_WON: {
			
			AppOnAdActivity.apponAds.loadAd(1);
				SoundManager.getInstance().stopSoundAndMusic();
				// updateLevel runs before the records are written, so any change it makes to
				// CURRENT_LEVEL_ID or XP_AMOUNT is what gets saved.
				getLevelGenerator().updateLevel();
				Analytics.won(Constant.CURRENT_LEVEL_ID+1);
				menuWin.load();
				menuWin.reset();

				Util.updateRecord(RMS_LEVEL_CONTINUE,
						(Constant.CURRENT_LEVEL_ID + "").getBytes());
				
				Util.updateRecord(RMS_XP,
						(Constant.XP_AMOUNT + "").getBytes());
				
				SoundManager.getInstance().playSound(SoundManager.SOUND_WIN);
				break;
			}

		// Restarts the staged menu load from step 0.
		case Constant.GAME_LOADING_MENU:

			loadUnloadCounter = 0;
			break;

		case Constant.GAME_INGAME_PAUSE:

			buyAmmno.load();
			break;
		

		// Restarts the staged load from step 0 and sets the engine's counter to -1, which the
		// in-game load also does when it finishes.
		case Constant.GAME_LOADING_INGAME:
		case Constant.GAME_LOAD_RESET:

			loadUnloadCounter = 0;
			zombiCarEngine.loadUnloadCounter = -1;
			break;
		}
		// Adverts show on every screen except play, pause, the two shops, the logo and credits.
		if (screenName != Constant.GAME_PLAY
				&& screenName != Constant.GAME_MENU_SHOP_CAR
				&& screenName != Constant.GAME_MENU_SHOP_GUNS
				&& screenName != Constant.GAME_PAUSE
				&& screenName != Constant.GAME_SCREEN_LOGO_LOAD
				&& screenName != Constant.GAME_CREDIT) {
			GameActivity.enableAdvertise();
		}else{
			GameActivity.disableAdvertise();
		}
		this.gameState = screenName;
	}

	public int getGameState() {
		return gameState;

	}

	/**
	 * Flags the app as hidden and silences all sound; a game in active play is moved to the
	 * in-game menu so it is paused on return.
	 */
	public void hideNotify() {
		Constant.isHideNotify = true;
		SoundManager.getInstance().stopSoundAndMusic();
		if (gameState == Constant.GAME_PLAY) {
			 setGameState(Constant.GAME_INGAME_MENU);

		}

	}

	/**
	 * On return, game music resumes in the in-game states and menu music in the remaining states.
	 * Loading, the Facebook screens, language selection, the logo states and the result screens
	 * stay silent, and nothing plays while music is off.
	 */
	public void showNotify() {
		Constant.isHideNotify = false;
		
		if (gameState == Constant.GAME_INGAME_MENU
				|| gameState == Constant.GAME_INGAME_MENU_LEVEL
				|| gameState == Constant.GAME_PAUSE
				|| gameState == Constant.GAME_PLAY
				|| gameState == Constant.GAME_INGAME_PAUSE
				|| gameState == Constant.GAME_1_2_3_RUN) {
			if (!SoundManager.getInstance().isMusicOff()) {
				SoundManager.getInstance().playSound(SoundManager.SOUND_ZOMBI_CAR_BG_MUSIC, true);
			}

		} else if ((gameState != Constant.GAME_LOADING_INGAME
				&& gameState != Constant.GAME_LOADING_MENU
				&& gameState != Constant.GAME_FACEBOOK
				&& gameState != Constant.GAME_FACEBOOK_LOADING
				&& gameState != Constant.GAME_LOCALIZE_LANG_SELECTION_SCREEN
				&& gameState != 1
				&& gameState != Constant.GAME_SCREEN_LOGO_LOAD
				&& gameState != Constant.GAME_CHALLENGE_LOST 
				&& gameState != Constant.GAME_CHALLENGE_WON 
				&& gameState != Constant.GAME_OVER ) && !SoundManager
				.getInstance().isMusicOff()) {
			SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BG, true);
		}

	}


	/**
	 * Fills ResourceManager image slots 0 to 7 and then builds the in-game menu from
	 * "/menuingame.menuex". The layout is scaled from the master width and height to the current
	 * screen.
	 */
	public void loadMenuIngame() {

		Constant.IMG_MENU.loadImage();
		
		ResourceManager.getInstance().setImageResource(0,
				loadImage("play.png"));
		ResourceManager.getInstance().setImageResource(1,
				loadImage("play_s.png"));
		
		//buttons backgrond common purpose
		ResourceManager.getInstance().setImageResource(2,
				Constant.IMG_BUTTON_SMALL_BG.getImage());
		
		ResourceManager.getInstance().setImageResource(3,
				Constant.IMG_BUTTON_SMALL_BG_SELECT.getImage());
		
		ResourceManager.getInstance().setImageResource(4,
				loadImage("i_replay.png"));
		ResourceManager.getInstance().setImageResource(5,
				loadImage("i_sound.png"));
		ResourceManager.getInstance().setImageResource(6,
				loadImage("i_sound_off.png"));
		ResourceManager.getInstance().setImageResource(7,
				Constant.IMG_MENU.getImage());


		try {
			menuIngameContainer = com.garlevel.miniframework.Util.loadContainer(GTantra
					.getFileByteData("/menuingame.menuex",
							(ZombieRoadrashMidlet.getMidlet())), Constant.MASTER_VERSION_WIDTH, Constant.MASTER_VERSION_HEIGHT,
					Constant.WIDTH, Constant.HEIGHT, Constant.ISTOUCH);

			// Control 4 is the sound toggle; it is set selected when sound is already off as the
			// menu opens.
			ToggleIconControl soundToggleControl = (ToggleIconControl) com.garlevel.miniframework.Util
					.findControl(menuIngameContainer, 4);
			

			if (SoundManager.getInstance().isSoundOff()) {
				soundToggleControl.setToggleSelected(SoundManager.getInstance().isSoundOff());
			}

			menuIngameContainer.setEventManager(new EventManager() {

				
				// Event 0 from control 1 resumes play and restarts the looping power-up sound.
				// Event 4 handles control 3 (restart through GAME_LOAD_RESET), control 4 (flips
				// both sound and music) and control 5 (return to the main menu through
				// GAME_LOADING_MENU).
				public void event(Event e) {

					switch (e.getEventId()) {
					case 0:

						switch (e.getSource().getId()) {
						case 1:

							if (Constant.IS_NOS_POWER_ACTIVE) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_NOS, true);
							} else if (Constant.IS_CUTTER_POWER) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_CUTTER, true);
							} else if (Constant.IS_JETPACK_POWER_ACTIVE) {
								SoundManager.getInstance().playSound(SoundManager.SOUND_JETPACK, true);
							}
							// resume game
							ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_PLAY);
							// The state leaves the in-game menu before the container is cleaned
							// up, so paintGame no longer reaches menuIngameContainer.
							unloadMenuIngame();
							break;
							
						}
						break;

					case 4:
					
						boolean setToggle;
						switch (e.getSource().getId()) {
						case 3:
							BuyAmmno.clickOnCancle = false;
							ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOAD_RESET);
							ZombieRoadrashCanvas.getInstance().loadUnloadCounter = 0;
							unloadMenuIngame();
							break;
						case 4:
							SoundManager.getInstance().soundSwitchToggle();
							SoundManager.getInstance().musicSwitchToggle();
							ToggleIconControl soundToggleControl = (ToggleIconControl) com.garlevel.miniframework.Util
									.findControl(
											menuIngameContainer,
											4);
							setToggle = false;
							if (SoundManager.getInstance().isSoundOff()) {
								setToggle = (!SoundManager.getInstance().isSoundOff());
								soundToggleControl
										.setToggleSelected(setToggle);
							}
							
							break;
						case 5:
							BuyAmmno.clickOnCancle = false;
							
							SoundManager.getInstance().stopSound(SoundManager.SOUND_ZOMBI_CAR_BG_MUSIC);
							SoundManager.getInstance().stopSound();
							SoundManager.getInstance().playSound(SoundManager.SOUND_MENU_BG,true);
							ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOADING_MENU);
							unloadMenuIngame();
							break;
						}

						break;

					}

				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Frees the menu image, the container and every ResourceManager slot filled by loadMenuIngame;
	 * call it only after the state has left the in-game menu.
	 */
	public void unloadMenuIngame() {
		Constant.IMG_MENU.clear();
		menuIngameContainer.cleanup();
		ResourceManager.getInstance().clear();
	}

	
	public ChallengesMenu getChallengesMenu() {
		return challengesMenu;
	}

	public static boolean isTouchMode() {
		return TOUCH_MODE;
	}

	public MenuShopCar getMenuShopCar() {
		return menuShopCar;
	}

	public MenuShopGuns getMenuShopGuns() {
		return menuShopGuns;
	}

	public LevelGenerator getLevelGenerator() {
		return levelGenerator;
	}

	public MenuQuick getMenuQuick() {
		return menuQuick;
	}
	
	  /**
	   * Tilt input reaches the hero car only in GAME_PLAY, with accelerometer mode on and the
	   * engine created.
	   */
	  @Override
	    public void accelorometerListener(int i) {            
	        if (Constant.IS_ACCELEROMETOR_MODE && zombiCarEngine != null && gameState == Constant.GAME_PLAY) {
	        	zombiCarEngine.getHeroCar().accelorometerListener(i);
	        	
	        }
	    }

	    public void submitHighSCore(int distance) {

	    }

	    /**
	     * Handles the back action from the rate dialog on result screens. After a win it moves to
	     * the next level, unloads the engine and opens the car shop. After game over or a lost
	     * challenge it unloads the result menu and replays through GAME_LOAD_RESET.
	     */
	    @Override
	    public void onBackRateUsEvent() {
	    	
	    	if (gameState == Constant.GAME_CHALLENGE_WON ) {
				menuWin.unload();
				if(ZombieRoadrashCanvas.getInstance().getGameState() == Constant.GAME_CHALLENGE_WON){
					ZombieRoadrashCanvas.getInstance().getLevelGenerator().nextLevel();
				}
				ZombieRoadrashEngine.getInstance().unload();
				ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_MENU_SHOP_CAR);
				ZombieRoadrashCanvas.getInstance().loadUnloadCounter = 0;
			} else if (gameState == Constant.GAME_OVER) {
				menuLoseQuickPlay.unload();
				ZombieRoadrashCanvas.getInstance().loadUnloadCounter = 0;
				ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOAD_RESET);
			} else if (gameState == Constant.GAME_CHALLENGE_LOST) {
				menuLose.unload();
				ZombieRoadrashCanvas.getInstance().loadUnloadCounter = 0;
				ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOAD_RESET);
			}
	    	
	        System.out.println("=========================== onBackRateUsEvent ");
	    }
}
