/*
 * A challenge selection screen that draws a title over a GallaryScreen and forwards key and
 * pointer input to it. It keeps progress in two records. load reads the unlocked count into the
 * static GallaryScreen.MAX_UNLOCAKED_CHALLANGES and reads the medal string into the gallery.
 * updateChallange changes both and writes them back. Fire or the right soft key starts the
 * selected challenge only if it is unlocked.
 */
package com.garlevel.menu;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.helper.CustomCanvas;
import com.garlevel.util.Util;
import com.garlevel.zombieroadrash.adaptor.CustomEventListener;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;

public class ChallengesMenu extends CustomCanvas implements
	CustomEventListener {

	private String lsk;
	private String rsk;
	private GFont gfont;
    private String title;

    public static int MAIN_MENU_START_Y;

    public  GallaryScreen gallaryScreen;
    private int _y;
    int boxHeight;

    private final static String RMS_CHALLANGE ="challange";
    private final static String RMS_MEDAL_TYPE="medaltype";
    
    int total_Screen_Id;

    int screen_Id = 0 ;

	public ChallengesMenu(Object lsk, Object rsk, String title) {
		super(lsk, rsk);

		setListener(this);

		this.lsk = "";
		this.rsk = "";

		if (lsk instanceof String) {
			this.lsk = (String) lsk;
		}

		if (rsk instanceof String) {
			this.rsk = (String) rsk;
		}

		gfont = Constant.GFONT_SOFTKEY;
		this.title = title;

		// The block is four and a half box heights. With a 40 px box, (40<<2)+(40>>1) = 180, and
		// on a 480 px screen MAIN_MENU_START_Y = 240 - 90 = 150, which centres the block
		// vertically.
		boxHeight =(Constant.IMG_LEVEL_BOX.getHeight()<<2)+(Constant.IMG_LEVEL_BOX.getHeight()>>1);
        MAIN_MENU_START_Y = (Constant.HEIGHT >> 1) - (boxHeight >> 1);

        gallaryScreen = new GallaryScreen( Constant.WIDTH, Constant.HEIGHT);
	}
	
	public void reset()
	{
		gallaryScreen.reset();
	}

	/**
	 * When the finished level equals the unlocked count, one more challenge is unlocked and saved.
	 * The medal string then gets the new medal inserted at level-1 and the shifted old entry
	 * deleted. For example, level 3 on "ABCD" with medal X gives "ABXCD", then "ABXD". MEDAL_NOT
	 * is then appended and the string is saved.
	 */
	public void updateChallange(int level) {
		
		if( level == GallaryScreen.MAX_UNLOCAKED_CHALLANGES)
		{
			GallaryScreen.MAX_UNLOCAKED_CHALLANGES=level + 1;
			Util.updateRecord(RMS_CHALLANGE, (GallaryScreen.MAX_UNLOCAKED_CHALLANGES + "").getBytes());
		}

		if( level <= GallaryScreen.MAX_UNLOCAKED_CHALLANGES)
		{
			gallaryScreen.strMedalsType.insert(level - 1, gallaryScreen.getMedalType());
			gallaryScreen.strMedalsType.deleteCharAt(level);
			gallaryScreen.strMedalsType.append(Constant.MEDAL_NOT);
			Util.updateRecord(RMS_MEDAL_TYPE, gallaryScreen.strMedalsType.toString().getBytes());
			gallaryScreen.selectedIndex = level;
		}
	}

	/**
	 * @param gfont
	 *            the gfont to set
	 */
	public void setGMenufont(GFont gfont) {
		this.gfont = gfont;
	}

	public void load() {

		gallaryScreen.load();

		Constant.IMG_MENU.loadImage();
		
		byte tempBuffer[] = Util.getRmsData(RMS_CHALLANGE);

		// Integer.parseInt throws NumberFormatException if the stored record is not a decimal
		// number.
		if (tempBuffer != null)
			GallaryScreen.MAX_UNLOCAKED_CHALLANGES=Integer.parseInt(new String(tempBuffer));

		tempBuffer = Util.getRmsData(RMS_MEDAL_TYPE);
		
		if (tempBuffer != null){
			gallaryScreen.strMedalsType = new StringBuffer(new String(tempBuffer));
		}
		else {
			// With no saved record, MEDAL_NOT is appended to the gallery's existing buffer rather
			// than replacing it.
			gallaryScreen.strMedalsType.append(Constant.MEDAL_NOT);
		}

		

	}

	public void unload()
	{
		Constant.IMG_MENU.clear();
		gallaryScreen.unload();
	}
	public void paint(Canvas g, Paint paintObject){
		
		GraphicsUtil.drawBitmap(g, Constant.IMG_MENU_BG.getImage(), 0L, 0, 0 );
		
		Constant.GFONT_SOFTKEY.setColor(0);

        // The title is centred horizontally one font height above MAIN_MENU_START_Y in colour 0,
        // and colour 1 is restored afterwards.
        Constant.GFONT_SOFTKEY.drawString(g, title, (Constant.WIDTH >> 1) - (Constant.GFONT_SOFTKEY.getStringWidth(title) >> 1), MAIN_MENU_START_Y - Constant.GFONT_SOFTKEY.getFontHeight(), 0, paintObject);
		Constant.GFONT_SOFTKEY.setColor(1);
		
		gallaryScreen.paint(g, paintObject);

		super.paintSoftKey(g, paintObject);
	}

	public void keyPressed(int keycode, int gameKey) {

		// Fire acts like the right soft key, which leads to levelSelected.
		if(Util.isFirePressed(gameKey))
		{
			listenSoftKeys(Constant.RSK_VALUE);
		}
		else
		{
			gallaryScreen.keyPressed(keycode, gameKey);
		}
	}

	protected void pointerPressed(int mx, int my) {
		gallaryScreen.pointerPressed(mx, my);
	}

	protected void pointerDragged(int mx, int my) {
		gallaryScreen.pointerDragged(mx, my);
	}

	protected void pointerReleased(int mx, int my) {
		gallaryScreen.pointerReleased(mx, my);
	}

	@Override
	public void listenMenu(int menuIndex) {

	}

	@Override
	public void listenSoftKeys(int key) {
		if (key == Constant.LSK_VALUE) {
			ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_LOADING_MENU);
		}

		if (key == Constant.RSK_VALUE) {
			levelSelected();
		}
	}

	@Override
	public void itemClicked(int menuIndex) {

	}

	 public void levelSelected()
	    {
		 // Only an index below the unlocked count sets the level and opens the car shop; any other
		 // index leaves the state unchanged.
		 if (gallaryScreen.selectedIndex < GallaryScreen.MAX_UNLOCAKED_CHALLANGES)
         {
             ZombieRoadrashCanvas.getInstance().getLevelGenerator().setCurrentLevel(gallaryScreen.selectedIndex);
             ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_MENU_SHOP_CAR);
         }
	    }
}
