/*
 * Builds the player's gun from Constant.GUN_TYPE and sits between the game loop, touch input and
 * that gun. Lifecycle and per-frame calls (load, unload, reset, update, paint) are forwarded to
 * the gun, and the fire and ammo button images are loaded and cleared alongside it.
 * paintFireButton draws the ammo box with its count, a red low-ammo state and an enlarged pressed
 * state. pointerPressed hit-tests the fire button, and keyPressed then chooses between pausing for
 * an empty gun and firing. isFireButtonPressed is the state shared between input and painting: a
 * fire request sets it and a release clears it.
 */
package com.garlevel.zombieroadrash.weapons;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.menu.BuyAmmno;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Resources;
import com.garlevel.util.Util;
import com.brivovia.zombieroadrash.AbilitiesOfCharecterManagement;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;

public class BulletGenerator {
	/**
	 * Static, so the gun built by the latest constructor call is the one that every instance, and
	 * any other class reading this field, sees.
	 */
	public static IGun gun;
	public final static int BULLLET_TYPE_1 = 1;
	
	int clipHeight;
	int clipWidth;
	int clipX;
	int clipY;
	/**
	 * Set by keyPressed when a shot is requested and cleared by keyReleased or pointerReleased;
	 * paintFireButton reads it to draw the pressed look.
	 */
	boolean isFireButtonPressed = false;
	private ImageLoadInfo imgGunType;

	/**
	 * Picks the button image and the gun for the selected type. The two rifle cases build the same
	 * class and differ only in the first argument (0 versus 2) and in the ammo constant passed.
	 */
	public BulletGenerator() {
		
		AbilitiesOfCharecterManagement.weaponsLoadiongTime();
		switch (Constant.GUN_TYPE) {
		case Constant.ID_GUN_TYPE_RIFILE:
			imgGunType = Constant.IMG_FIRE_BUTTON_RIFILE;
			gun = new Rifile(0, BULLLET_TYPE_1,Constant.Pistol_ammno);
			break;
		
		case Constant.ID_GUN_TYPE_ASSOULT_RIFILE:
			imgGunType = Constant.IMG_FIRE_BUTTON_SMG;
			gun = new Rifile(2, BULLLET_TYPE_1,Constant.MMG_ammno);
			break;
		
		case Constant.ID_GUN_TYPE_SHORT:
			imgGunType = Constant.IMG_FIRE_BUTTON_SHOTGUN;
			gun = new ShortGun(0, BULLLET_TYPE_1,Constant.Shotgun_ammno);
			break;
		
		case Constant.ID_GUN_TYPE_ROCKET:
			imgGunType = Constant.IMG_FIRE_BUTTON_ROCKET;
			gun = new RocketLamber(0, BULLLET_TYPE_1,Constant.Rocket_ammno);
			break;
		
		}

	}

	/**
	 * Loads both shared button images, the gun's own resources and the type-specific button image;
	 * call this after the constructor and before painting.
	 */
	public void load() {
		Constant.IMG_FIRE_BUTTON.loadImage();
		Constant.IMG_AMMNO_BUTTON.loadImage();
		gun.load();
		imgGunType.loadImage();

	}

	/**
	 * Clears what load loaded and drops imgGunType, so this instance cannot be loaded again; the
	 * next load needs a new BulletGenerator.
	 */
	public void unload() {
		Constant.IMG_FIRE_BUTTON.clear();
		Constant.IMG_AMMNO_BUTTON.clear();
		gun.unload();
		imgGunType.clear();
		imgGunType = null;
	}

	public void reset() {
		gun.reset();
	}

	public void paint(Canvas g, Paint paintObject) {
		gun.paint(g, paintObject);

	}

	public void paintFireButton(Canvas g, Paint paintObject) {
		// Right-aligns the ammo box, sized for up to three digits. For a width of 800, icon 60,
		// "999" text 40 and margin 10, x is 800 - 60 - 40 - 10 = 690.
		int x = Constant.WIDTH - Constant.IMG_AMMNO_BUTTON.getWidth() - Constant.GFONT_SOFTKEY.getStringWidth("999") - Constant.margin;
		// Shift binds looser than addition, so the whole sum is doubled: coin HUD height 40, icon
		// height 60 and text height 20 give (40 + 30 + 20) << 1 = 180.
		int y = Constant.IMG_COIN_HUD.getHeight() + (Constant.IMG_AMMNO_BUTTON.getHeight() >> 1) + Constant.GFONT_SOFTKEY.getStringHeight("999")<<1;
		 // Margin is chosen per resource directory; any other directory keeps the previous value
		 // of Constant.margin.
		 if (Resources.getResDirectory().equalsIgnoreCase("mres")) {
			    Constant.margin = 10;
			}else if (Resources.getResDirectory().equalsIgnoreCase("hres")) {
			    Constant.margin = 30;
			}else if (Resources.getResDirectory().equalsIgnoreCase("xres")) {
			   Constant.margin = 10;
				
			}else if (Resources.getResDirectory().equalsIgnoreCase("xhres")) {
			   Constant.margin = 10;
			}else if (Resources.getResDirectory().equalsIgnoreCase("xlarges")) {
			    Constant.margin = 10;
			}
		 
		 // The box covers the icon plus three digits with margin padding. keyPressed recomputes
		 // the same rectangle for its hit test, so the two must change together.
		 int widht = Constant.IMG_AMMNO_BUTTON.getWidth() + Constant.GFONT_SOFTKEY.getStringWidth("999") + Constant.margin;
		int height = Constant.IMG_AMMNO_BUTTON.getHeight() +  Constant.margin ;
		
	
		
		int bulletCount = 0;
		int price = 0;
		
		// Each listed type reads the count from the gun along with its own price; an unlisted type
		// leaves the count at 0.
		switch (Constant.GUN_TYPE) {
		
		case Constant.ID_GUN_TYPE_RIFILE:
			bulletCount = gun.getBulletCount();
			price = Constant.Pistol_price;
			break;
		
		case Constant.ID_GUN_TYPE_ASSOULT_RIFILE:
			bulletCount = gun.getBulletCount();
			price = Constant.MMG_price;
			break;
		
		case Constant.ID_GUN_TYPE_SHORT:
			bulletCount = gun.getBulletCount();
			price = Constant.Shotgun_price;
			break;
		
		case Constant.ID_GUN_TYPE_ROCKET:
			bulletCount = gun.getBulletCount();
			price = Constant.Rocket_price;
			break;
		}
		// Ten or fewer rounds paint the box red and more paint it grey; reset clears the colour so
		// later drawing starts from defaults.
		if (bulletCount <= 10) {
			paintObject.setColor(0xFFFF0000);
			GraphicsUtil.fillRect(x, y, widht, height, g, paintObject);
			paintObject.reset();
		} else {
			paintObject.setColor(0xFF818181);
			GraphicsUtil.fillRect(x, y, widht, height, g, paintObject);
			paintObject.reset();
		}

		Constant.GFONT_SOFTKEY.setColor(0x00000000);
		 // With an empty gun, a two-line "Get Ammno" label is right-aligned beneath the box, with
		 // the second line one text height lower.
		 if(bulletCount <= 0){
			 Constant.GFONT_SOFTKEY.drawString(g, "Get", Constant.WIDTH -Constant.GFONT_SOFTKEY.getStringWidth("Get "), y + height + (Constant.GFONT_SOFTKEY.getStringHeight("9")>>1), 0, paintObject);
            Constant.GFONT_SOFTKEY.drawString(g, "Ammno",Constant.WIDTH -Constant.GFONT_SOFTKEY.getStringWidth("Ammno"), y + height + (Constant.GFONT_SOFTKEY.getStringHeight("9")>>1)+Constant.GFONT_SOFTKEY.getStringHeight("A") , 0, paintObject);
		 }
		// The count sits right of the icon. Its y offset is the average of half the box height and
		// the text height: height 70 and text 20 give y + ((35 + 20) >> 1) = y + 27.
		Constant.GFONT_SOFTKEY.drawString(g, bulletCount + "", x + (Constant.margin>>1) + Constant.IMG_AMMNO_BUTTON.getWidth() +(Constant.margin>>2), y+(( height >> 1)+Constant.GFONT_SOFTKEY.getStringHeight("9")>>1), 0, paintObject);
		GraphicsUtil.drawBitmap(g, Constant.IMG_AMMNO_BUTTON.getImage(), x+(Constant.margin>>1), y+(Constant.margin>>1), 0);
		
		if (isFireButtonPressed) {
			 // The enlarged red redraw happens only below 10 rounds, so at exactly 10 the box is
			 // red but not enlarged.
			 if (bulletCount < 10 ) {
					int scaleFactor = 110;
					 if (Resources.getResDirectory().equalsIgnoreCase("lres")) {
							scaleFactor = 110;
						}else if (Resources.getResDirectory().equalsIgnoreCase("mres")) {
						    scaleFactor = 110;
						}else if (Resources.getResDirectory().equalsIgnoreCase("hres")) {
						    scaleFactor = 110;
						}else if (Resources.getResDirectory().equalsIgnoreCase("xres")) {
						    scaleFactor = 110;
						}else if (Resources.getResDirectory().equalsIgnoreCase("xhres")) {
						    scaleFactor = 110;
						}else if (Resources.getResDirectory().equalsIgnoreCase("xlarges")) {
						    scaleFactor = 110;
						}
				// Every directory branch sets 110, so scale is 110 / 100f = 1.1, a 10 percent
				// enlargement.
				float scale = scaleFactor/ 100f;
				// save and restore bracket the scale, so it affects only this redraw of the box,
				// count and icon.
				g.save();
				// Scaling about the box centre grows it evenly on all sides instead of away from
				// the top-left corner.
				g.scale(scale, scale, x + (widht / 2), y + (height / 2));
				paintObject.setColor(0xFFFF0000);
				GraphicsUtil.fillRect(x, y, widht, height, g, paintObject);
				Constant.GFONT_SOFTKEY.drawString(g, bulletCount + "", x + (Constant.margin>>1) + Constant.IMG_AMMNO_BUTTON.getWidth() +(Constant.margin>>2), y+(( height >> 1)+Constant.GFONT_SOFTKEY.getStringHeight("9")>>1), 0, paintObject);
				GraphicsUtil.drawBitmap(g, Constant.IMG_AMMNO_BUTTON.getImage(), x+(Constant.margin>>1), y+(Constant.margin>>1), 0);
				
				paintObject.reset();
				g.restore();	
			}
			
			// Centres the 110-percent icon over the normal one by shifting half the size
			// difference: a 60-px icon drawn 66 px wide gives (60 - 66) >> 1 = -3. It is drawn
			// whenever the button is pressed, whatever the count.
			int resX = x +(Constant.margin>>1)+((Constant.IMG_AMMNO_BUTTON.getWidth() - GraphicsUtil.getRescaleIamgeWidth(Constant.IMG_AMMNO_BUTTON.getImage(), 110) )>>1);
			int resY =  y+(Constant.margin>>1) +((Constant.IMG_AMMNO_BUTTON.getHeight() - GraphicsUtil.getRescaleIamgeHeight(Constant.IMG_AMMNO_BUTTON.getImage(), 110))>>1);
			GraphicsUtil.paintRescaleIamge(g,  Constant.IMG_AMMNO_BUTTON.getImage(), resX, resY, 110, paintObject);
		}
		
		
	
	}

	private Bitmap saveNSetClip(Canvas g, Bitmap img, int x, int y, int width,
			int height, Paint paintObject) {
		return Bitmap.createBitmap(img, 0, 0, width, height <= 0 ? 1 : height, null, false);
	}

	public void update() {

		if (isFireButtonPressed) {

			switch (Constant.GUN_TYPE) {
			default:
				break;
			}
		}

		gun.update();
	}

	/**
	 * Handles a fire request. The ammo box rectangle is recomputed as in paintFireButton for the
	 * hit test, and nothing happens while Constant.IS_JETPACK_POWER is set.
	 */
	public void keyPressed(int pointerX, int pointerY) {
			
			int xPos = Constant.WIDTH - Constant.IMG_AMMNO_BUTTON.getWidth() - Constant.GFONT_SOFTKEY.getStringWidth("999") - Constant.margin;
			int yPos = Constant.IMG_COIN_HUD.getHeight() + (Constant.IMG_AMMNO_BUTTON.getHeight() >> 1) + Constant.GFONT_SOFTKEY.getStringHeight("999")<<1;
			int widht = Constant.IMG_AMMNO_BUTTON.getWidth() + Constant.GFONT_SOFTKEY.getStringWidth("999") + Constant.margin;
			int height = Constant.IMG_AMMNO_BUTTON.getHeight() +  Constant.margin;
		
	   if (!Constant.IS_JETPACK_POWER) {

			if (ZombieRoadrashCanvas.getInstance().levelGenerator.isInLevelMode()) {
				System.out.println("BuyAmmno.clickOnCancle : "+BuyAmmno.clickOnCancle);
				System.out.println("gun.getBulletCount()   : "+gun.getBulletCount());
				// In level mode during GAME_PLAY, an empty gun pauses the game when the ammo box
				// is tapped. A tap elsewhere also pauses it unless BuyAmmno.clickOnCancle is set.
				if (Util.isInRect(xPos, yPos, widht, height, pointerX, pointerY) && gun.getBulletCount() <= 0 && ZombieRoadrashCanvas.getInstance().getGameState() == Constant.GAME_PLAY) {
					ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_INGAME_PAUSE);
				}
				else if (!BuyAmmno.clickOnCancle && gun.getBulletCount() <= 0 && ZombieRoadrashCanvas.getInstance().getGameState() == Constant.GAME_PLAY) {
					ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_INGAME_PAUSE);
				} else {
					// Reached with ammo left, outside GAME_PLAY, or when the gun is empty,
					// clickOnCancle is set and the tap missed the ammo box.
					isFireButtonPressed = true;
					gun.addBulletToFire();
					
				}
			} else {
				// Outside level mode, every request fires regardless of the count.
				isFireButtonPressed = true;
				gun.addBulletToFire();
			}
		}
	
	}

	/**
	 * Any key release clears the pressed state; the key codes are not examined.
	 */
	public void keyReleased(int keyCode , int gameKey) {
		isFireButtonPressed = false;
	}

	/**
	 * The fire button sits at the right edge, inset by a sixteenth of its width, and is vertically
	 * centred: a 64-px-wide button starts at WIDTH - (64 + 4) = WIDTH - 68.
	 */
	public boolean pointerPressed(int pointerX, int pointerY) {
		// In accelerometer mode every press fires; otherwise only presses on the fire button
		if (Constant.IS_ACCELEROMETOR_MODE
				|| Util
					.isInRect(
							Constant.WIDTH
									- (Constant.IMG_FIRE_BUTTON.getWidth() + (Constant.IMG_FIRE_BUTTON
											.getWidth() >> 4)),
							(Constant.HEIGHT >> 1)
									- (Constant.IMG_FIRE_BUTTON.getHeight() >> 1),
							Constant.IMG_FIRE_BUTTON.getWidth(),
							Constant.IMG_FIRE_BUTTON.getHeight(),
							pointerX, pointerY)) {
				// Returns true whenever the press reached keyPressed, even if that paused the game
				// or did nothing.
				keyPressed(pointerX, pointerY);
				return true;
		}
		return false;
	}

	/**
	 * Releasing a touch anywhere clears the pressed state.
	 */
	public void pointerReleased(int pointerX, int pointerY) {
		isFireButtonPressed = false;
	}
}
