/*
 * Shape made of child placements, so groups can nest. Paint, update and collision walk the
 * children in insertion order; paint stores the group's draw position in each child as parent and
 * offset, and checkCollision reads those stored offsets, so hits reflect the latest paint. Width
 * and height change only when calculateWidth or calculateHeight runs.
 */
package com.garlevel.runner.model;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.runner.util.Util;

import java.io.InputStream;
import java.util.Vector;

public class ShapeGroup extends Shape {
	
	int height,width;
	private Vector shapeGroup= new Vector();
	private boolean isAllDynamic=true;
	private boolean isPorted=false;
	
	
	
	/**
	 * Only a placement whose shape is this very group is refused.
	 */
	public void addShape(AddedShape shape){
		if(!this.equals(shape.getShape())){
			shape.setParent(this);
			shapeGroup.addElement(shape);
		}
	}



	/**
	 * is All the Swapping shapes are Dynamic.....????
	 * @return
	 */
	public boolean isIsAllDynamic() {
		return isAllDynamic;
	}


	
	/**
	 * Children are cloned, so they share Shape objects but sit at their reset positions; isPorted
	 * starts false in the copy.
	 */
	@Override
	public ShapeGroup clone(){
		ShapeGroup gp=new ShapeGroup();
		gp.setId(id);
		gp.width=width;
		gp.height= height;
		for(int i=0;i<shapeGroup.size();i++){
			gp.addShape(((AddedShape)shapeGroup.elementAt(i)).clone());
		}
		return gp;
		
	}
	
	@Override
	public void deserilize(InputStream bis) throws Exception {
		super.deserilize(bis);
		int size=Util.read(bis, 2);
		for(int i=0;i<size;i++){
			AddedShape ashape=new AddedShape();
			ashape.deserilize(bis);
			// Children read here get no parent until paint runs.
			shapeGroup.addElement(ashape);
		}
	}
	
	
	@Override
	public void paint(Canvas g, int x, int y, Paint paintObject) {
		
		if(shapeGroup.size()!=0){
			for(int i=0;i<shapeGroup.size();i++){
				AddedShape object=(AddedShape)shapeGroup.elementAt(i);
				object.setParent(this);
				object.setAdditionalX(x);
				object.setAdditionalY(y);
				if(object.getShape().isIsVisible() && object.isIsVisible())
				object.paint(g,paintObject);
			}

		}
		
	}
	
	
	
	/**
	 * Height is the lowest child bottom from the group origin: children at y 0 height 30 and y 40
	 * height 15 give 55; an empty group gets 10.
	 */
	public void calculateHeight(AddedShape parent) {
		if(shapeGroup.size()!=0){
			int maxY=Integer.MIN_VALUE;
			for(int i=0;i<shapeGroup.size();i++){
			AddedShape object=(AddedShape)shapeGroup.elementAt(i);
			if(maxY<object.getY() +object.getShape().getHeight()){
			maxY=object.getY() +object.getShape().getHeight();
			}
		}
			height=maxY;
	}else{
		height=10;
	}
	}

	@Override
	public void update(AddedShape shape) {
		for(int i=0;i<shapeGroup.size();i++){
			AddedShape object=(AddedShape)shapeGroup.elementAt(i);
			if(object.getShape().isIsVisible() && object.isIsVisible())
			object.update();
		
		}
	}

	
	
	/**
	 * Same scan over x and width; an empty group gets 20.
	 */
	public void calculateWidth(AddedShape parent) {
		if(shapeGroup.size()!=0){
		int maxX=Integer.MIN_VALUE;
			for(int i=0;i<shapeGroup.size();i++){
				AddedShape object=(AddedShape)shapeGroup.elementAt(i);
				if(maxX<object.getX()+ +object.getShape().getWidth()){
					maxX=object.getX() +object.getShape().getWidth();
				}
			}
			width=maxX;
		}else{
			width=20;
		}
	}

	@Override
	public int getWidth() {
		return width;
	}

	@Override
	public int getHeight() {
		return height;
	}
	
	public Vector getShapeGroup(){
		return shapeGroup;
	}
	
	public void reset(AddedShape parent) {
		for(int i=0;i<shapeGroup.size();i++){
			AddedShape object=(AddedShape)shapeGroup.elementAt(i);
			object.setCollisionOccured(false);
			object.setIsVisible(true);
			if(object.getShape() instanceof CustomShape){
				((CustomShape)object.getShape()).reset();
			}
		}
	}
	
	@Override
	public AddedShape checkCollision(int x, int y, int width, int height,  AddedShape parent) {
		for(int i=0;i<shapeGroup.size();i++){
			AddedShape object=(AddedShape)shapeGroup.elementAt(i);
			// A nested group returns its own innermost hit, and the first hit in insertion order
			// wins.
			AddedShape value=object.shape.checkCollision(x, y, width, height, object);
			if(value!=null){
				return value;
			}
		}
		return null;
	}

	@Override
	public void reset() {
		
	}

	@Override
	public void rescale(int persent) {
		// Runs once per group instance; later calls with any percent do nothing.
		if(!isPorted){
			isPorted=true;
			for(int i=0;i<shapeGroup.size();i++){
				AddedShape object=(AddedShape)shapeGroup.elementAt(i);
				object.rescale(persent);
		}
	}
	}
}
