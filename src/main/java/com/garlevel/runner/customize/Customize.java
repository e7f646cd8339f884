/*
 * Maps numeric type ids to newly built shape objects. getNewShapeObject builds the primitive
 * shapes for ids 0, 1, 2, 4 and 5 and passes any other id to getStaticCustomClassObject, while
 * getDynamicCustomClassObject maps ids 10 and 12 to 29 onto zombie, ally and power-icon objects.
 */
package com.garlevel.runner.customize;

import com.garlevel.runner.model.CircleShape;
import com.garlevel.runner.model.CustomShape;
import com.garlevel.runner.model.ImageShape;
import com.garlevel.runner.model.LineShape;
import com.garlevel.runner.model.RectangleShape;
import com.garlevel.runner.model.Shape;
import com.garlevel.runner.model.ShapeGroup;
import com.garlevel.zombieroadrash.powers.PowerIcon;
import com.garlevel.zombieroadrash.weapons.AlliesMan;
import com.garlevel.zombis.ZombiAllDirection;
import com.garlevel.zombis.ZombiBat;
import com.garlevel.zombis.ZombiBig;
import com.garlevel.zombis.ZombiBonnetOnCar;
import com.garlevel.zombis.ZombiCarThrower;
import com.garlevel.zombis.ZombiDog;
import com.garlevel.zombis.ZombiDragger;
import com.garlevel.zombis.ZombiHanger;
import com.garlevel.zombis.ZombiLady;
import com.brivovia.zombieroadrash.Constant;

public class Customize {

	/**
	 * Each non-null result runs the Shape constructor, which takes the next value of
	 * Shape.idGenerator, so each such call consumes an id.
	 */
	public static Shape getNewShapeObject(int id){
		Shape staticShape=null;
		switch(id){

		case Shape.LINE_TYPE:
			staticShape=new LineShape();
			break;

		case Shape.CIRCLE_TYPE:
			staticShape=new CircleShape();
			break;

		case Shape.IMAGE_TYPE:
			staticShape=new ImageShape();
			break;

		case Shape.RECTANGLE_TYPE:
			staticShape=new RectangleShape();
			break;

		case Shape.GROUP_TYPE:
			staticShape=new ShapeGroup(); 
			break;
		// Id 3 and any id outside the constants land here; getStaticCustomClassObject returns null
		// for every id, so the caller receives null.
		default :
			staticShape = getStaticCustomClassObject(id);

		}


		return staticShape;
	}

	public static CustomShape getStaticCustomClassObject(int classId) {
		return null;
	}

	/**
	 * Id 11, ids below 10 and ids above 29 reach the final null. For example id 19 gives a
	 * ZombiBat built with 2 and ZOMBIWALK_HEATH.
	 */
	public static CustomShape getDynamicCustomClassObject(int classId) {
		switch (classId) {
		case 10:
			return new ZombiLady(1, Constant.ZOMBIWALK_HEATH);
		case 12:
			return new ZombiDragger(1, Constant.ZOMBIWALK_HEATH);
		case 13:
		// 13 falls through to 14, so both ids yield the same kind of object.
		case 14:
			return new ZombiAllDirection(1, Constant.ZOMBIWALK_HEATH);
		case 15:
			return new ZombiBig(1, Constant.ZOMBIWALK_HEATH);
		case 16:
			return new ZombiDog(1, Constant.ZOMBIWALK_HEATH);
		case 17:
			return new ZombiHanger(0, Constant.ZOMBIWALK_HEATH);
		case 18:
			return new ZombiBonnetOnCar(0, Constant.ZOMBIWALK_HEATH);
		case 19:
			return new ZombiBat(2, Constant.ZOMBIWALK_HEATH);
		case 20:
			return new ZombiCarThrower(0, Constant.ZOMBIWALK_HEATH);
		case 21:
			return new AlliesMan(Constant.ALLIES_MAN_HEATH);
		case 22:
			return new PowerIcon(Constant.IMG_POWER_CLUSTOR_BOMB);
		case 23:
			return new PowerIcon(Constant.IMG_POWER_CUTTER);
		case 24:
			return new PowerIcon(Constant.IMG_POWER_BIJLI);
		case 25:
			return new PowerIcon(Constant.IMG_POWER_NOS);
		case 26:
			return new PowerIcon(Constant.IMG_POWER_REPAIRE);
		case 27:
			return new PowerIcon(Constant.IMG_POWER_SHEILD);
		case 28:
			return new PowerIcon(Constant.IMG_POWER_WIFI_WAVE);
		case 29:
			return new PowerIcon(Constant.IMG_POWER_JETPACK);
		}
		return null;


	}


}
