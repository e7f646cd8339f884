/*
 * Holds the game's shared static state that other classes read and write directly: screen, menu,
 * shape and effect ids, shop costs, image descriptors, power timings and speed values. port() must
 * run once WIDTH and HEIGHT are known. It derives percentage scales against a 240x320 master
 * layout, rescales positions from them, then runs ability setup and effect loading. Speeds are
 * kept in 14-bit fixed point: the setters store raw values, the speed getters shift right by 14,
 * and distanceCoverd turns the current game speed into KM_SCORE. text_Language swaps the English
 * power names for localized text.
 */
package com.brivovia.zombieroadrash;

import android.graphics.Bitmap;

import com.garlevel.fire.FireBlast;
import com.garlevel.gtantra.GFont;
import com.garlevel.localize.AllLangText;
import com.garlevel.localize.LocalizedText;
import com.garlevel.menu.MenuShopGuns;
import com.garlevel.runner.RunnerManager;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;
import com.garlevel.zombieroadrash.cars.HangingPoint;
import com.garlevel.zombieroadrash.weapons.AlliesMan;
import com.garlevel.zombis.ZombiChasingToCar;

/**
 * Every member is static, so each value here is a single game-wide slot shared by all callers.
 */
public class Constant {

	/**
	 * The DIRECTION_* set and the bare LEFT/RIGHT/UP/DOWN set agree on DOWN (1) and LEFT (2) but
	 * swap the values for UP and RIGHT, so a value from one set must not be tested against the
	 * other.
	 */
	public static final int DIRECTION_LEFT = 2;
	public static final int DIRECTION_UP = 3;

	/**
	 * Weapon numbers, ammo amounts and prices are mutable ints rather than constants, so other
	 * code can change them at runtime.
	 */
	public static int Pistol = 2;
	public static int MMG = 6;
	public static int Shotgun = 8;
	public static int Rocket = 2;
	public static int Pistol_ammno = 50;
	public static int MMG_ammno = 120;
	public static int Shotgun_ammno = 80;
	public static int Rocket_ammno = 20;
	public static int Pistol_price = 10;
	public static int MMG_price = 15;
	public static int Shotgun_price = 20;
	public static int Rocket_price = 30;

	/**
	 * Here UP is 0 and RIGHT is 3, the reverse of DIRECTION_UP (3) and DIRECTION_RIGHT (0).
	 */
	public static final int LEFT = 2;
	public static final int RIGHT = 3;
	public static final int DOWN = 1;
	public static final int UP = 0;
	/**
	 * Starts at 0.0f and grows by one step on each distanceCoverd call.
	 */
	public static float KM_SCORE;

	/**
	 * Must be set before port(), which measures them against MASTER_VERSION_WIDTH and
	 * MASTER_VERSION_HEIGHT; at exactly 240 by 320 both scales come out 0.
	 */
	public static int WIDTH;
	public static int HEIGHT;
	/**
	 * TIME_OUT below equals 1000 / FPS with integer division: 1000 / 15 = 66.
	 */
	public static final int FPS = 15;
	public static float HIGH_SCORE;
	public static int margin = 4;

	/**
	 * Chosen in port() from the resource directory: -70, -55, -40 or 0.
	 */
	public static int PORT_EFFECT_SIZE;

	public static Bitmap IMG_LOGO;

	/**
	 * Signed percentages by which the screen differs from the master size, set in port(); they
	 * stay 0 until port() runs.
	 */
	public static int xScale;
	public static int yScale;
	/**
	 * Reference layout for all porting: positions written for a 240 by 320 screen are rescaled
	 * from these.
	 */
	public static final int MASTER_VERSION_HEIGHT = 320;
	public static final int MASTER_VERSION_WIDTH = 240;

	public static final String CREDIT_STR = "Zombie Roadrash \n"
			+ " Version 1.2 ~ 2013 \n"
			+ "Example Studio Corp.\n"
			+ " www.studio.example,\n"
			+ " MailID:- info@studio.example \n\n"
			+ " PROGRAMMER \n"
			+ " Alex Morgan. \n\n"
			+ " ART DIRECTOR \n"
			+ " Jordan Reed. \n\n"
			+ " ARTIST \n"
			+ " Sam Carter , Robin Hale and Dana Price.\n \n "
			+ "QUALITY ASSUR \n"
			+ " Casey Lane , Taylor Brooks. \n\n"
			+ " LEVEL DESIGNER\n"
			+ " Morgan Ellis. \n\n"
			+ " C.T.O. \n"
			+ " Jamie Quinn. \n\n "
			+ "EXECUTIVE GAME PRODUCER \n Riley Stone.";

	/**
	 * Car type ids run 0 to 3; the three costs below cover every type but the basic car.
	 */
	public static final int ID_CAR_TYPE_BASIC = 0;
	public static final int ID_CAR_TYPE_JEEP = 1;
	public static final int ID_CAR_TYPE_HUMMER = 2;
	public static final int ID_CAR_TYPE_TRUK = 3;

	/**
	 * Button states are chars, not ints, so they are compared against char values.
	 */
	public static final char ID_BUTTON_BUY = '0';
	public static final char ID_BUTTON_USE = '1';
	public static final char ID_BUTTON_USED = '2';

	public static final int COST_CAR_JEEP = 800;
	public static final int COST_CAR_HUMMER = 1200;
	public static final int COST_CAR_TRUK = 2000;

	public static final int COST_GUN_SMG = 500;
	public static final int COST_GUN_SHOTGUN = 800;
	public static final int COST_GUN_ROCKET = 1000;

	/**
	 * Gun type ids run 0 to 3; the SMG, shotgun and rocket costs below cover every type but the
	 * first.
	 */
	public static final int ID_GUN_TYPE_RIFILE = 0;
	public static final int ID_GUN_TYPE_ASSOULT_RIFILE = 1;
	public static final int ID_GUN_TYPE_SHORT = 2;
	public static final int ID_GUN_TYPE_ROCKET = 3;

	public static int XP_AMOUNT = 0;

	/**
	 * Refreshed in port() from the gun currently chosen in the shop.
	 */
	public static int GUN_TYPE;

	public static GFont GFONT;
	public static GFont GFONT_SOFTKEY;

	public static final int CUSTOM_SHAPE_ZOMBI_STUDING = 13;

	/*****
	 * This screen id use for detect screen.
	 */
	public static final int GAME_SCREEN_LOGO_LOAD = 0;
	/**
	 * Each screen id must stay distinct because the id alone tells which screen is current; the
	 * values are not in declaration order and skip 1 and 20.
	 */
	public static final int GAME_MENU = 2;
	public static final int GAME_FACEBOOK_LOADING = 18;
	public static final int GAME_FACEBOOK = 19;
	public static final int GAME_PAUSE = 17;
	public static final int GAME_SPLASH_SCREEN = 16;
	public static final int GAME_LOADING_INGAME = 15;
	public static final int GAME_LOADING_MENU = 14;
	public static final int GAME_INGAME_MENU = 12;
	public static final int GAME_INGAME_MENU_LEVEL = 13;
	public static final int GAME_CHALLENGE = 11;
	public static final int GAME_CHALLENGES_SCREEN = 10;
	public static final int GAME_CHALLENGE_WON = 9;
	public static final int GAME_CHALLENGE_LOST = 8;
	public static final int GAME_HIGH_SCORE = 7;
	public static final int GAME_OVER = 6;
	public static final int GAME_CREDIT = 5;
	public static final int GAME_HELP = 4;
	public static final int GAME_PLAY = 3;
	public static final int GAME_LOAD_RESET = 21;
	public static final int GAME_MENU_SHOP_CAR = 22;
	public static final int GAME_MENU_SHOP_GUNS = 23;
	public static final int GAME_LOCALIZE_LANG_SELECTION_SCREEN = 24;
	public static final int GAME_INGAME_PAUSE = 26;
	public static final int GAME_MENU_QUICK = 25;

	/**
	 * GUI Button Indecation on 240X320
	 */
	public static int HELP_INDICATION_X = 50;

	/**
	 * GAME_INGAME_MENU menu Id
	 */
	public static final int INGAME_MENU_RESUME = 0;
	/**
	 * In-game menu entries are numbered from 0 in display order.
	 */
	public static final int INGAME_MENU_SOUND = 1;
	public static final int INGAME_MENU_MAIN_MENU = 2;

	/**
	 * LoadScreen Id
	 */
	public static final int SCREEN_LOGO = 1;

	/**
	 * Resource Key
	 */
	public static ImageLoadInfo IMG_END = new ImageLoadInfo("end.png",
			Resources.RESIZE_NONE);

	/**
	 * This is a formule to calculate FPS
	 */
	public static final int TIME_OUT = 66;

	/**
	 * Menu Option
	 */
	public static final int MENU_PLAY = 0;
	/**
	 * Main menu options are numbered 0 to 6.
	 */
	public static final int MENU_CHALLENGES = 1;
	public static final int MENU_SOUND = 2;
	public static final int MENU_HEIGHT_SCORE = 3;
	public static final int MENU_CREDIT = 4;
	public static final int MENU_HELP = 5;

	public static final int MENU_EXIT = 6;

	/**
	 * LeftSoftKey, RightSoftKey
	 */

	public static final int LSK_VALUE = 0;
	/**
	 * LSK_VALUE and RSK_VALUE tell left and right soft keys apart as 0 and 1.
	 */
	public static final int RSK_VALUE = 1;

	public static final int SHAPE_ID_END = 0;

	/**
	 * missaile Type
	 */

	public static final int FIRE = 5;

	/**
	 * CUSTOM SHAPE STATE
	 */

	public static final int CUSTOM_SHAPE_ZOMBI_RUN_OPPOSIT_DIRECTION = 10;

	/**
	 * Custom shape states use 10 and 12 to 21, with CUSTOM_SHAPE_ZOMBI_STUDING above taking 13;
	 * power shapes continue from 22 to 29 so the two groups never share a value.
	 */
	public static final int CUSTOM_SHAPE_ZOMBI_RUN_IN_DIRECTION = 12;

	public static final int CUSTOM_SHAPE_ZOMBI_BANG_ON = 14;

	public static final int CUSTOM_SHAPE_ZOMBI_BIG = 15;

	public static final int CUSTOM_SHAPE_ZOMBI_DOG = 16;

	public static final int CUSTOM_SHAPE_ZOMBI_HANGER = 17;

	public static final int CUSTOM_SHAPE_ZOMBI_BONNET_ON_CAR = 18;

	public static final int CUSTOM_SHAPE_ZOMBI_FLYING = 19;

	public static final int CUSTOM_SHAPE_ZOMBI_CAR_THROWER = 20;

	public static final int CUSTOM_SHAPE_ALLIES_MAN = 21;

	/**
	 * Power Custom Shape
	 */
	public static final int POWER_CUSTOM_SHAPE_CLUSTOR_BOMB = 22;
	/**
	 * Power shape ids run on from CUSTOM_SHAPE_ALLIES_MAN (21), 22 through 29.
	 */
	public static final int POWER_CUSTOM_SHAPE_CUTTER = 23;
	public static final int POWER_CUSTOM_SHAPE_BIJLI = 24;
	public static final int POWER_CUSTOM_SHAPE_NOS = 25;
	public static final int POWER_CUSTOM_SHAPE_REPAIRE = 26;
	public static final int POWER_CUSTOM_SHAPE_SHEILD = 27;
	public static final int POWER_CUSTOM_SHAPE_WIFI_WAVE = 28;
	public static final int POWER_CUSTOM_SHAPE_JETPACK = 29;

	public static final int[] SHAPE_IDS_VISIBLE_OFF = { 73, 74 };

	/**
	 * Right Direction
	 */
	public static final int DIRECTION_RIGHT = 0;

	/**
	 * Down Direction
	 */
	public static final int DIRECTION_DOWN = 1;

	/**
	 * for Loading Exit.
	 */
	public static final int LOADING_WAIT_TIME = 2000;

	/**
	 * effect_id
	 */

	public static final int EFFECT_CAR_OR_GUN_UNLOCK = 1;

	/**
	 * Effect ids are scattered across 0 to 28 rather than declared in order; a new effect needs a
	 * value none of these use.
	 */
	public static final int EFFECT_POWER_ID_CUTTER_BLOOD = 4;

	public static final int EFFECT_POWER_ID_REPAIRE = 8;

	public static final int EFFECT_POWER_ID_ROCKET = 0;

	public static final int EFFECT_POWER_ID_SHEILD = 2;

	public static final int EFFECT_POWER_ID_NOS = 3;

	public static final int EFFECT_POWER_ID_JETPACK = 10;

	public static final int EFFECT_POWER_ID_JETPACK_DOWN = 11;

	public static final int EFFECT_POWER_ID_JETPACK_UP = 9;

	public static final int EFFECT_POWER_ID_WIFIWAVE = 5;

	public static final int EFFECT_POWER_ID_POWER_BLINK = 12;

	public static final int EFFECT_POWER_ID_BIJLI_SHEILD = 13;

	public static final int EFFECT_POWER_ID_CLUSTOR_BOMB = 15;

	public static final int EFFECT_POWER_ID_POWER_PICKUP = 18;

	public static final int EFFECT_BLAST_ON_HURDAL = 16;

	public static final int EFFECT_VETORY = 19;

	public static final int EFFECT_STAR = 20;

	public static final int EFFECT_STAR_BLACK = 21;
	/**
	 * Effect 7 and 14 are declared here, outside the numeric run above, so scan the whole list
	 * before picking a new effect id.
	 */
	public static final int EFFECT_POWER_ID_CARHERO_DAMAGE = 7;
	public static final int EFFECT_POWER_ID_BIJLI_COLLISION_END_BLAST = 14;

	public static final int EFFECT_CARHERO_SHADOW = 22;
	public static final int EFFECT_3_2_1_RUN = 28;

	public static final int EFFECT_GRABBED = 23;

	public static final int EFFECT_ON_COIN = 24;

	public static final int EFFECT_ARROW = 25;

	public static final int EFFECT_ARROW_RING = 26;
	public static final int EFFECT_SHADOW = 27;

	/**
	 * Takes 20, a value none of the GAME_* screen ids above use.
	 */
	public static final int GAME_1_2_3_RUN = 20;

	/**
	 * MedalState
	 */

	public static final char MEDAL_NOT = '0';
	/**
	 * Medal states are chars from '0' to '3', ordered from no medal up to gold.
	 */
	public static final char MEDAL_BRONZ = '1';
	public static final char MEDAL_SILVER = '2';
	public static final char MEDAL_GOLD = '3';

	/**
	 * customized CurrentScreen
	 */

	public static int CURRENT_WAVE_ID = 0;
	/**
	 * Both start at 0 and are plain statics, so they keep their values across screens until
	 * something resets them.
	 */
	public static int CURRENT_LEVEL_ID = 0;

	/**
	 * Accelerometer suppoted
	 */
	public static boolean ISTOUCH = true;
	/**
	 * Touch and accelerometer modes both start enabled; toggleAccelerometore flips only the
	 * accelerometer flag.
	 */
	public static boolean IS_ACCELEROMETOR_MODE = true;

	/**
	 * wait time on car Crash.
	 */

	public static int WAIT_TIME_SPEEP_UP = 50;
	public static int WAIT_TIME_SPEEP_DOWN_SIDE_CRASH = 30;

	/**
	 * This is a speed values of game.
	 */
	public static int SPEED_GAME_MIN = 4;
	/**
	 * These limits are given for the master height; abilitiesOfGameSpeepPort replaces them with
	 * ported values.
	 */
	public static int SPEED_GAME_MAX = 14;
	public static int SPEED_GAME_NOS = 25;
	/**
	 * Unit speed in 14-bit fixed point: (14 << 14) / 14 = 16384, which stands for 1.0. It relies
	 * on SPEED_GAME_MAX being initialized on an earlier line, since statics initialize in textual
	 * order.
	 */
	public static int SPEED_1 = (SPEED_GAME_MAX << 14) / SPEED_GAME_MAX;

	/**
	 * This is a speed values of Entering of Zombies on Screen.
	 */

	public static int SPEED_ENTERING_ZOMBIES_ON_SCREEN = SPEED_GAME_MIN + 5;

	/**
	 * This is a speed values of Background Scroll.(-2)
	 */

	private static int SPEED_GAME = SPEED_ENTERING_ZOMBIES_ON_SCREEN - 2;
	/**
	 * Starts as a copy of SPEED_GAME's initial value; afterwards only setSPEED_GAME, setSpeedCar
	 * and abilitiesOfGameSpeepPort change it.
	 */
	private static int SPEED_CAR = SPEED_GAME;

	/**
	 * min and max position of the car on screen
	 */

	public static int CAR_MOVING_MIN_X = 20;
	/**
	 * Car bounds are given for the 240-wide master layout; port() rescales them from the same
	 * literals each time it runs.
	 */
	public static int CAR_MOVING_MAX_X = 220;

	/**
	 * The side range 35 to 205 lies inside the moving range 20 to 220.
	 */
	public static int CAR_ON_SIDE_MIN_X = 35;
	public static int CAR_ON_SIDE_MAX_X = 205;

	/*****
	 * this is use to check coolid of car.
	 */

	public static float CAR_STATIC_DELAY_THRASHHOLD = 0.25f;
	/**
	 * Hanger Points.
	 */

	public static HangingPoint[] HANGG_LEFT_POINT_OF_CAR = new HangingPoint[3];

	/**
	 * Both hanging-point arrays are created with three slots whose elements stay null until
	 * assigned.
	 */
	public static HangingPoint[] HANGG_RIGHT_POINT_OF_CAR = new HangingPoint[3];

	/**
	 * only one time ability active.
	 */
	public static boolean IS_SHEILD_POWER_ACTIVE = false;
	/**
	 * All power flags start false.
	 */
	public static boolean IS_NOS_POWER_ACTIVE = false;
	public static boolean IS_JETPACK_POWER_ACTIVE = false;
	public static boolean IS_JETPACK_POWER = false;
	public static boolean IS_CUTTER_POWER = false;
	/**
	 * Splash Screen Image ID
	 */

	public static ImageLoadInfo IMG_SPLASH1 = new ImageLoadInfo("splash1.jpg",
			Resources.RESIZE_BOTH);
	public static ImageLoadInfo IMG_SPLASH2 = new ImageLoadInfo("splash2.jpg",
			Resources.RESIZE_BOTH);

	/**
	 * The .jpg backgrounds and the lose-screen km and blood images ask for RESIZE_BOTH; the icons,
	 * buttons and road props ask for RESIZE_NONE.
	 */
	public static ImageLoadInfo IMG_MENU_BG = new ImageLoadInfo("menu_bg.jpg",
			Resources.RESIZE_BOTH);

	public static ImageLoadInfo IMG_ROADBG_0 = new ImageLoadInfo("roadbg_0.jpg",
			Resources.RESIZE_BOTH);
	public static ImageLoadInfo IMG_ROADBG_1 = new ImageLoadInfo("roadbg_1.jpg",
			Resources.RESIZE_BOTH);
	public static ImageLoadInfo IMG_ROADBG_2 = new ImageLoadInfo("roadbg_2.jpg",
			Resources.RESIZE_BOTH);
	public static ImageLoadInfo IMG_ROADBG_3 = new ImageLoadInfo("roadbg_3.jpg",
			Resources.RESIZE_BOTH);
	public static ImageLoadInfo IMG_RD_TURNING_ROAD = new ImageLoadInfo(
			"turning_road.png", Resources.RESIZE_NONE);

	public static ImageLoadInfo IMG_PAUSE_ARROW = new ImageLoadInfo(
			"pausearrow.png", Resources.RESIZE_NONE);

	/** Pause icon. */
	public static ImageLoadInfo IMG_PAUSE = new ImageLoadInfo(
			 "i_pause.png", Resources.RESIZE_NONE);

	/** Main Menu icon of pause menu. */
	public static ImageLoadInfo IMG_MENU = new ImageLoadInfo(
			"i_home.png", Resources.RESIZE_NONE);

	/**
	 * Chellenges.
	 */

	public static ImageLoadInfo IMG_LEVEL_BOX = new ImageLoadInfo("levelbox.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_LEVEL_SELECTED = new ImageLoadInfo(
			"selection.png", Resources.RESIZE_NONE);

	public static ImageLoadInfo IMG_CHALLENGE_ARROW = new ImageLoadInfo(
			"arrow_01.png", Resources.RESIZE_NONE);

	/**
	 * In-Game HUD for km Score.
	 */

	public static ImageLoadInfo IMG_KM = new ImageLoadInfo("km.png",
			Resources.RESIZE_NONE);

	/**
	 * In-Game HUD for coin hud.
	 */

	public static ImageLoadInfo IMG_COIN_HUD = new ImageLoadInfo("coin_hud.png",
			Resources.RESIZE_NONE);
	/**
	 * Km Image for Lose Screen
	 */

	public static ImageLoadInfo IMG_KM_IN_LOSE = new ImageLoadInfo(
			"km_in_lose.png", Resources.RESIZE_BOTH);

	public static ImageLoadInfo IMG_AMMNO_BUTTON = new ImageLoadInfo(
			"shoot_rifile0.png", Resources.RESIZE_NONE);

	public static ImageLoadInfo IMG_FIRE_BUTTON = new ImageLoadInfo("shoot.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_FIRE_BUTTON_PRESS = new ImageLoadInfo(
			"shoot_p.png", Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_FIRE_BUTTON_LOADING = new ImageLoadInfo(
			"shoot_load.png", Resources.RESIZE_NONE);

	public static ImageLoadInfo IMG_FIRE_BUTTON_RIFILE = new ImageLoadInfo(
			"shoot_rifile.png", Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_FIRE_BUTTON_SMG = new ImageLoadInfo(
			"shoot_smg.png", Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_FIRE_BUTTON_SHOTGUN = new ImageLoadInfo(
			"shoot_shotgun.png", Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_FIRE_BUTTON_ROCKET = new ImageLoadInfo(
			"shoot_rocket.png", Resources.RESIZE_NONE);
	/**
	 * Blood Image for Lose Screen
	 */

	public static ImageLoadInfo IMG_BLOOD_LOSE = new ImageLoadInfo("blood.png",
			Resources.RESIZE_BOTH);

	/**
	 * This is a ImageId for Small Button Screen.
	 */
	public static ImageLoadInfo IMG_BUTTON_SMALL_BG = new ImageLoadInfo(
			"button_s.png", Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_BUTTON_SMALL_BG_SELECT = new ImageLoadInfo(
			"button_s_s.png", Resources.RESIZE_NONE);

	public static ImageLoadInfo IMG_LEVEL_LOCKED = new ImageLoadInfo("lock_cl.png",
			Resources.RESIZE_NONE);

	/**
	 * Two star images held as one array, indexed 0 and 1.
	 */
	public static ImageLoadInfo[] IMG_C_STAR = {
			new ImageLoadInfo("c_star_0.png", Resources.RESIZE_NONE),
			new ImageLoadInfo("c_star_1.png", Resources.RESIZE_NONE) };

	public static ImageLoadInfo IMG_STAR = new ImageLoadInfo("star.png",
			Resources.RESIZE_NONE);

	public static ImageLoadInfo IMG_COIN = new ImageLoadInfo("coin_g.png",
			Resources.RESIZE_NONE);

	public static ImageLoadInfo IMG_SELECT_ICON = new ImageLoadInfo(
			"selecticon.png", Resources.RESIZE_NONE);

	public static ImageLoadInfo IMG_LOCK = new ImageLoadInfo("lock.png",
			Resources.RESIZE_NONE);

	public static ImageLoadInfo IMG_LEVEL_SELECTED_DOT = new ImageLoadInfo(
			"selecteddot.png", Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_LEVEL_UNSELECTED_DOT = new ImageLoadInfo(
			"unselecteddot.png", Resources.RESIZE_NONE);

	/**
	 * RoadRash Images
	 */
	public static ImageLoadInfo IMG_RD_BLOOD1 = new ImageLoadInfo("blood1.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_BLOOD2 = new ImageLoadInfo("blood2.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_BOX_1 = new ImageLoadInfo("box_1.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_BOX_2 = new ImageLoadInfo("box_2.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_BUSH_2 = new ImageLoadInfo("bush_2.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_BUSH_3 = new ImageLoadInfo("bush_3.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_DAMAGECAR_3 = new ImageLoadInfo(
			"damagecar_3.png", Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_DAMAGECAR_4 = new ImageLoadInfo(
			"damagecar_4.png", Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_DAMAGECAR_5 = new ImageLoadInfo(
			"damagecar_5.png", Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_DEVIDER_1 = new ImageLoadInfo(
			"devider_1.png", Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_DEVIDER_2 = new ImageLoadInfo(
			"devider_2.png", Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_DEVIDER_4 = new ImageLoadInfo(
			"devider_4.png", Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_DEVIDER_LINE = new ImageLoadInfo(
			"devider_line.png", Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_DHIGARA_1 = new ImageLoadInfo(
			"dhigara_1.png", Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_DHIGARA_LINE = new ImageLoadInfo(
			"dhigara_line.png", Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_DRUM_LINE = new ImageLoadInfo(
			"drum_line.png", Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_KHADDA = new ImageLoadInfo("khadda.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_KHADDA_1 = new ImageLoadInfo(
			"khadda_1.png", Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_LOG_2 = new ImageLoadInfo("log_2.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_LOG_3 = new ImageLoadInfo("log_3.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_LOG_4 = new ImageLoadInfo("log_4.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_PETROL_PUMP = new ImageLoadInfo(
			"petrol_pump.png", Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_POTA_1 = new ImageLoadInfo("pota_1.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_SKULL_8 = new ImageLoadInfo("skull_8.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_SMTREE_1 = new ImageLoadInfo("smtree_1.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_STONE_1 = new ImageLoadInfo("stone_1.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_STONE_2 = new ImageLoadInfo("stone_2.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_STONE_3 = new ImageLoadInfo("stone_3.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_STONE_5 = new ImageLoadInfo("stone_5.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_STONE_6 = new ImageLoadInfo("stone_6.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_STONE_8 = new ImageLoadInfo("stone_8.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_TREE_1 = new ImageLoadInfo("tree_1.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_TREE_2 = new ImageLoadInfo("tree_2.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_TREE_3 = new ImageLoadInfo("tree_3.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_TREE_4 = new ImageLoadInfo("tree_4.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_TREE_5 = new ImageLoadInfo("tree_5.png",
			Resources.RESIZE_NONE);

	public static ImageLoadInfo IMG_RD_CRACK = new ImageLoadInfo("crack.png",
			Resources.RESIZE_NONE);

	public static ImageLoadInfo IMG_RD_ZEBRA_CROSING = new ImageLoadInfo(
			"zebra-crosing.png", Resources.RESIZE_NONE);

	public static ImageLoadInfo IMG_RD_POLICE = new ImageLoadInfo("police.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_RD_TANK = new ImageLoadInfo("tank.png",
			Resources.RESIZE_NONE);

	/**
	 * Power Icon.
	 */

	public static ImageLoadInfo IMG_POWER_CLUSTOR_BOMB = new ImageLoadInfo(
			"p_clusterbomb_icon.png", Resources.RESIZE_NONE);

	public static ImageLoadInfo IMG_POWER_CUTTER = new ImageLoadInfo(
			"p_cutter_icon.png", Resources.RESIZE_NONE);

	public static ImageLoadInfo IMG_POWER_BIJLI = new ImageLoadInfo(
			"p_eshock_icon.png", Resources.RESIZE_NONE);

	public static ImageLoadInfo IMG_POWER_NOS = new ImageLoadInfo("p_nos_icon.png",
			Resources.RESIZE_NONE);

	public static ImageLoadInfo IMG_POWER_REPAIRE = new ImageLoadInfo(
			"p_repair_icon.png", Resources.RESIZE_NONE);

	public static ImageLoadInfo IMG_POWER_SHEILD = new ImageLoadInfo(
			"p_shield_icon.png", Resources.RESIZE_NONE);

	public static ImageLoadInfo IMG_POWER_WIFI_WAVE = new ImageLoadInfo(
			"p_wave_icon.png", Resources.RESIZE_NONE);

	public static ImageLoadInfo IMG_POWER_JETPACK = new ImageLoadInfo(
			"p_car-rocket_icon.png", Resources.RESIZE_NONE);

	public static ImageLoadInfo IMG_POWERUP_BG = new ImageLoadInfo(
			"powerup_icon.png", Resources.RESIZE_NONE);

	public static ImageLoadInfo IMG_BUTTON_BUY = new ImageLoadInfo("buy_button.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_BUTTON_USE = new ImageLoadInfo("use_button.png",
			Resources.RESIZE_NONE);
	public static ImageLoadInfo IMG_BUTTON_USED = new ImageLoadInfo(
			"used_button.png", Resources.RESIZE_NONE);

	/**
	 * English defaults that stay in use until text_Language overwrites them with localized
	 * strings.
	 */
	public static String STR_POWER_CLUSTOR_BOMB = "Cluster Bomb";
	public static String STR_POWER_CUTTER = "Cutter";
	public static String STR_POWER_BIJLI = "Electric Shock";
	public static String STR_POWER_NOS = "Nitro";
	public static String STR_POWER_REPAIRE = "Repair";
	public static String STR_POWER_SHEILD = "Shield Power";
	public static String STR_POWER_WIFI_WAVE = "Transmitter";
	public static String STR_POWER_JETPACK = "JetCar";
	public static String STR_POWER_ALISE = "Allies: Helps you to Obliterate zombies";
	/**
	 * Facebook app id.
	 */

	public static String FBID = "YOUR_FACEBOOK_APP_ID";

	/**
	 * Powers.
	 */
	/*****
	 * cluster bomb.
	 */
	public static int COUNT_CLUSTER_BOMB = 20;
	/***
	 * Cutter
	 */
	public static int WAIT_TIME_CUTTER = 300;
	/**
	 * Electric shock
	 */
	public static int WAIT_TIME_ELECTRIC_SHOCK_WAVE = 300;

	/**
	 * JetPack
	 */
	public static int WAIT_TIME_JETPACK = 100;
	/**
	 * Nos
	 */
	public static int WAIT_TIME_NOS = 100;
	/**
	 * Shield
	 */
	public static int WAIT_TIME_SHEILD = 300;
	/**
	 * WiFi wave
	 */
	public static int WAIT_TIME_WIFI_WAVE = 300;

	/**
	 * Loading waits for rifle, rocket and shotgun all start at 20.
	 */
	public static int WAIT_RIFILE_LOADING_TIME = 20;
	public static int WAIT_ROCKET_LOADING_TIME = 20;
	public static int WAIT_SHORTGUN_LOADING_TIME = 20;
	public static boolean isHideNotify = false;

	/******
	 * This is a Zombi Healths
	 */
	public static int ZOMBIWALK_HEATH = 100;
	/**
	 * Allies start with twice a walking zombie's health: 200 against 100.
	 */
	public static int ALLIES_MAN_HEATH = 200;

	/**
	 * Copies SPEED_1's value once at class load (16384); later changes to SPEED_1 reach it only
	 * through the reassignment in abilitiesOfGameSpeepPort.
	 */
	public static int DAMAGE_SPEED_BY_SIMPLE_ZOMBI_BIG = SPEED_1;

	/**
	 * Health damages are stored as negative numbers.
	 */
	public static int DAMAGE_HEALTH_BY_ZOMBI_BONNET = -10;

	public static int DAMAGE_HEALTH_BY_ZOMBI_HANGGER = -5;

	public static int DAMAGE_HEALTH_BY_ZOMBI_BAT = -30;

	/**
	 * Header Names
	 */

	public static final String[][] CHALLENGES_MENU_STR = {

	{ "Menu" } };

	/**
	 * Starts at 0 and is a plain mutable int.
	 */
	public static int padding = 0;

	/**
	 * Call only after WIDTH and HEIGHT are set, because every ported value below depends on xScale
	 * and yScale computed first.
	 */
	public static void port() {
		// Integer percent, truncated toward zero: a 480-wide screen gives (100 * 240) / 240 = 100,
		// a 250-wide one gives 1000 / 240 = 4, and a 180-wide one gives -6000 / 240 = -25.
		xScale = (100 * (WIDTH - MASTER_VERSION_WIDTH)) / MASTER_VERSION_WIDTH;
		yScale = (100 * (HEIGHT - MASTER_VERSION_HEIGHT)) / MASTER_VERSION_HEIGHT;
		// Rescaled from its current value, so a second port() call would scale the radius again;
		// HELP_INDICATION_X below behaves the same way.
		FireBlast.RADIUS_EFFECT = Constant
				.portSingleValueOnWidth(FireBlast.RADIUS_EFFECT);
		GUN_TYPE = MenuShopGuns.getGunTypeCurrent();

		// The car bounds come from fixed literals rather than the fields, so repeating port()
		// gives the same results for them.
		CAR_MOVING_MIN_X = Constant.portSingleValueOnWidth(20);
		CAR_MOVING_MAX_X = Constant.portSingleValueOnWidth(220);

		CAR_ON_SIDE_MIN_X = Constant.portSingleValueOnWidth(35);
		CAR_ON_SIDE_MAX_X = Constant.portSingleValueOnWidth(205);

		HELP_INDICATION_X = Constant.portSingleValueOnWidth(HELP_INDICATION_X);

		// The runner manager gets only the horizontal percentage.
		RunnerManager.setPortPercent(xScale);

		// Ability setup runs after both scale percentages are assigned; each of these calls is
		// given -1 where it takes an argument.
		AbilitiesOfCharecterManagement.abilitiesOfGameSpeed(-1);
		AbilitiesOfCharecterManagement.accelerationOnFPS(-1);
		AbilitiesOfCharecterManagement.zombiesHelth();
		AbilitiesOfCharecterManagement.zombiDamage();
		AbilitiesOfCharecterManagement.waitTimeOfPowers();

		// Picks a negative effect-size offset by comparing the resource directory against the
		// three literals; any other result keeps 0.
		if (Resources.getResDirectory() == "lres") {
			PORT_EFFECT_SIZE = -70;
		} else if (Resources.getResDirectory() == "mres") {
			PORT_EFFECT_SIZE = -55;
		} else if (Resources.getResDirectory() == "hres") {
			PORT_EFFECT_SIZE = -40;
		} else {
			PORT_EFFECT_SIZE = 0;
		}

		// Effect loading comes last, after PORT_EFFECT_SIZE has been assigned.
		ZombieRoadrashEngine.powersEffectLoad();
		ZombiChasingToCar.effectLoad();
		AlliesMan.effectLoad();

	}

	/**
	 * Passes the value with yScale to Util.getScaleValue; before port() runs, yScale is 0.
	 */
	public static int portSingleValueOnHeight(int value) {
		return Util.getScaleValue(value, yScale);
	}

	/**
	 * Same as the height version but with xScale, used for horizontal positions and sizes.
	 */
	public static int portSingleValueOnWidth(int value) {
		return Util.getScaleValue(value, xScale);
	}

	// Speeds are held in 14-bit fixed point.
	public static int getSPEED_GAME() {
		// Drops the 14 fraction bits: 11 << 14 (180224) gives 11, and 10.5 stored as 172032 gives
		// 10. For negative values the arithmetic shift rounds down, so -8192 gives -1.
		return SPEED_GAME >> 14;
	}

	/**
	 * Writes game and car speed together, so any change of game speed resets the car speed to
	 * match.
	 */
	public static void setSPEED_GAME(int sPEED_GAME) {
		SPEED_GAME = sPEED_GAME;
		SPEED_CAR = sPEED_GAME;
	}

	/**
	 * Returns the raw fixed-point value with its fraction, unlike getSPEED_GAME.
	 */
	public static int getSpeedGame_14() {
		return SPEED_GAME;
	}

	/**
	 * Shifts the car speed the same way getSPEED_GAME does, dropping the fraction.
	 */
	public static int getSpeedCar() {
		return SPEED_CAR >> 14;
	}

	/**
	 * Changes only the car speed, so it can differ from the game speed until the next
	 * setSPEED_GAME.
	 */
	public static void setSpeedCar(int speedCar) {
		SPEED_CAR = speedCar;
	}

	/**
	 * Each call ports the current field values, so a second call scales values that are already
	 * ported.
	 */
	public static void abilitiesOfGameSpeepPort() {
		// SPEED_1 is computed before SPEED_GAME_MAX is replaced, so the ported max is divided by
		// the unported one. If the ported max were 28, SPEED_1 would be (28 << 14) / 14 = 32768;
		// moving this line after the next assignments would change that ratio.
		SPEED_1 = (portSingleValueOnHeight(SPEED_GAME_MAX) << 14)
				/ SPEED_GAME_MAX;
		SPEED_GAME_MIN = portSingleValueOnHeight(SPEED_GAME_MIN);
		SPEED_GAME_MAX = portSingleValueOnHeight(SPEED_GAME_MAX);
		SPEED_GAME_NOS = portSingleValueOnHeight(SPEED_GAME_NOS);

		// Entering speed is the ported minimum plus a ported 5, and the game speed is that minus a
		// ported 2; the car speed then follows the game speed.
		SPEED_ENTERING_ZOMBIES_ON_SCREEN = SPEED_GAME_MIN
				+ portSingleValueOnHeight(5);
		SPEED_GAME = SPEED_ENTERING_ZOMBIES_ON_SCREEN
				- portSingleValueOnHeight(2);
		SPEED_CAR = SPEED_GAME;
		// Refreshes the damage copy, which took SPEED_1 only once at class load.
		DAMAGE_SPEED_BY_SIMPLE_ZOMBI_BIG = SPEED_1;
	}

	public static void distanceCoverd() {
		// The speed is divided by the whole 14-bit scale, fraction included, so a scale below 1
		// counts too. With SPEED_GAME at 10 << 14 and SPEED_1 at 16384, each call adds 10 / 1 /
		// 100 = 0.1; with SPEED_1 at 12288 (0.75), 10 / 0.75 / 100.
		KM_SCORE = KM_SCORE + ((float) (Constant.getSPEED_GAME() << 14) / Constant.SPEED_1) / 100.0f;

	}

	/**
	 * Each power name is read from LocalizedText.gameTextLocalize at its AllLangText index and
	 * cast to String. Call it after that list holds the current language's strings; running it
	 * again after a language switch picks up the new text.
	 */
	public static void text_Language() {
		Constant.STR_POWER_CLUSTOR_BOMB = (String) LocalizedText.gameTextLocalize
				.elementAt(AllLangText.TEXT_ID_CLUSTER_BOMB);
		Constant.STR_POWER_CUTTER = (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_CUTTER);

		Constant.STR_POWER_BIJLI = (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_ELECTRIC_SHOCK);

		Constant.STR_POWER_NOS = (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_NITRO);

		Constant.STR_POWER_REPAIRE = (String) LocalizedText.gameTextLocalize
				.elementAt(AllLangText.TEXT_ID_REPAIR);

		Constant.STR_POWER_SHEILD = (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_SHEILD);

		Constant.STR_POWER_WIFI_WAVE = (String) LocalizedText.gameTextLocalize
				.elementAt(AllLangText.TEXT_ID_TRANSMITTER);

		Constant.STR_POWER_JETPACK = (String) LocalizedText.gameTextLocalize
				.elementAt(AllLangText.TEXT_ID_JETCAR);

		Constant.STR_POWER_ALISE = (String) LocalizedText.gameTextLocalize.elementAt(AllLangText.TEXT_ID_ALLIES_HELP);

	}

	public static void toggleAccelerometore() {
		// Each call flips the mode, so two calls restore the starting state.
		IS_ACCELEROMETOR_MODE = !IS_ACCELEROMETOR_MODE;
	}
}
