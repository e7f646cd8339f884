/*
 * Shows a help banner that pauses the game. It is a full-width box holding a character image,
 * either a GTantra frame or a loaded image, beside wrapped text. The banner slides in from one
 * screen edge, waits at the centre, then slides out the far edge. init pauses play and sizes the
 * box. Each paint call both draws and advances the slide, so the animation runs at the paint rate.
 * When the banner leaves the screen, resetHelp sets the game back to play, while reset clears
 * state without resuming.
 */
package com.brivovia.zombieroadrash;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GFont;
import com.garlevel.gtantra.GTantra;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.ImageLoadInfo;

public class Help {
	
	private GTantra gtCharetor;
	private String text;
	private static int SPEED_MOVING = 60;
	public static final int MOVE_FROM_LEFT_TO_RIGHT = 0;
	public static final int MOVE_FROM_RIGHT_TO_LEFT = 1;
	public static final int ALIGN_CENTER = 0;
	public static final int ALIGN_BOTTOM = 1;
	private static int PADDING = 10;
	private int frameID, x, y, align, imgWidth, imgHeight, movement;
	private int totalheight,totalWidthTextBox;
	private GFont gFont;
	private boolean isActive, isMoving;
	private int counterWait;
	private ImageLoadInfo img;
	private int typeImg = 0;
	private final static int WAIT_TIME = 5;

	public Help(GFont gFont)
	{
		this.gFont = gFont;
		// PADDING and SPEED_MOVING are static, so each new Help overwrites them for every instance
		// with values scaled to the screen width.
		PADDING = Constant.portSingleValueOnWidth(5);
		SPEED_MOVING = Constant.portSingleValueOnWidth(40);
	}

	public void init(Object imgCharector, int frameID, String text, int align, int movement) {

		ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_PAUSE);

		counterWait = 0;

		isMoving = true;
		isActive = true;
		
		this.align = align;
		this.movement = movement;
		this.frameID = frameID;
		// typeImg picks the drawing branch in paint: 1 for a GTantra frame and 0 for an
		// ImageLoadInfo. Any other object leaves imgWidth and imgHeight from the previous init.
		if (imgCharector instanceof GTantra)
		{
			gtCharetor = (GTantra) imgCharector;
			typeImg = 1;
			if (gtCharetor != null) {
				imgWidth = gtCharetor.getFrameWidth(this.frameID);
				imgHeight = gtCharetor.getFrameHeight(this.frameID);
			}
		}
		else if (imgCharector instanceof ImageLoadInfo)
		{
			img = (ImageLoadInfo) imgCharector;
			typeImg = 0;
			if (img != null) {
				imgWidth = img.getWidth();
				imgHeight = img.getHeight();
			}
		}
		// The banner starts one full screen width off the side it enters from.
		if (this.movement == Help.MOVE_FROM_LEFT_TO_RIGHT) {
			x = -Constant.WIDTH;
		} else if (this.movement == Help.MOVE_FROM_RIGHT_TO_LEFT) {
			x = Constant.WIDTH;
		}
		this.text = text;
		// The text area is the screen width minus the image width and four paddings, shrunk to the
		// text's own width when that is narrower; for example, width 800, image 100 and padding 5
		// give 680.
		totalWidthTextBox = Constant.WIDTH - (imgWidth + (PADDING << 2));
		
		if(gFont.getStringWidth(text) < totalWidthTextBox) {
			totalWidthTextBox = gFont.getStringWidth(text);
		}
		String[] stringNew = gFont.getBoxString(this.text, totalWidthTextBox, -1);
		// Each wrapped line takes 1.5 font heights, plus one padding in total, and the box is then
		// raised to at least the image height plus padding.
		totalheight = (stringNew.length) * (gFont.getFontHeight() + (gFont.getFontHeight() >> 1)) + PADDING;
		if (typeImg == 1 && totalheight < imgHeight + PADDING)
			totalheight = imgHeight + PADDING;
		else if (totalheight < imgHeight + PADDING)
			totalheight = imgHeight + PADDING;

		// Bottom alignment sets y at half the box height plus a padding above the screen bottom;
		// for example, height 480, box 100 and padding 5 give 425.
		if (align == Help.ALIGN_BOTTOM) {
			y = Constant.HEIGHT - ((totalheight >> 1) + PADDING);
		} else if (align == Help.ALIGN_CENTER) {
			y = (Constant.HEIGHT >> 1) - (totalheight + PADDING >> 1);
		}
		
		
	}

	private void resetHelp() 
	{
		isActive = false;
		isMoving = false;
		counterWait = 0;
		ZombieRoadrashCanvas.getInstance().setGameState(Constant.GAME_PLAY);
	}

	public void reset() {
		isActive = false;
		isMoving = false;
		counterWait = 0;
		typeImg = 0;
	}

	public void paint(Canvas g,Paint paintObject) {
		if (isActive)
		{
			paintObject.setColor(0xff14558c);
			GraphicsUtil.fillRect(0, y, Constant.WIDTH, totalheight,g,paintObject);

			paintObject.setColor(0xff000000);
			GraphicsUtil.drawRect(-1, y, Constant.WIDTH+1, totalheight, g, paintObject);
			
			if(typeImg == 0)
			{
			
			
			GraphicsUtil.drawBitmap(g, Constant.IMG_POWERUP_BG.getImage(), x + PADDING,
					y + ((totalheight + PADDING) >> 1) - (Constant.IMG_POWERUP_BG.getHeight() >> 1), 0);
			
			GraphicsUtil.drawBitmap(g, img.getImage(), x + PADDING,
					y + ((totalheight + PADDING) >> 1) - (Constant.IMG_POWERUP_BG.getHeight() >> 1), 0);	
			}else if(typeImg == 1)
				gtCharetor.DrawFrame(g, frameID, x + (imgWidth >> 1) + PADDING,
						+ y + imgHeight + (PADDING >> 1), 0);

			gFont.setColor(0x000000);
			gFont.drawPage(g, text, x + imgWidth + (PADDING << 1), y, totalWidthTextBox, totalheight, 272,
					paintObject);

			// In the waiting phase, x is pinned at the centred position and counterWait counts
			// paint calls. After more than WAIT_TIME calls, isMoving resumes. Because counterWait
			// is no longer 0, the centre stop below is skipped, so the banner carries on past the
			// centre.
			if (!isMoving && counterWait >= 0)
			{
				x = (Constant.WIDTH >> 1) - (imgWidth + totalWidthTextBox + PADDING >> 1);
				counterWait++;
				if (counterWait > WAIT_TIME)
				{
					isMoving = true;
				}
			}
			else if (movement == Help.MOVE_FROM_RIGHT_TO_LEFT)
			{
				// The banner stops only on its first pass through the centre, while counterWait is
				// still 0.
				if (x <= (Constant.WIDTH >> 1) - (imgWidth + totalWidthTextBox + PADDING >> 1)
						&& counterWait == 0) {
					isMoving = false;
				}
				else {
					x -= SPEED_MOVING;
					// Once the banner is fully past the far edge, it ends and play resumes.
					if (x <= -(Constant.WIDTH + (imgWidth + totalWidthTextBox + PADDING >> 1)))
					{
						resetHelp();
					}
				}
			}
			else if (movement == Help.MOVE_FROM_LEFT_TO_RIGHT)
			{
				if (x >= (Constant.WIDTH >> 1) - (imgWidth + totalWidthTextBox + PADDING >> 1)
						&& counterWait == 0) {
					isMoving = false;
				} else {
					x += SPEED_MOVING;
					if (x >= (Constant.WIDTH + (imgWidth + totalWidthTextBox + PADDING >> 1)))
					{
						resetHelp();
					}
				}
			}
		}
	}
	public boolean isActive() {
		return isActive;
	}
}
