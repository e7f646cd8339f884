/*
 * A collectable shape that shows a power icon over a background, with a blinking effect, until the
 * hero car touches it. checkCollision is called with the shape's own AddedShape; it detects the
 * touch and switches the icon to its pick-up effect. Paint then plays that effect and, once it
 * ends, marks the shape so the next checkCollision returns its AddedShape.
 */
package com.garlevel.zombieroadrash.powers;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.effectengine.Effect;
import com.garlevel.gtantra.GraphicsUtil;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.util.ImageLoadInfo;
import com.garlevel.util.Util;
import com.brivovia.zombieroadrash.Constant;
import com.brivovia.zombieroadrash.ZombieRoadrashEngine;

public class PowerIcon extends CustomShape {
	private ImageLoadInfo imgPowerIcon;
	private ImageLoadInfo imgBgPowerIcon;
	private Effect effectPower;
	private boolean isExit = false;
	private Effect effectPowerPickUp;
	private boolean isPowerPickUp = false;

	public PowerIcon(ImageLoadInfo imgPowerIcon) {
		this.imgPowerIcon = imgPowerIcon;
		// The background image fixes the shape's size: getWidth and getHeight return its
		// dimensions.
		imgBgPowerIcon = Constant.IMG_POWERUP_BG;
		try {
			effectPower = ZombieRoadrashEngine.getInstance().getEffectGroupPowersEffect().createEffect(Constant.EFFECT_POWER_ID_POWER_BLINK);
			effectPower.reset();
			effectPowerPickUp = ZombieRoadrashEngine.getInstance().getEffectGroupPowersEffect().createEffect(Constant.EFFECT_POWER_ID_POWER_PICKUP);
			effectPowerPickUp.reset();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void reset() {
	}

	@Override
	public void paint(Canvas g, int x, int y, Paint paintObject) {
		if (isPowerPickUp) {
			
			effectPowerPickUp.paint(g, x + (getWidth() >> 1), y
					+ (getHeight() >> 1), false, paintObject);
			if (effectPowerPickUp.isEffectOver()) {
				isExit = true;
			}
		} else {
			GraphicsUtil.drawBitmap(g, imgBgPowerIcon.getImage(), x, y, 0);
			GraphicsUtil
					.drawBitmap(g, imgPowerIcon.getImage(), (imgPowerIcon.getWidth() >> 1)
							- (getWidth() >> 1)+ x, y
							+ ((imgPowerIcon.getHeight() >> 1)
									- (getHeight() >> 1)), 0);
			effectPower.paint(g, x + (getWidth() >> 1), y + (getHeight() >> 1),
					true, paintObject);
		}
	}

	@Override
	public int getHeight() {
		return imgBgPowerIcon.getHeight();
	}

	@Override
	public int getWidth() {
		return imgBgPowerIcon.getWidth();
	}

	@Override
	public AddedShape checkCollision(int xPosition, int yPosition, int width,
			int height, AddedShape addshape) {
		// While the jetpack power is on, the icon can neither be picked up nor report itself
		// finished.
		if (Constant.IS_JETPACK_POWER) {
			return null;
		}
		if (!isExit) {
			if (isPowerPickUp) {
				// After pick-up, the shape's y is reduced by the car speed on each check.
				addshape.setY(addshape.getY() - Constant.getSpeedCar());
			}
		} else {
			// once the pick-up effect is over the shape itself is returned
			return addshape;
		}
		// The test uses all four car corners against the icon rectangle; both outcomes return
		// null, so the only non-null result is the AddedShape returned once the pick-up effect has
		// ended.
		if (Util.isRectCollisionCar(ZombieRoadrashEngine.getInstance()
				.getHeroCar().getPointsCorners()[0], ZombieRoadrashEngine
				.getInstance().getHeroCar().getPointsCorners()[1],
				ZombieRoadrashEngine.getInstance().getHeroCar()
						.getPointsCorners()[2], ZombieRoadrashEngine
						.getInstance().getHeroCar().getPointsCorners()[3],
				addshape.getX() + addshape.getAdditionalX(),
				addshape.getY() + addshape.getAdditionalY(), getWidth(),
				getHeight())) {
			try {
				isPowerPickUp = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		} else {
			return null;
		}
	}
}
