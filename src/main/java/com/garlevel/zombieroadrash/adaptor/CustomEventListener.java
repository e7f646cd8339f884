package com.garlevel.zombieroadrash.adaptor;

/***************
 * * * * * * * * * * * * * *
 * User Defined interface. Implement it if your component needs to listen any event like, Menu Items, Clicks etc.
 * * * * * * * * * * * * * *
 **************/

public interface CustomEventListener {
	/**
	 * Each callback receives only an id, so the listener maps ids itself.
	 */
	public void itemClicked(int itemId);
	public void listenMenu(int menuId);
	public void listenSoftKeys(int keyID);
}
