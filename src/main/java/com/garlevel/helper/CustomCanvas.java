/*
 * Base class for screens that draw their own content and share a pair of soft keys in the bottom
 * corners. paintUi always paints the subclass content first and then the soft keys on top. Touches
 * arrive through the final call* methods, which test the soft key areas before anything else. A
 * press inside a key is held here and becomes a listener callback on release. Other touches go to
 * the subclass's abstract pointer methods, except drags made while a key is held. isPointerPressed
 * and lsk_1_rsk_2 carry the held key from press to paint and release.
 */
package com.garlevel.helper;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Util;
import com.garlevel.zombieroadrash.adaptor.CustomEventListener;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;

public abstract class CustomCanvas {

	/**
	 * Hidden keys are neither drawn nor hit-tested. Only visible_rsk has a setter, so subclasses
	 * change visible_lsk directly.
	 */
	protected boolean					visible_lsk	= true;
	protected boolean					visible_rsk	= true;
	
	/**
	 * Margins in base units. The constructor rescales both with Constant.portSingleValueOnHeight
	 * before any drawing or hit test uses them.
	 */
	int								space		= 6;
	int								imgSpace	= 3;
	
	/**
	 * Which key the current press landed on: 1 for the left key, 2 for the right. It is written
	 * only when a press hits a key, is read to choose which text key gets the highlight box, and
	 * keeps its last value after release.
	 */
	private int 						lsk_1_rsk_2 = 1;
	
	/**
	 * True from a press inside a soft key until the next press or release. While it is set, drags
	 * are not forwarded and paintSoftKey draws the pressed highlight.
	 */
	protected boolean 					isPointerPressed = false;
	
	/**
	 * Each key is either an ImageLoadInfo or a String. Any other type, or null, is neither drawn
	 * nor touchable.
	 */
	protected Object					lskObj, rskObj;

	/**
	 * Receives LSK_VALUE or RSK_VALUE when a soft key is released. It is used without a null
	 * check, so setListener must run before a key can be released.
	 */
	protected CustomEventListener		listener;
	
	
	private GFont gfont ;

	public void setGfont(GFont gfont) {
		this.gfont = gfont;
	}

	/**
	 * Starts with Constant.GFONT_SOFTKEY, which setGfont can replace. The font drives both the
	 * text drawing and the text hit areas.
	 */
	public CustomCanvas(Object lsk, Object rsk) {
		
		lskObj = lsk;
		rskObj = rsk;
		
		gfont = Constant.GFONT_SOFTKEY;
		
		imgSpace = Constant.portSingleValueOnHeight(imgSpace);
		space = Constant.portSingleValueOnHeight(space);

	}

	/**
	 * Final so every subclass gets the same order: the soft keys are drawn after paint and stay
	 * above the screen content.
	 */
	public final void paintUi(Canvas g, Paint paintObject) {
		paint(g, paintObject);
		paintSoftKey(g, paintObject);
	}
	
	/**
	 * Reads the current font, so the result follows any setGfont call.
	 */
	public int getSoftKeyHeight(){
		return	gfont.getFontHeight() ;
	}

	// Soft keys are either images (drawn only in certain game states) or text labels
	public void paintSoftKey(Canvas g, Paint paintObject) {
		// The paint is reset to 0xffffffff each frame. Drawing an image key then leaves it at
		// 0xffffD300 for everything drawn after it, including the right key's text.
		paintObject.setColor(0xffffffff);
		gfont.setColor(0x00000000);

		if (visible_lsk && lskObj != null) {
			if (lskObj instanceof ImageLoadInfo) {
				// The left image is drawn only in GAME_PLAY and GAME_CHALLENGES_SCREEN, and the
				// right image only in GAME_PLAY. The hit tests in callPointerPressed and
				// callPointerReleased do not check the game state.
				if ((ZombieRoadrashCanvas.getInstance().getGameState() == Constant.GAME_PLAY || ZombieRoadrashCanvas.getInstance().getGameState() == Constant.GAME_CHALLENGES_SCREEN )) 
				{

					ImageLoadInfo lskimg = (ImageLoadInfo) lskObj;
					// The image sits imgSpace in from the left and bottom edges. With a 40 px tall
					// image and imgSpace 3, its top is at HEIGHT - 43.
					GraphicsUtil.drawBitmap(g, lskimg.getImage(), imgSpace, Constant.HEIGHT - (lskimg.getHeight() + imgSpace),
							0);
				
					// The selection background is drawn at the same origin whenever any soft key
					// is held.
					if(isPointerPressed)
						GraphicsUtil.drawBitmap(g,Constant.IMG_BUTTON_SMALL_BG_SELECT.getImage(), imgSpace, Constant.HEIGHT - (lskimg.getHeight() + imgSpace),
								0);
					paintObject.setColor(0xffffD300);
				}
			} else if (lskObj instanceof String) {
				String lsk = (String) lskObj;
				
				// The text is placed one and a half font heights above the bottom edge, for
				// example HEIGHT - 30 for a 20 px font.
				gfont.drawString(g, lsk, 2, (Constant.HEIGHT-(gfont.getFontHeight()+ (gfont.getFontHeight()>>1))) , 5, paintObject);
				if(isPointerPressed && lsk_1_rsk_2 == 1){
					paintObject.setColor(0xffffD300);
					// The box width estimates the text as its length times the width of 'A'.
					// space>>8 is 0 for any space below 256, so the box starts at the left edge.
					GraphicsUtil.drawRect(space>>8, Constant.HEIGHT-(gfont.getFontHeight()+ (gfont.getFontHeight()>>1) + (space>>1)), (lsk.length() * gfont.getCharWidth('A'))+(space>>4) , gfont.getCharHeight('A')+space , g, paintObject);
				}
			}
		}

		if (visible_rsk && rskObj != null) {
			if (rskObj instanceof ImageLoadInfo) {
				if ((ZombieRoadrashCanvas.getInstance().getGameState() == Constant.GAME_PLAY )) {

					ImageLoadInfo rskimg = (ImageLoadInfo) rskObj;
					GraphicsUtil.drawBitmap(g, rskimg.getImage(), Constant.WIDTH - (rskimg.getWidth() + imgSpace),
							Constant.HEIGHT - (rskimg.getHeight() + imgSpace), 0);
					if(isPointerPressed)
						GraphicsUtil.drawBitmap(g,Constant.IMG_BUTTON_SMALL_BG_SELECT.getImage(), Constant.WIDTH - (rskimg.getWidth() + imgSpace),
								Constant.HEIGHT - (rskimg.getHeight() + imgSpace), 0);
					paintObject.setColor(0xffffD300);
				}
			} else if (rskObj instanceof String) {
				String rsk = (String) rskObj;			
				// The right text is positioned from WIDTH - space/2. Its highlight box below uses
				// getStringWidth so that it starts just left of the text.
				gfont.drawString(g, rsk, Constant.WIDTH - (space>>1), (Constant.HEIGHT-(gfont.getFontHeight()+ (gfont.getFontHeight()>>1))), 6, paintObject);
				if(isPointerPressed && lsk_1_rsk_2 == 2){
					paintObject.setColor(0xffffD300);
					GraphicsUtil.drawRect(Constant.WIDTH - (gfont.getStringWidth(rsk)) - (space>>1), Constant.HEIGHT-(gfont.getFontHeight()+ (gfont.getFontHeight()>>1) + (space>>1)), (gfont.getStringWidth(rsk))+(space>>4), gfont.getCharHeight('A')+space , g, paintObject);
				}
				
			}
		}
	}
	
	/**
	 * Drags reach the subclass only when no soft key is held, so sliding a finger off a held key
	 * is never forwarded.
	 */
	public final void callPointerDragged(int x, int y){
		if(!isPointerPressed){
			pointerDragged(x, y);
		}
	}
	
	/**
	 * Clears any earlier held state, then tests the left key and then the right key. The first hit
	 * records the key and returns, so the subclass never sees that press; only a press outside
	 * both keys reaches pointerPressed.
	 */
	public final void callPointerPressed(int x, int y){
	
		isPointerPressed = false;
		if (visible_lsk && lskObj != null) {
			if (lskObj instanceof ImageLoadInfo) {
				ImageLoadInfo lskimg = (ImageLoadInfo) lskObj;
				if (Util.isInRect(imgSpace, Constant.HEIGHT - (lskimg.getHeight() + imgSpace),
						lskimg.getWidth() + imgSpace, lskimg.getHeight() + imgSpace, x, y)) {
					lsk_1_rsk_2 = 1;
				
					isPointerPressed = true;
					return;
				}

			} else if (lskObj instanceof String) {
			
				String lsk = (String) lskObj;
				
			 // The left text hit area starts at x = space/2, uses the string's measured width and
			 // covers the bottom two font heights, for example the bottom 40 px for a 20 px font.
			 if( Util.isInRect( space>>1, Constant.HEIGHT-(gfont.getFontHeight() <<1), gfont.getStringWidth(lsk), gfont.getFontHeight() <<1, x, y)){
				 lsk_1_rsk_2 = 1;
					isPointerPressed = true;
					return;
				}
			}
		}

		if (visible_rsk && rskObj != null) {
			if (rskObj instanceof ImageLoadInfo) {
				ImageLoadInfo rskimg = (ImageLoadInfo) rskObj;
				if( Util.isInRect( Constant.WIDTH - (rskimg.getWidth() + imgSpace), Constant.HEIGHT - (rskimg.getHeight() + imgSpace), rskimg.getWidth() + imgSpace, rskimg.getHeight() + imgSpace, x, y)){
					lsk_1_rsk_2 = 2;
					isPointerPressed = true;
					return;
				}
			} else if (rskObj instanceof String) {
				
				String rsk = (String) rskObj;
				
				// The right text hit area is wider than the text. It starts a quarter of the
				// string width further left and spans twice the width, so a 40 px label covers x
				// from WIDTH - 50 to WIDTH + 30.
				if(Util.isInRect( Constant.WIDTH - (gfont.getStringWidth(rsk)+ (gfont.getStringWidth(rsk)>>2)), Constant.HEIGHT-(gfont.getFontHeight()+ (gfont.getFontHeight()>>1) + (space>>1)), gfont.getStringWidth(rsk) <<1, gfont.getFontHeight() <<1, x, y)){
					lsk_1_rsk_2 = 2;
					isPointerPressed = true;
					return;
				}
			}
		}

		pointerPressed(x, y);
	}
	
	/**
	 * After a key press, the release re-tests the same areas as callPointerPressed and fires the
	 * listener for the key now under the finger, which can differ from the key that was pressed. A
	 * release outside both keys, or any release with no key held, falls through to
	 * pointerReleased.
	 */
	public final void callPointerReleased(int x, int y){
		if (isPointerPressed) {
			
		// Cleared before the tests, so the held state ends on every release.
		isPointerPressed = false;
		
		if (visible_lsk && lskObj != null) {
			if (lskObj instanceof ImageLoadInfo) {
				ImageLoadInfo lskimg = (ImageLoadInfo) lskObj;
				if (Util.isInRect(imgSpace, Constant.HEIGHT - (lskimg.getHeight() + imgSpace),
						lskimg.getWidth() + imgSpace, lskimg.getHeight() + imgSpace, x, y)) {
					listener.listenSoftKeys(Constant.LSK_VALUE);
					return ;
				}

			} else if (lskObj instanceof String) {
				String lsk = (String) lskObj;
				
			 if( Util.isInRect( space>>1, Constant.HEIGHT-(gfont.getFontHeight() <<1), gfont.getStringWidth(lsk), gfont.getFontHeight() <<1, x, y)){
				listener.listenSoftKeys(Constant.LSK_VALUE);
					return ;
				}
			}
		}

		if (visible_rsk && rskObj != null) {
			if (rskObj instanceof ImageLoadInfo) {
				ImageLoadInfo rskimg = (ImageLoadInfo) rskObj;
				if(Util.isInRect( Constant.WIDTH - (rskimg.getWidth() + imgSpace), Constant.HEIGHT - (rskimg.getHeight() + imgSpace), rskimg.getWidth() + imgSpace, rskimg.getHeight() + imgSpace, x, y)){
					listener.listenSoftKeys(Constant.RSK_VALUE);
					return ;
				}
			} else if (rskObj instanceof String) {
				String rsk = (String) rskObj;
				if(Util.isInRect( Constant.WIDTH - (gfont.getStringWidth(rsk)+ (gfont.getStringWidth(rsk)>>2)), Constant.HEIGHT-(gfont.getFontHeight()+ (gfont.getFontHeight()>>1) + (space>>1)), gfont.getStringWidth(rsk) <<1, gfont.getFontHeight() <<1, x, y)){
					listener.listenSoftKeys(Constant.RSK_VALUE);
					return ;
				}
			}
		}
		
		}

			
		pointerReleased(x, y);
	}

	protected abstract void paint(Canvas g, Paint paintObject);

	protected abstract void pointerDragged(int x, int y);

	protected abstract void pointerPressed(int x, int y);

	protected abstract void pointerReleased(int x, int y);

	public void setListener(CustomEventListener listener) {
		this.listener = listener;
	}

	public void setVisible_rsk(boolean visible_rsk) {
		this.visible_rsk = visible_rsk;
	}

}
