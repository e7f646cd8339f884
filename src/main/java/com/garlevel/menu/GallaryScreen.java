/*
 * Draws a paged grid of challenge boxes, with MAX_ROWS x MAX_COLUMNS boxes per page, and lets the
 * player change the selection and the page by keys, by swiping or by tapping the page dots. load()
 * must run before paint or any input handler, because it fetches the bitmaps and computes the
 * layout those methods read. Touch follows a fixed sequence: pointerPressed records the start
 * point, pointerDragged turns movement into the horizontal offset diffX, and pointerReleased
 * decides between a tap and a swipe. After that, each paint call moves diffX a step and changes
 * currentScreen once a full width has been covered. The layout fields are static, so every
 * instance shares the values set by the last calculateParameters call.
 */
package com.garlevel.menu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.util.Util;
import com.garlevel.zombieroadrash.cars.Car;
import com.brivovia.zombieroadrash.AbilitiesOfCharecterManagement;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashCanvas;

public class GallaryScreen {

	private int screenWidth, screenHeight;
	public static final int MAX_ROWS = 2;
	public static final int MAX_COLUMNS = 3;
	public static final int MAX_CHALLANGES =5 * 6;
	private static int ANIMATION_MOVEMENT_SPEED;
	private static final int PADDING_OF_DOTS = 5;
	private final boolean VERTICAL_PADDING_FIXED = true;
	private final boolean HORIZONTAL_PADDING_FIXED = true;
	private final boolean DRAW_DOTS = true;

	private static int LEFT_START_X,TOP_START_Y;
	private static int MOVEMENT_THREASHHOLD;

	private int VERTICAL_PADDING = 20;
	private int HORIZONTAL_PADDING = 10;
	private int DOTS_Y_POSITION;


	/**
	 * Boxes with an index below this count are drawn with stars; all others are drawn with the
	 * lock icon.
	 */
	public static int MAX_UNLOCAKED_CHALLANGES = 1;
	/**
	 * Page index, from 0 to max_screens inclusive.
	 */
	private int currentScreen = 0; 
	private int draggedX;
	/**
	 * Horizontal pixel offset of the visible page; positive means dragged right, which exposes the
	 * previous page.
	 */
	private int diffX;
	private boolean pointerReleased = false;
	private boolean hasSwitchedScreen = false;
	private boolean isAnimating = false;
	private int lastX;
  /**
   * Holds one medal character per box, indexed by box number.
   */
  public	StringBuffer strMedalsType = new StringBuffer();
	private static Bitmap boxImage;

	private static Bitmap selectedDotImage;
	private static Bitmap unselectedDotImage;
	/**
	 * Absolute box index across all pages, not the index within the current page.
	 */
	public int selectedIndex;
	/**
	 * Drag and release are ignored until a press has been seen.
	 */
	private boolean isFromPointerPress;
	 int totalBoxes;
	int max_screens;

	public GallaryScreen(int width, int height) {
		this.screenHeight = height;
		this.screenWidth = width;

		// Padding is scaled here, once per instance; calling it again would scale the value twice.
		portCalculations();
		
	}

	public void load() {
		Constant.IMG_LEVEL_UNSELECTED_DOT.loadImage();
		Constant.IMG_LEVEL_SELECTED_DOT.loadImage();
		Constant.IMG_LEVEL_LOCKED.loadImage();
		Constant.IMG_LEVEL_SELECTED.loadImage();
		Constant.IMG_LEVEL_BOX.loadImage();

		for (int i = 0; i < Constant.IMG_C_STAR.length; i++) {
			Constant.IMG_C_STAR[i].loadImage();
		}
		// The bitmaps are cached before calculateParameters, which reads their sizes.
		boxImage = Constant.IMG_LEVEL_BOX.getImage();
		selectedDotImage = Constant.IMG_LEVEL_SELECTED_DOT.getImage();
		unselectedDotImage = Constant.IMG_LEVEL_UNSELECTED_DOT.getImage();
		calculateParameters();
		reset();
	}

	public void unload() {
		Constant.IMG_LEVEL_UNSELECTED_DOT.clear();
		Constant.IMG_LEVEL_SELECTED_DOT.clear();
		Constant.IMG_LEVEL_LOCKED.clear();
		Constant.IMG_LEVEL_SELECTED.clear();
		Constant.IMG_CHALLENGE_ARROW.clear();
		Constant.IMG_LEVEL_BOX.clear();
		for (int i = 0; i < Constant.IMG_C_STAR.length; i++) {
			Constant.IMG_C_STAR[i].clear();
		}
		boxImage = null;
		selectedDotImage = null;
		unselectedDotImage = null;
	}

	private void portCalculations() {
		// At a width of 480, a page moves 120 px per paint call, so a full slide takes four
		// frames. A swipe must exceed 72 px (15%) to turn the page.
		ANIMATION_MOVEMENT_SPEED = screenWidth / 4;

		MOVEMENT_THREASHHOLD = (15 * screenWidth) / 100;

		VERTICAL_PADDING = Util.getScaleValue(VERTICAL_PADDING, Constant.yScale);
		HORIZONTAL_PADDING = Util.getScaleValue(HORIZONTAL_PADDING, Constant.xScale);

	}

	
	private void calculateParameters() {
		// Centres the grid vertically. For example, with height 480, box height 100 and padding
		// 20: (480 - 220) >> 1 = 130. The same reasoning applies to LEFT_START_X horizontally.
		TOP_START_Y = (screenHeight - ((boxImage.getHeight() * MAX_ROWS) + (VERTICAL_PADDING * (MAX_ROWS - 1)))) >> 1;

		LEFT_START_X = (screenWidth - ((boxImage.getWidth() * MAX_COLUMNS) + (HORIZONTAL_PADDING * (MAX_COLUMNS - 1)))) >> 1;
		 totalBoxes = MAX_COLUMNS * MAX_ROWS;

		// max_screens is the last page index, not the page count. With 30 boxes at 6 per page, 30
		// % 6 == 0, giving 5 - 1 = 4 (pages 0 to 4). With 31 boxes it would be 31 / 6 = 5, so the
		// partial sixth page is counted.
		if (MAX_CHALLANGES % totalBoxes == 0) {
			max_screens    = (MAX_CHALLANGES / totalBoxes);
			max_screens--;
		} else {
			max_screens    = (MAX_CHALLANGES / totalBoxes);
		}		
		// Centres the dots in the bottom margin, whose height equals TOP_START_Y. For example,
		// with 480 and 130 and dots 10 high: 350 + 60 = 410, which centres a 10 px dot in the
		// 350..480 strip.
		DOTS_Y_POSITION = (screenHeight - TOP_START_Y) + (((TOP_START_Y - selectedDotImage.getHeight()) >> 1));
	}

	public void reset() {

		currentScreen = 0;
		diffX = 0;
		hasSwitchedScreen = false;
		isAnimating = false;		
		isFromPointerPress = 	false;
		
		

	}

	public void paint(Canvas c, Paint paintObject) {
		if (currentScreen < 0) {
			reset();
		}

		// While the page is offset, the neighbour that the drag exposes is drawn one screen width
		// away. A drag to the right shows the previous page on the left, and a drag to the left
		// shows the next page on the right.
		if (Math.abs(diffX) > 0) {
			if (diffX > 0) {

				paintGallaryBox(c, diffX, 0, currentScreen,paintObject);
				if (currentScreen > 0) {
					paintGallaryBox(c, diffX - screenWidth, 0,
							currentScreen - 1,paintObject);
				}
			} else {

				paintGallaryBox(c, diffX, 0, currentScreen,paintObject);
				if (currentScreen < max_screens) {
					paintGallaryBox(c, diffX + screenWidth, 0,
							currentScreen + 1,paintObject);
				}
			}
			// pointerReleased stays true after a release, so every later frame advances the slide
			// until diffX is back to 0.
			if (pointerReleased) {
				isAnimating = true;
				if (!hasSwitchedScreen) {
					// slide back until the offset reaches or crosses zero
					int plusminus = (diffX / Math.abs(diffX));
					if (diffX > 0) {
						diffX -= ANIMATION_MOVEMENT_SPEED;
					} else if (diffX < 0) {
						diffX += ANIMATION_MOVEMENT_SPEED;
					}

					// The sign check stops overshoot. For example, diffX 50 with step 120 becomes
					// -70; its sign differs from the sign at the start of this frame, so the
					// offset snaps to 0.
					if (diffX == 0 || (plusminus != (diffX / Math.abs(diffX)))) {
						isAnimating = false;
						diffX = 0;
					}
				} else {
					// slide on until a full screen width has been covered
					int plusminus = (diffX / Math.abs(diffX));
					if (diffX < 0) {
						diffX -= ANIMATION_MOVEMENT_SPEED;
					} else {
						diffX += ANIMATION_MOVEMENT_SPEED;
					}
					// Dragging left (negative offset) finishes on the next page, and dragging
					// right finishes on the previous page.
					if (Math.abs(diffX) >= screenWidth) {
						if (diffX < 0) {
							currentScreen++;
						} else {
							currentScreen--;
						}
						diffX = 0;
						isAnimating = false;

					}
				}
			}

		} else {

			paintGallaryBox(c, 0, 0, currentScreen,paintObject);
		}
		if (DRAW_DOTS) {
			drawDots(c, paintObject);
		}

	}

	private void drawDots(Canvas c, Paint paintObject) {
		// The start x centres max_screens unselected dots, one selected dot and max_screens gaps.
		// With max_screens 4 that is five dots in all.
		int x = (screenWidth - ((max_screens * unselectedDotImage.getWidth()) + (max_screens * PADDING_OF_DOTS)
				+ selectedDotImage.getWidth())) >> 1;

		for (int i = 0; i <= max_screens; i++) {
			if (i == currentScreen) {
				GraphicsUtil.drawBitmap(c,selectedDotImage, x,
						DOTS_Y_POSITION, 0);
				x += selectedDotImage.getWidth() + PADDING_OF_DOTS;
			} else {
				GraphicsUtil.drawBitmap(c, unselectedDotImage,
						x, DOTS_Y_POSITION, 0);
				x += unselectedDotImage.getWidth() + PADDING_OF_DOTS;
			}

		}

	}

	private void paintGallaryBox(Canvas c, int x, int y, int screen, Paint paintObject) {


		 x = x + LEFT_START_X;
		 y = y + TOP_START_Y;
		// Page n covers boxes n*6 through n*6+5. The loop stops early at MAX_CHALLANGES for a
		// partial last page.
		int startIndex  = (totalBoxes * screen);
		int endIndex    = (totalBoxes * screen) + totalBoxes;

		for (int index = startIndex; index < endIndex; index++) {
			if (index >= MAX_CHALLANGES) {
				break;
			}
			
			int row = (index-startIndex)  / MAX_COLUMNS;
			int col = (index - startIndex) % MAX_COLUMNS;
			int calculatedX = x + ((boxImage.getWidth() + HORIZONTAL_PADDING) * col);
			int calculatedY = y + ((boxImage.getHeight() + VERTICAL_PADDING) * row);

				if (index >= 0) {
					drawBox(c, calculatedX, calculatedY, index,
							index > MAX_UNLOCAKED_CHALLANGES,paintObject);
				}
		}
	}

	private void drawBox(Canvas g, int x, int y, int boxIndex,
			boolean isLocaked, Paint paintObject) {
		{
			// The box is drawn as unlocked, with stars, only when its index is below
			// MAX_UNLOCAKED_CHALLANGES. The lock icon is centred horizontally, and its top is
			// placed a quarter of its own height above the box centre.
			if (boxIndex < MAX_UNLOCAKED_CHALLANGES) {
				GraphicsUtil.drawBitmap(g,
						Constant.IMG_LEVEL_BOX.getImage(), x, y, 0);
				getMedalTypeMenuImg(g, boxIndex, x, y,paintObject);
			}else {
				GraphicsUtil.drawBitmap(g,
						Constant.IMG_LEVEL_BOX.getImage(), x, y, 0);
				GraphicsUtil.drawBitmap(g,
						Constant.IMG_LEVEL_LOCKED.getImage(),
						(Constant.IMG_LEVEL_BOX.getWidth() >> 1)
								- (Constant.IMG_LEVEL_LOCKED.getWidth() >> 1)
								+ x,
						y
								+ ((Constant.IMG_LEVEL_BOX.getHeight() >> 1) - (Constant.IMG_LEVEL_LOCKED
										.getHeight() >> 2)), 0);
			}
			Constant.GFONT_SOFTKEY.setColor(0);
			// The label is the 1-based box number. It is centred using the width of '2' times the
			// number of digits, so box index 9 gives "10", which is two widths.
			Constant.GFONT_SOFTKEY.drawString(
					g,
					"" + (boxIndex + 1),
					(Constant.IMG_LEVEL_BOX.getWidth() >> 1)
							 + x
							- (Constant.GFONT_SOFTKEY.getCharWidth('2') * ((boxIndex + 1) + "").length() >> 1),
					y + (Constant.GFONT_SOFTKEY.getFontHeight() >> 1),
					0,paintObject);

			// The highlight is centred on the box by shifting it up and left by half the size
			// difference.
			if (boxIndex == selectedIndex) {
				GraphicsUtil.drawBitmap(g,
						Constant.IMG_LEVEL_SELECTED.getImage(),
						x
								- ((Constant.IMG_LEVEL_SELECTED.getWidth() - Constant.IMG_LEVEL_BOX
										.getWidth()) >> 1),
						y
								- ((Constant.IMG_LEVEL_SELECTED.getHeight() - Constant.IMG_LEVEL_BOX
										.getHeight()) >> 1), 0);
			}
		}

	}

	/**
	 * Returns levelCount as a percentage of 20, 200 or 300, chosen by index, using integer
	 * division. For example, index 5 with levelCount 50 gives 5000 / 200 = 25.
	 */
	public int getRatting(int index, int levelCount) {
		int totalCount = 20;
		if (index == 0) {
			totalCount = 20;
		} else if (index < 10) {
			totalCount = 200;
		} else if (index >= 10) {
			totalCount = 300;
		}

		return (levelCount * 100) / totalCount;

	}

	public char getMedalType() {

		// Compares the car's current health with 80%, 40% and 20% of its original health. With an
		// original of 200, health of 160 or more gives gold, 80 or more silver, and 40 or more
		// bronze; anything lower gives MEDAL_NOT.
		if (Car.getHealth() >= ((AbilitiesOfCharecterManagement
				.getOriganelHealthTypeOfCar() * 80) / 100)) {
			return Constant.MEDAL_GOLD;

		} else if (Car.getHealth() >= ((AbilitiesOfCharecterManagement
				.getOriganelHealthTypeOfCar() * 40) / 100)) {
			return Constant.MEDAL_SILVER;

		} else if (Car.getHealth() >= ((AbilitiesOfCharecterManagement
				.getOriganelHealthTypeOfCar() * 20) / 100)) {
			return Constant.MEDAL_BRONZ;

		}
		return Constant.MEDAL_NOT;
	}

	public void getMedalTypeMenuImg(Canvas g, int index, int _x, int _y, Paint paintObject) {
		
		// Both a missing string and an index past its end fall back to MEDAL_NOT, which draws
		// three empty stars.
		if (strMedalsType != null) {
			if (index < strMedalsType.length() && index >= 0) {
				try {
					getMedalImg(g, strMedalsType.charAt(index), _x, _y, paintObject);
				} catch (StringIndexOutOfBoundsException e) {
					getMedalImg(g, Constant.MEDAL_NOT, _x, _y, paintObject);
				}

			} else {
				getMedalImg(g, Constant.MEDAL_NOT, _x, _y, paintObject);

			}
		} else {
			getMedalImg(g, Constant.MEDAL_NOT, _x, _y, paintObject);
		}

	}

	// draws three empty stars, then fills as many as the medal type ('1'..'3') gives
	public void getMedalImg(Canvas g, int medalType, int _x, int _y, Paint paintObject) {
		int postionXcstar = _x;
		int postionYcstar = _y;
		int widht = Constant.IMG_C_STAR[0].getWidth();
		int height = Constant.IMG_C_STAR[0].getHeight();
		// Stars are spaced one width plus an eighth apart, and the first starts one step left of
		// centre, so the middle star is centred on the box. For example, width 16 gives a step of
		// 18. The row sits two star heights above the box bottom.
		postionXcstar = (Constant.IMG_LEVEL_BOX.getWidth() >> 1)
				- (widht >> 1) + postionXcstar - (widht + (widht >> 3));
		postionYcstar += Constant.IMG_LEVEL_BOX.getHeight()
				- (height << 1);

		for (int i = 0; i < 3; i++) {
			GraphicsUtil.drawBitmap(g,
					Constant.IMG_C_STAR[0].getImage(),
					postionXcstar + ((widht + (widht >> 3)) * i),
					postionYcstar, 0);
		}
		switch (medalType) {
		case Constant.MEDAL_GOLD:
			for (int i = 0; i < 3; i++) {
				GraphicsUtil.drawBitmap(g,
						Constant.IMG_C_STAR[1].getImage(),
						postionXcstar + ((widht + (widht >> 3)) * i),
						postionYcstar, 0);
			}
			break;
		case Constant.MEDAL_SILVER:
			for (int i = 0; i < 2; i++) {
				GraphicsUtil.drawBitmap(g,
						Constant.IMG_C_STAR[1].getImage(),
						postionXcstar + ((widht + (widht >> 3)) * i),
						postionYcstar, 0);
			}
			break;
		case Constant.MEDAL_BRONZ:
			GraphicsUtil.drawBitmap(g,
					Constant.IMG_C_STAR[1].getImage(), postionXcstar,
					postionYcstar, 0);
			break;

		}

	}


	public static boolean isInRect(int startX,int startY,int width,int height,int eventX,int eventY){
		// All four edges are inclusive, so a point exactly on the right or bottom border counts as
		// a hit.
		if(eventX >= startX && eventX <= startX + width && eventY >= startY && eventY <= startY +height){
			return true;
		}
		return false;
	}
	
	
	private void itemSelected(int index) {
		ZombieRoadrashCanvas.getInstance().challengesMenu.levelSelected();
	}
	
	public void itemClicked(int itemIndex) {

	}

	/**
	 * Hit-tests the current page at zero offset and, on a hit, stores the index and tells the
	 * challenges menu a level was chosen.
	 */
	private void checkSelectedBox(int x,int y){
		int _x  = LEFT_START_X;
		int _y  = TOP_START_Y;
		int startIndex  = (totalBoxes * currentScreen);
		int endIndex    = (totalBoxes * currentScreen) + totalBoxes;

		for (int index = startIndex; index < endIndex; index++) {
			if (index >= MAX_CHALLANGES) { 
				break;
			}
			
			int row = (index-startIndex)  / MAX_COLUMNS;
			int col = (index - startIndex) % MAX_COLUMNS;
			int calculatedX = _x + ((boxImage.getWidth() + HORIZONTAL_PADDING) * col);
			int calculatedY = _y + ((boxImage.getHeight() + VERTICAL_PADDING) * row);
			
			if(isInRect( calculatedX, calculatedY,boxImage.getWidth() , boxImage.getHeight(),x,y)){
				selectedIndex = index;
				itemSelected(index);		
				break;
			}
		}
	}
	
	
	
	
	
	/**
	 * Same hit test as checkSelectedBox, but it only moves the highlight; a press uses it so the
	 * box under the finger lights up before release.
	 */
	private void checkSelectedBoxWithoutFireEvent(int x,int y){
		int _x  = LEFT_START_X;
		int _y  = TOP_START_Y;
		int startIndex  = (totalBoxes * currentScreen);
		int endIndex    = (totalBoxes * currentScreen) + totalBoxes;

		for (int index = startIndex; index < endIndex; index++) {
			if (index >= MAX_CHALLANGES) { 
				break;
			}
			
			int row = (index-startIndex)  / MAX_COLUMNS;
			int col = (index - startIndex) % MAX_COLUMNS;
			int calculatedX = _x + ((boxImage.getWidth() + HORIZONTAL_PADDING) * col);
			int calculatedY = _y + ((boxImage.getHeight() + VERTICAL_PADDING) * row);
			
			if(isInRect(calculatedX,calculatedY,boxImage.getWidth(),boxImage.getHeight(),x,y)){
				selectedIndex = index;
					
				break;
			}
		}
	}
	
	public void keyPressed(int keyCode, int key) {

		
		
		int startIndex  = (totalBoxes * currentScreen);
		int endIndex    = (totalBoxes * currentScreen) + totalBoxes;
		int tempSelection = selectedIndex;
		// A selection left on another screen by a swipe starts again at this screen's first box.
		if (tempSelection < startIndex || tempSelection >= endIndex) {
			tempSelection = startIndex;
		}
		
		if(tempSelection < endIndex && tempSelection < MAX_CHALLANGES){
			
			if(Util.isRightPressed(key)){
				if(tempSelection < MAX_CHALLANGES-1){
					tempSelection += 1;
				}
				// Moving right onto a first-column index turns the page and drops to the same row
				// there. For example, 2 → 3 → page 1, box 6; 5 → 6 → page 1, box 9. On the last
				// page there is no page change, so 26 → 27 just moves on.
				if(tempSelection%MAX_COLUMNS == 0 && currentScreen < max_screens){
					currentScreen += 1;
					if(MAX_CHALLANGES > tempSelection+MAX_COLUMNS ){
					tempSelection += MAX_COLUMNS;					
					}else{
						tempSelection = currentScreen * (MAX_COLUMNS * MAX_ROWS);
					}
				}
			}else if(Util.isLeftPressed(key)){
				if(tempSelection > 0){
					// Moving left off the first column goes to the same row's last box on the
					// previous page. For example, 6 → 3 → 2, and 9 → 6 → 5.
					if(tempSelection%MAX_COLUMNS == 0 && currentScreen > 0){
						currentScreen -= 1;
						tempSelection -= MAX_COLUMNS;					
					}	
					tempSelection -= 1;
				}
			}else if(Util.isUpPressed(key)){
				// Up and down change the index by one row only when the result stays inside the
				// current page.
				if(tempSelection-MAX_COLUMNS >=0 && 
						tempSelection-MAX_COLUMNS <= (currentScreen+1) * (MAX_COLUMNS * MAX_ROWS) &&
						tempSelection-MAX_COLUMNS >= currentScreen * (MAX_COLUMNS * MAX_ROWS)){
					tempSelection -= MAX_COLUMNS;					
				}

			}else if(Util.isDownPressed(key)){
				if(tempSelection < MAX_CHALLANGES-1 &&
						tempSelection + MAX_COLUMNS < ((currentScreen +1)*(MAX_COLUMNS * MAX_ROWS))){
					tempSelection += MAX_COLUMNS;
				}
			}
			
		}
		
		
		// The adjusted selection is written back here; every earlier step worked on the local
		// copy.
		selectedIndex = tempSelection;
	}
	
	
	
	public void pointerPressed(int x, int y) {
		isFromPointerPress = true;
		// Presses during a slide animation are ignored, so the offset is not reset mid-slide.
		if (!isAnimating) {
			pointerReleased = false;
			lastX = x;
			draggedX = x;
			
			diffX = 0;
			checkSelectedBoxWithoutFireEvent(x,y);
			
		}
	}

	public void pointerDragged(int x, int y) {
		if(isFromPointerPress){
		if (!isAnimating) {
			draggedX = x;
			diffX = (draggedX - lastX);

			// Dragging past the first or last page is clamped to half the screen width, 240 px at
			// width 480.
			if (diffX > 0 && currentScreen == 0
					&& Math.abs(diffX) > (screenWidth >> 1)) {
				diffX = (screenWidth >> 1);
			}
			if (diffX < 0 && currentScreen >= max_screens
					&& Math.abs(diffX) > (screenWidth >> 1)) {
				diffX = -(screenWidth >> 1);
			}
		}
	}
	}

	public void pointerReleased(int x, int y) {
		
		if(isFromPointerPress){
			
			if (!isAnimating) { 
				pointerReleased = true;
				lastX = 0;
				draggedX = 0; 
				// A movement under 10 px counts as a tap and fires the box under the finger.
				// Either way the dots are checked, and then the swipe distance decides whether
				// paint will finish the page turn or slide back.
				if (Math.abs(diffX) < 10) {
					checkSelectedBox(x, y);
				}
				pointerReleasedForDots(x, y);
				if (Math.abs(diffX) > MOVEMENT_THREASHHOLD) {
					if (currentScreen > 0 && diffX > 0) {
						hasSwitchedScreen = true;
					} else if (currentScreen < max_screens && diffX < 0) {
						hasSwitchedScreen = true;
					} else {
						hasSwitchedScreen = false;
					}
				} else {
					hasSwitchedScreen = false;
				}
			}
		}
	}

	private void pointerReleasedForDots(int x, int y) {
		
		// Dot positions are recomputed exactly as in drawDots, so each hit area matches the dot
		// drawn. Every hit area is the size of the selected dot.
		int x1 = (screenWidth - ((max_screens * unselectedDotImage.getWidth()) + (max_screens * PADDING_OF_DOTS)
		+ selectedDotImage.getWidth())) >> 1;
		
		for (int i = 0; i <= max_screens; i++) {
			if (i == currentScreen) {
				if(Util.isInRect(x1,DOTS_Y_POSITION, selectedDotImage.getWidth(), selectedDotImage.getHeight(), x, y)){
					currentScreen = i;					
				}
				x1 += selectedDotImage.getWidth() + PADDING_OF_DOTS;
			} else {
				if(Util.isInRect(x1,DOTS_Y_POSITION, selectedDotImage.getWidth(), selectedDotImage.getHeight(), x, y)){
					if(currentScreen < i){
						// Jumping pages moves the selection by 6 boxes per page, clamped to 0..29.
						// For example, box 2 on page 0 with a tap on dot 3 gives 2 + 18 = 20.
						if(selectedIndex+((i-currentScreen) * (MAX_COLUMNS * MAX_ROWS) )< MAX_CHALLANGES){
							selectedIndex = selectedIndex+((i-currentScreen) * (MAX_COLUMNS * MAX_ROWS) );
						}else{
							selectedIndex = MAX_CHALLANGES - 1;
						}
					}else if(currentScreen > i){
						if(selectedIndex - ((currentScreen-i) * (MAX_COLUMNS * MAX_ROWS)) > 0){
							selectedIndex = selectedIndex - ((currentScreen-i) * (MAX_COLUMNS * MAX_ROWS));
						}else{
							selectedIndex = 0;
						}
					}
					currentScreen = i;					
				}
				x1 += unselectedDotImage.getWidth() + PADDING_OF_DOTS;
			}
		}
				
	}
}
