/*
 * Streams a scrolling level's shapes onto the screen and tracks them there, through one lazily
 * created shared instance. loadLevel or quickPlayload reads the shape catalogue and the level's
 * placement records, and readShape then decodes one placement at a time into nextShape, converting
 * its Y to screen coordinates. Each update call puts placements on screen as they come into view,
 * runs off-screen and collision checks on what is there, and then applies queued additions and
 * removals. The two paint methods draw the on-screen list in two passes, custom shapes apart from
 * the rest, offset by the camera position that update stored. Quick play cycles through every
 * stored level blob in turn, stacking each new session above the last.
 */
package com.garlevel.runner;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.customize.Customize;
import com.garlevel.runner.model.AddedShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.model.EmptyCustom;
import com.garlevel.runner.model.Shape;
import com.garlevel.runner.model.ShapeGroup;
import com.garlevel.runner.util.Util;
import com.brivovia.zombieroadrash.Constant;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Vector;

public class RunnerManager {


	private static RunnerManager manager;

	/**
	 * Shape catalogue decoded from the stream header; it is reset after loading and searched by
	 * findShape.
	 */
	private Vector shapeList = new Vector();

	/**
	 * Placements now live on screen, in insertion order; the collision loop in update removes
	 * entries while iterating, so it re-reads the size on each pass.
	 */
	private   Vector onScreenObjects = new Vector();
	/**
	 * These two queues can be filled at any time but are drained only at the end of update, so the
	 * on-screen list is not changed while a frame's checks run over it.
	 */
	private   Vector requestAddObject = new Vector();
	private   Vector requestRemoveObject = new Vector();
	/**
	 * Bytes of the current level's placement records; readShape consumes them in order after the
	 * count at their start.
	 */
	ByteArrayInputStream levelData  ;
    private RunnerListener listener;
	/**
	 * Percentage handed to rescale for each placement readShape decodes; it affects only
	 * placements read after setPortPercent is called.
	 */
	private static  int portPercent;
	private static int quickplayLevelcounter = 0;
	/**
	 * When false, update neither inserts placements nor runs off-screen and collision checks, but
	 * it still drains the add and remove queues.
	 */
	public static boolean horizontalMovement = true;
	public static boolean vertical = false;
    /**
     * Read at the start of each level stream; when set, readShape asks each placement for joint
     * info and may attach it to an on-screen shape.
     */
    public static boolean isJointInfoPresent = false;

   /**
    * Creates the instance on the first call without synchronization and returns the same one
    * afterwards.
    */
   public static RunnerManager getManager(){

	   if(manager == null){
		   manager = new RunnerManager();
	   }
		return manager;

	}

   /**
    * Next placement not yet on screen; null once the records are used up, which is one of the two
    * conditions for levelOver.
    */
   private AddedShape nextShape;

    /**
     * Record count announced by the level data and how many readShape has decoded; in quick play
     * the total grows each session while the consumed count is never reset.
     */
    private int totalShapesAdded=0;
    private int shapesConsumed=0;

    /**
     * Queued, not inserted: update appends it after its collision pass, without the custom-class
     * swap, group cloning or listener call of insertObjectOnScreen.
     */
    public void addShapeDynamically(AddedShape shape){
    	requestAddObject.addElement(shape);
    }

    /**
     * Also queued; update hides a shape that has a parent and removes any other shape from the
     * on-screen list.
     */
    public void removeAddedShape(AddedShape shape){
	requestRemoveObject.addElement(shape);
    }
  public void setListener(RunnerListener listener){
    	  this.listener = listener;
     }
  
  public RunnerListener getListener(){
	  return listener;
  }
  private int currentCamX;
  private int currentCamY;
  
public int getCurrentCamX() {
	return currentCamX;
}
public int getCurrentCamY() {
	return currentCamY;
}
  
	
	/**
	 * Grows value by scale percent using integer division: value 200 with scale 10 gives 200 +
	 * 2000/100 = 220, and value 15 with scale 10 gives 16, because 150/100 truncates to 1.
	 */
	public static int getScaleValue(int value, int scale){
		return value+ ((value*scale)/100);
	}

	public Vector getOnScreenObjects(){
		return onScreenObjects;
	}
	/**
	 * First paint pass, for visible shapes that are not CustomShape: each gets offset -camX and
	 * +camY, and a group's children have their offsets cleared to zero before the group paints.
	 */
	public void paintImage(Canvas g, Paint paint) {
		int size = onScreenObjects.size();
		for(int i = 0; i < size; i++){
			AddedShape shape =(AddedShape) onScreenObjects.elementAt(i);

			  if (!(shape.getShape() instanceof CustomShape)) {
				shape.setAdditionalX(-RunnerManager.getManager()
						.getCurrentCamX());
				shape.setAdditionalY(RunnerManager.getManager()
						.getCurrentCamY());

				if (shape.getShape() instanceof ShapeGroup) {

					ShapeGroup shapeGroup = (ShapeGroup) shape
							.getShape();
					Vector listAddedObjects = shapeGroup
							.getShapeGroup();

					for (int rIndex = 0; rIndex < listAddedObjects.size(); rIndex++) {
						AddedShape shape2 = (AddedShape) listAddedObjects
								.elementAt(rIndex);
						shape2.setAdditionalX(0);
						shape2.setAdditionalY(0);

					}

				}

				if (shape.getShape().isIsVisible()) {
					shape.paint(g, paint);
				}

			}
		}

	}

	/**
	 * Second pass with the same offset handling, for CustomShape placements only; if it runs after
	 * paintImage, these are drawn over the other shapes.
	 */
	public void paintCustom(Canvas g, Paint paint) {
		int size = onScreenObjects.size();
		for (int i = 0; i < size; i++) {
			AddedShape shape = (AddedShape) onScreenObjects.elementAt(i);

			if (shape.getShape() instanceof CustomShape) {
				shape.setAdditionalX(-RunnerManager.getManager()
						.getCurrentCamX());
				shape.setAdditionalY(RunnerManager.getManager()
						.getCurrentCamY());

				if (shape.getShape() instanceof ShapeGroup) {

					ShapeGroup shapeGroup = (ShapeGroup) shape
							.getShape();
					Vector listAddedObjects = shapeGroup
							.getShapeGroup();

					for (int rIndex = 0; rIndex < listAddedObjects.size(); rIndex++) {
						AddedShape shape2 = (AddedShape) listAddedObjects
								.elementAt(rIndex);
						shape2.setAdditionalX(0);
						shape2.setAdditionalY(0);

					}

				}

				if (shape.getShape().isIsVisible()) {
					shape.paint(g, paint);
				}
			}
		}

	}
	/**
	 * Puts a placement on screen: a placeholder becomes a live custom instance, and a group is
	 * switched to a clone whose children are fixed up; then the group's size is recomputed, it is
	 * reset, the collision flag is cleared so a new hit can be reported, and the listener is told.
	 */
	public void insertObjectOnScreen(AddedShape shape){
		onScreenObjects.addElement(shape);

		  // EmptyCustom stands in for an id Customize could not build while loading; if a dynamic
		  // instance exists now, it replaces the placeholder and keeps the class id, otherwise the
		  // placeholder stays.
		  if(shape.getShape() instanceof EmptyCustom){
			  CustomShape instance = Customize.getDynamicCustomClassObject(((CustomShape)shape.getShape()).getClassId());
			  if(instance !=null){
				  instance.setClassId(((CustomShape)shape.getShape()).getClassId());
			      shape.setShape(instance);
			  }
		  }



		if(shape.getShape() instanceof ShapeGroup){

			 // The placement is switched to a clone of its group, and the child edits below are
			 // made on that clone's list.
			 ShapeGroup groupClone =  ((ShapeGroup)shape.getShape()).clone();
			 shape.setShape(groupClone);

			Vector listAddedObjects = groupClone.getShapeGroup();
			 for(int rIndex =0; rIndex < listAddedObjects.size(); rIndex++){
				 AddedShape shape2 = (AddedShape)listAddedObjects.elementAt(rIndex);

                if(shape2.getShape() instanceof EmptyCustom){
                	  CustomShape instance = Customize.getDynamicCustomClassObject(((CustomShape)shape2.getShape()).getClassId());
        			  if(instance !=null){
        				  instance.setClassId(((CustomShape)shape2.getShape()).getClassId());
        			      shape2.setShape(instance);
        			  }
                }else
			 if( groupClone.isIsAllDynamic() &&
					 shape2.getShape() instanceof CustomShape){
				    // each dynamic group gets its own copy of the child shape
				    AddedShape tempAddedShape = shape2.clone();
				    tempAddedShape.reset();
				    // Replacing at the same index keeps the child's position in the group and
				    // keeps the loop index valid.
				    listAddedObjects.removeElementAt(rIndex);
			  listAddedObjects.insertElementAt(tempAddedShape, rIndex);
				    shape2 = tempAddedShape;
				    CustomShape instance = Customize.getDynamicCustomClassObject(((CustomShape)shape2.getShape()).getClassId());
    			  if(instance !=null){
    				  instance.setClassId(((CustomShape)shape2.getShape()).getClassId());
    			      shape2.setShape(instance);
    			  }
			 }


			 }

			 // Size is computed after children may have been swapped, and only then is the group
			 // reset against this placement.
			 groupClone.calculateHeight(shape);
			 groupClone.calculateWidth(shape);

			 groupClone.reset(shape);

		}
		shape.setCollisionOccured(false);
		if(getListener()!=null){
 			getListener().shapeEnteredInScreen(shape);
 		}
	}

	/**
	 * Runs once per frame in a fixed order: store the camera, start any pending quick-play
	 * session, insert placements now in view, check each on-screen shape, then apply the queues.
	 */
	public void update(int camX, int camY, int camWidth,int camHeight,int heroX, int heroY, int heroWidth,int heroHeight){
		currentCamX = camX;
		currentCamY = camY;
		// readShape sets this flag when a quick-play level runs out, and the next session is
		// stacked above the most recently inserted object, or starts at the screen's bottom edge
		// when nothing is on screen. The flag is cleared before the call, so a readShape inside the
		// new session can set it again for a later frame.
		if(startNewQuickPlaySession){

			AddedShape addedShape = onScreenObjects.size() == 0 ? null : (AddedShape)onScreenObjects.elementAt(onScreenObjects.size()-1);
			startNewQuickPlaySession = false;
			// For example, if the last inserted object is at Y -1400 with height 100, -1300 is
			// passed, its absolute value 1300 becomes the shift, and a record at level Y 200 lands
			// at Constant.HEIGHT - 1500.
			startNewQuickPlaySession(addedShape == null ? camY : addedShape.getY()+addedShape.getShape().getHeight());
		}
		if(horizontalMovement){
		if(nextShape!=null ){

			// Records are taken in stream order, so insertion stops at the first one not yet in
			// view, even if a later record would already be visible.
			if(isShapeEnteredInScreen(camX, camY, camWidth, camHeight, nextShape)){
 				insertObjectOnScreen(nextShape);
 				boolean retVal = readShape();
 				// Several records can come into view in one frame; the loop ends when readShape
 				// returns false or the next record is still above the view.
 				while(retVal && isShapeEnteredInScreen(camX, camY, camWidth, camHeight, nextShape)){
 					insertObjectOnScreen(nextShape);
 					retVal = readShape();
 				}

 			}
		}

		for(int i = 0; i < onScreenObjects.size(); i++){
			AddedShape shape =(AddedShape) onScreenObjects.elementAt(i);
			int retVal = checkCollision(shape, camX, camY, camWidth, camHeight, heroX, heroY, heroWidth, heroHeight);
			// A negative result is taken as removal of the entry at i, so i steps back to visit
			// the element that moved into its slot.
			if(retVal <0){
				i--;
			}
		}
		}

		while(requestAddObject.size() >0){
			 AddedShape shape =(AddedShape) requestAddObject.elementAt(0);
			 onScreenObjects.addElement(shape);
			 	requestAddObject.removeElementAt(0);
		}
		while(requestRemoveObject.size()>0){
			AddedShape shape = (AddedShape) requestRemoveObject.elementAt(0);
			if(shape.getParent() != null){
				shape.getShape().setIsVisible(false);
 			}else
 				onScreenObjects.removeElement(shape);

			requestRemoveObject.removeElementAt(0);
		}

	}

	/**
	 * Returns -1 when the shape was dropped from the on-screen list, or, for a group, when a child
	 * check returned -1; otherwise it returns 1. An off-screen group is removed whole; otherwise
	 * each child is placed relative to it and checked.
	 */
	public int checkCollision(AddedShape shape, int camX, int camY, int camWidth,int camHeight, int heroX, int heroY, int heroWidth,int heroHeight){
		if(shape.getShape() instanceof ShapeGroup){
			if(isOutSideOfScreen(camX, camY, camWidth, camHeight, shape)){
				for(int i = 0; i < onScreenObjects.size(); i++){
					if(onScreenObjects.elementAt(i).equals(shape)){
						onScreenObjects.removeElementAt(i);
	 			}
				}
				if(getListener()!=null){
		 			getListener().shapeRemovedFromScreen(shape);
		 		}


			// The level ends when nothing is on screen and every placed shape has been read and
			// put on screen, so none is left waiting in nextShape.
			if(nextShape == null && onScreenObjects.size() == 0 && getListener()!=null){
				getListener().levelOver();
			}
				return -1;
			}


			ShapeGroup shapeGroup = (ShapeGroup) shape.getShape();
			Vector listAddedObjects = shapeGroup.getShapeGroup();

			 for(int rIndex =0; rIndex < listAddedObjects.size(); rIndex++){
				 AddedShape shape2 = (AddedShape)listAddedObjects.elementAt(rIndex);

				 if( shape.getShape() instanceof ShapeGroup ){
				        // A child's offset is the group's position plus the group's own offset;
				        // for example, a group at x 40 with offset -100 gives its child an X
				        // offset of -60.
				        shape2.setAdditionalX(shape.getX()+shape.getAdditionalX());
				        shape2.setAdditionalY(shape.getY()+shape.getAdditionalY());
				       }

			  int retVal = checkCollision(shape2, camX, camY, camWidth, camHeight, heroX, heroY, heroWidth, heroHeight);
			  if(retVal <0){
					return -1;
				}

			 }



		}else{

		if(isOutSideOfScreen(camX, camY, camWidth, camHeight, shape)){

			// children of a group stay in the group
			if(shape.getParent() != null){
			return 1;
			}
			for(int i = 0; i < onScreenObjects.size(); i++){
				if(onScreenObjects.elementAt(i).equals(shape)){
					onScreenObjects.removeElementAt(i);
 			}
			}

			     // Clearing the flag lets this placement report a fresh hit if it is inserted
			     // again.
			     shape.setCollisionOccured(false);

				if(shape.getShape() instanceof ShapeGroup){
					( (ShapeGroup)shape.getShape()).reset(shape);
				}

 			if(getListener()!=null){
 	 			getListener().shapeRemovedFromScreen(shape);
 	 		}
			if(nextShape == null && onScreenObjects.size() == 0 && getListener()!=null){
				getListener().levelOver();
			}
			return -1;
 		}else

		if(heroWidth >0 && heroHeight >0 && shape.getShape().isIsCollidable() && shape.getShape().isIsVisible()){
 		AddedShape retVal =  shape.getShape().checkRelativeCollision(heroX, heroY, heroWidth, heroHeight,shape);
 		// The flag keeps a hit from being reported again on later frames; it is set only when a
 		// listener exists.
 		if(retVal !=null &&!retVal.isCollisionOccured() ){
 			if(getListener()!=null){
 				retVal.setCollisionOccured(true);
 				getListener().shapeCollisionOcurrent(retVal);
 			}
 		}

		}

		}

		return 1;
	}



	/**
	 * Tests the offset position against height as the bottom bound and against 0 to width
	 * horizontally, so a shape above the view never counts as outside; a true result also resets
	 * the shape's Shape as a side effect.
	 */
	public boolean isOutSideOfScreen(int x, int y, int width,int height, AddedShape shape){
		if(shape.getY()+shape.getAdditionalY() > height ||
				shape.getX()+shape.getAdditionalX()> width ||
				(shape.getX()+shape.getAdditionalX())<0){
 			shape.getShape().reset();
			return true;
 		}

		return false;

	}
	/**
	 * A shape is in view once its bottom edge reaches -y: Y -500 with height 100 and camera Y 450
	 * gives -400 >= -450, so it enters. Only the vertical position is tested.
	 */
	public boolean isShapeEnteredInScreen(int x, int y, int width,int height, AddedShape shape){
 				return shape.getY()+shape.getAdditionalY() + shape.getShape().getHeight()>= -y  ;

 	}

	/**
	 * Reads the joint flag, the shape count and each shape's id and data, then the level count and
	 * one length per level, then the level blobs back to back. Only the blob at index level is
	 * kept, so level must be below the count; the stream is closed and the first record is read
	 * into nextShape.
	 */
	public void loadLevel(int level , InputStream inputStream ) throws Exception{



		// Clears quick-play state so that readShape neither shifts Y nor filters ids for a normal
		// level.
		isInQuickPlay = false;
		quickPlayShiftY = 0;
		shapeList.removeAllElements();
 		onScreenObjects.removeAllElements();
		shapesConsumed = 0;
 		totalShapesAdded = 0;
 		isJointInfoPresent = Util.readBool(inputStream);
		shapeIdVisibleOff = null;
 		int numShapes = Util.read(inputStream, 2);

 		for(int i = 0; i < numShapes; i++){
 			int shapeId = Util.read(inputStream, 1);
 			// An id Customize cannot build gets an EmptyCustom placeholder, so its data is still
 			// read and insertObjectOnScreen can swap in a live class later.
 			Shape shape = Customize.getNewShapeObject(shapeId);
 			  if(shape ==null)
                 	shape = new EmptyCustom();

 			if(shape instanceof CustomShape){
                  ((CustomShape)shape).setClassId(shapeId);
                  }
 			shape.deserilize(inputStream);
 			shapeList.addElement(shape);

 		}


 		for ( int i=0 ; i < shapeList.size(); i++) {
			Shape shape =(Shape) shapeList.elementAt(i);
			shape.reset();
		}


 		 int totalLevels = Util.read(inputStream, 2);
 		 int lengths[] = new int[totalLevels];
 		 for(int i = 0; i < totalLevels; i++){
 			 	  lengths[i] = Util.read(inputStream, 4);
 		  }

  		  DataInputStream dataStream = new DataInputStream(inputStream);
  		  // Earlier blobs are skipped by their recorded lengths to reach the requested one.
  		  for(int i = 0; i < level; i++){
 			 dataStream.skipBytes(lengths[i]);
 		  }
 		byte data[] = new byte[lengths[level]] ;
		dataStream.readFully(data);
		levelData = new ByteArrayInputStream(data);

		 // Each blob starts with its own placement count.
		 totalShapesAdded = Util.read(levelData, 2);
 		readShape();
		inputStream.close();
		System.gc();


	}
	/**
	 * Returns true with the next placement in nextShape; returns false when the count is used up
	 * (nextShape becomes null) or when decoding throws. Groups get their size computed, and each
	 * placement is rescaled before it is positioned.
	 */
	public boolean readShape(){
 		try {
  			if(shapesConsumed <totalShapesAdded ){
 				shapesConsumed ++;
 				nextShape = new AddedShape();

 				nextShape.deserilize(levelData);
				  if(nextShape.getShape() instanceof ShapeGroup){
					  ((ShapeGroup)nextShape.getShape()).calculateHeight(nextShape);
					  ((ShapeGroup)nextShape.getShape()).calculateWidth(nextShape);
				   }
				  portAddedShape(portPercent, nextShape);
				  if(isJointInfoPresent){
				       nextShape.getJointInfo();
					 if(nextShape.isJointInfoThere() ){
						 // The parent is looked up among on-screen shapes by this placement's own
						 // id; if found, the placement is set flush against its right edge, so a
						 // parent at x 300 with width 120 puts it at 420.
						 AddedShape parentShape = getAddedShapeByID(nextShape.getId());
						 if(parentShape !=null){
							 nextShape.setX((parentShape.getX()+parentShape.getShape().getWidth()));
						 }
					 }
				  }
			// level Y is measured upwards; convert to screen coordinates
			nextShape.setY(Constant.HEIGHT- ( nextShape.getY() + quickPlayShiftY) );
 				// In quick play, a record whose shape id is the end marker or in the hidden list
 				// is skipped by reading the next one recursively, and each skipped record still
 				// uses up one of the count.
 				if(isInQuickPlay){

 					   if(nextShape.getShape().getId() == endShapeId){
 						  return readShape();
 					   }
 						for(int i = 0; i < shapeIdVisibleOff.length; i++){
 						      if(nextShape.getShape().getId() == shapeIdVisibleOff[i])
 						       return readShape();
 					}

 				}
 		 		return true ;
 			}else{
				 		// Running out in quick play only raises the flag; update loads the next
				 		// session on its next call.
				 		if(isInQuickPlay){
				                  		startNewQuickPlaySession = true;
  					}
 				nextShape = null;
  				return false;
 			}
 		} catch (Exception e) {
 			e.printStackTrace();
 			return false;
 		}
 	}
 	/**
 	 * Only the on-screen list is searched, so a shape that has left the screen or not yet entered
 	 * is not found.
 	 */
 	public AddedShape getAddedShapeByID(int shapeID){
		AddedShape shape =null;
		for(int i = 0; i < onScreenObjects.size(); i++){
		     shape =(AddedShape) onScreenObjects.elementAt(i);

		     if(shapeID == shape.getId()){
		    	 return shape;
		     }

		}

		return null;
	}

 	public Vector getShapeList(){
 		return shapeList;
 	}

 	/**
 	 * Linear search of the catalogue that returns the first match, or null.
 	 */
 	public Shape findShape(int id ){
 		Shape shape = null;
 	    for( int i = 0; i < shapeList.size(); i++){
 	    	shape =(Shape) shapeList.elementAt(i);
 	      if(shape.getId() == id){
 	    	return shape;
 	      }
 	    }
 		return null;
 	}



 	/**
 	 * Rescales the placement and, for a group, also the group shape by the same percentage.
 	 */
 	public void portAddedShape(int percentage, AddedShape addedShape){

 		addedShape.rescale(percentage);
 		if(addedShape.getShape() instanceof ShapeGroup){
 			ShapeGroup shapeGroup = (ShapeGroup)addedShape.getShape();
 			portShapeGroup(percentage, shapeGroup);
 		}

 	}

 	public void portShapeGroup(int percentage, ShapeGroup shapeGroup){
 		shapeGroup.rescale(percentage);

 	}


 	public static void setPortPercent(int percent){
 		portPercent = percent;
 	}

 	private boolean isInQuickPlay = false;
 	private int []shapeIdVisibleOff = null;
 	/**
 	 * Raw placement blobs, one per level, indexed by session number.
 	 */
 	private Vector quickPlayData = new Vector();
 	private InputStream quickPlayStream ;


 	/**
 	 * Uses the same header layout as loadLevel, but keeps all level blobs in memory and plays them
 	 * as an endless chain starting with blob 0; endShapeId and the ids in shapeIdVisibleOff are
 	 * filtered out of each session by readShape.
 	 */
 	public void quickPlayload(int endShapeId,int []shapeIdVisibleOff, InputStream inputStream ) throws Exception{

 		startNewQuickPlaySession = false;
 		isInQuickPlay = true;
 		quickPlayStream = inputStream;
 		this.shapeIdVisibleOff = shapeIdVisibleOff;
 		quickPlayShiftY = 0;
		this.endShapeId = endShapeId;
		shapeList.removeAllElements();
		quickPlayData.removeAllElements();
		onScreenObjects.removeAllElements();
		shapesConsumed = 0;
 		totalShapesAdded = 0;
        isJointInfoPresent = Util.readBool(inputStream);
 		int numShapes = Util.read(inputStream, 2);

 		for(int i = 0; i < numShapes; i++){
 			int shapeId = Util.read(inputStream, 1);
 			Shape shape = Customize.getNewShapeObject(shapeId);

             if(shape ==null)
            	shape = new EmptyCustom();

 			if(shape instanceof CustomShape){
 				((CustomShape)shape).setClassId(shapeId);
              }
 			shape.deserilize(inputStream);
 			shapeList.addElement(shape);

 		}


 		for ( int i=0 ; i < shapeList.size(); i++) {
			Shape shape =(Shape) shapeList.elementAt(i);
			shape.reset();
		}


 		 // Kept in a field so that session switching can wrap around.
 		 totalLevels = Util.read(inputStream, 2);
 		 int lengths[] = new int[totalLevels];
 		 for(int i = 0; i < totalLevels; i++){
 			 	  lengths[i] = Util.read(inputStream, 4);
 		  }

  		 DataInputStream dataStream = new DataInputStream(inputStream);
  		 // All blobs are read up front, so later sessions need no stream.
  		 for(int i = 0; i < lengths.length; i++){
 		     byte []tempData = new byte[lengths[i]];
			 dataStream.readFully(tempData);
 			quickPlayData.addElement(tempData) ;

 		  }

 		playNextQuickPlaySession(0);
 		inputStream.close();
 		System.gc();
 	}

 	/**
 	 * Upward offset added to each record's level Y in readShape; it is zero outside quick play and
 	 * for the first session.
 	 */
 	private int quickPlayShiftY = 0;
 	private int endShapeId;

 	private boolean startNewQuickPlaySession = false;



 	/**
 	 * Takes the absolute value handed in by update as the new shift, then advances to the next
 	 * blob and wraps to 0 after the last, so with 3 blobs the order is 0, 1, 2, 0; if that throws,
 	 * blob 1 is played.
 	 */
 	private void startNewQuickPlaySession(int howMuchYShifted){
 		try {

  		quickPlayShiftY = Math.abs(howMuchYShifted);

 		if(levelIdQuickPlay<totalLevels - 1){
 			levelIdQuickPlay++;
 		}else{
 			levelIdQuickPlay = 0;
 		}

 		playNextQuickPlaySession(levelIdQuickPlay);
 			 		} catch (Exception e) {
 		playNextQuickPlaySession(1);
		}
	}
 	 private int totalLevels ;
 	 private int levelIdQuickPlay = 0;

 	/**
 	 * Points levelData at a stored blob and adds its count to the running total instead of
 	 * replacing it, since shapesConsumed carries on from earlier sessions; then reads the first
 	 * record ahead.
 	 */
 	private void playNextQuickPlaySession(int level){
 		try {

 			levelData = new ByteArrayInputStream((byte[])quickPlayData.elementAt(level));
 			totalShapesAdded+= Util.read(levelData, 2);
 	 		readShape();

 	  		} catch (Exception e) {
 	  			e.printStackTrace();
 		}

	}

}
