package com.garlevel.runner;

import com.garlevel.runner.model.AddedShape;

/**
 * Receives the runner's events. RunnerManager calls these from update, during its collision pass.
 */
public interface RunnerListener {

	/** A placed shape has come onto the screen; game objects have already replaced placeholders. */
	void shapeEnteredInScreen(AddedShape addedShape);

	/** A placed shape has left the screen and was taken off the on-screen list. */
	void shapeRemovedFromScreen(AddedShape addedShape);

	/** The hero touched a collidable shape; sent once until the shape's collision flag is cleared. */
	void shapeCollisionOcurrent(AddedShape addedShape);

	/** Every shape of the level has been read and none is left on screen. */
	void levelOver();
}
