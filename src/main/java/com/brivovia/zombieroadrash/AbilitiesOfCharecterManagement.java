/*
 * Static tuning tables that set or return gameplay numbers per car and per gun, mostly by writing
 * static fields on Constant. Car methods switch on a car type constant. The speed and acceleration
 * methods accept -1 to use MenuShopCar's current car, while health reads Car.carType directly. Gun
 * methods read Constant.GUN_TYPE. A type with no matching case keeps the default return value or
 * leaves the earlier field values untouched.
 */
package com.brivovia.zombieroadrash;

import com.garlevel.menu.MenuShopCar;
import com.garlevel.zombieroadrash.cars.Car;

public class AbilitiesOfCharecterManagement {
	
	
	public static int getOriganelHealthTypeOfCar(){
		// Any car type not listed returns this default, and listed types override it; for example,
		// a hummer gets 1500 and a truck gets 2000.
		int health =1000;
		switch (Car.carType) {
		case Constant.ID_CAR_TYPE_JEEP:
			health =1000;
			break;
		case Constant.ID_CAR_TYPE_BASIC:
			health =500;
			break;
		case Constant.ID_CAR_TYPE_HUMMER:
			health =1500;
			break;

		case Constant.ID_CAR_TYPE_TRUK:
			health =2000;
			break;
		}
		
		return health ;
	}
	public static void abilitiesOfGameSpeed(int carType) {
		// -1 stands for the car currently selected in the shop menu.
		if (carType == -1)
			carType = MenuShopCar.getCarTypeCurrent();
		switch (carType) {
		case Constant.ID_CAR_TYPE_BASIC:
			Constant.SPEED_GAME_MIN = 4;
			Constant.SPEED_GAME_MAX =  10;
			Constant.SPEED_GAME_NOS = 18;
			break;
		case Constant.ID_CAR_TYPE_JEEP:
			Constant.SPEED_GAME_MIN = 4;
			Constant.SPEED_GAME_MAX = 12;
			Constant.SPEED_GAME_NOS = 20;
			break;
		case Constant.ID_CAR_TYPE_HUMMER:
			Constant.SPEED_GAME_MIN =5;
			Constant.SPEED_GAME_MAX =15;
			Constant.SPEED_GAME_NOS =25;
			break;
		case Constant.ID_CAR_TYPE_TRUK:
			Constant.SPEED_GAME_MIN =5;
			Constant.SPEED_GAME_MAX =18;
			Constant.SPEED_GAME_NOS =25;
			break;
		}
		 // This is called after the switch in every case, including an unmatched type, where the
		 // earlier speed values are left in place.
		 Constant.abilitiesOfGameSpeepPort();
	}
	
	public static void zombiesHelth() {

		Constant.ZOMBIWALK_HEATH = 100;
		Constant.ALLIES_MAN_HEATH = 200;
		
	}
	
	public static void accelerationOnFPS(int carType) {
		if (carType == -1)
			carType = MenuShopCar.getCarTypeCurrent();
		// The waits fall from basic (50 and 30) to truck (25 and 15), and an unmatched type leaves
		// both waits as they were.
		switch (carType) {
		case Constant.ID_CAR_TYPE_BASIC:
			
			Constant.WAIT_TIME_SPEEP_UP = 50;
			Constant.WAIT_TIME_SPEEP_DOWN_SIDE_CRASH = 30;
			break;
		case Constant.ID_CAR_TYPE_JEEP:
			Constant.WAIT_TIME_SPEEP_UP = 40;
			Constant.WAIT_TIME_SPEEP_DOWN_SIDE_CRASH = 25;
			break;
		case Constant.ID_CAR_TYPE_HUMMER:
			Constant.WAIT_TIME_SPEEP_UP = 30;
			Constant.WAIT_TIME_SPEEP_DOWN_SIDE_CRASH = 20;
			break;
		case Constant.ID_CAR_TYPE_TRUK:
			Constant.WAIT_TIME_SPEEP_UP = 25;
			Constant.WAIT_TIME_SPEEP_DOWN_SIDE_CRASH = 15;	
			break;
		}
	}

	public static void zombiDamage() {
			// All three damages are stored as negative numbers.
			Constant.DAMAGE_HEALTH_BY_ZOMBI_BONNET = -20;
			Constant.DAMAGE_HEALTH_BY_ZOMBI_HANGGER = -10;
			Constant.DAMAGE_HEALTH_BY_ZOMBI_BAT = -50;
	}
	
	public static void weaponsLoadiongTime() {
		Constant.WAIT_ROCKET_LOADING_TIME = 30;// Rocket
		Constant.WAIT_SHORTGUN_LOADING_TIME = 25;

		// Only rifle and assault rifle set the rifle wait, both to 30; any other gun type leaves
		// it unchanged.
		switch (Constant.GUN_TYPE) {
		case Constant.ID_GUN_TYPE_RIFILE:
			Constant.WAIT_RIFILE_LOADING_TIME = 30;
			break;
		case Constant.ID_GUN_TYPE_ASSOULT_RIFILE:
            Constant.WAIT_RIFILE_LOADING_TIME = 30;
			break;
     }
   }

	public static void waitTimeOfPowers() {
		Constant.COUNT_CLUSTER_BOMB = 20;
		Constant.WAIT_TIME_CUTTER = 150;
		Constant.WAIT_TIME_ELECTRIC_SHOCK_WAVE = 150;
		Constant.WAIT_TIME_JETPACK = 150;
		Constant.WAIT_TIME_NOS = 150;
		Constant.WAIT_TIME_SHEILD = 150;
		Constant.WAIT_TIME_WIFI_WAVE = 150;

	}
	
	public static int bulletGun() {
		// Unlisted gun types get 10 bullets; for example, an assault rifle gets 120 and a rocket
		// gets 20.
		int count = 10;
		switch (Constant.GUN_TYPE) {
		case Constant.ID_GUN_TYPE_RIFILE:
			count = 50;
			break;
		case Constant.ID_GUN_TYPE_SHORT:
			count = 80;
			break;
		case Constant.ID_GUN_TYPE_ASSOULT_RIFILE:
			count = 120;
			break;

		case Constant.ID_GUN_TYPE_ROCKET:
			count = 20;
			break;
		}
		return count;
	}

}
