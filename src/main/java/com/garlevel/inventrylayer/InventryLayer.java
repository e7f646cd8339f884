/*
 * Abstract shop screen that holds inventory items and three scrollable containers, choosing what
 * to draw and where to send pointer input from a static state shared by every instance. In each
 * known state the shop container is painted, with the not-enough-money or purchase-success
 * container drawn over it, while pointer input goes only to the container on top. Items added
 * through addInventryItem make this layer the event manager of their containers, so control events
 * return to event(), which finds the owning item and calls its actionOccured and then
 * doCutomAction. Subclasses supply money handling, background painting and handling for other
 * controls, and prepareUI resets the state to the shop before showing.
 */
package com.garlevel.inventrylayer;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.garlevel.miniframework.Container;
import com.garlevel.miniframework.Event;
import com.garlevel.miniframework.EventManager;
import com.garlevel.miniframework.ScrollableContainer;
import com.garlevel.miniframework.Util;

import java.util.Vector;

public abstract class InventryLayer implements EventManager {

	public Vector<InventryItem> inventryItems = new Vector<InventryItem>();
	private ScrollableContainer shopContainer;
	private ScrollableContainer purchaseSuccessContainer;
	private ScrollableContainer notEnoughMoneyContainer;

	public static final int STATE_ON_SHOP = 0;
	public static final int STATE_ON_NOT_ENOUGH_MONEY = 1;
	public static final int STATE_PURCHASE_SUCCESS = 2;

	/**
	 * Static, so all layers read and write one value; only prepareUI and setState change it, and
	 * the two callbacks below go through setState.
	 */
	public static int state = STATE_ON_SHOP;

	public InventryLayer(ScrollableContainer shopContainer, ScrollableContainer purchaseSuccessContainer, ScrollableContainer notEnoughMoneyContainer) {
		this.shopContainer = shopContainer;
		this.purchaseSuccessContainer = purchaseSuccessContainer;
		this.notEnoughMoneyContainer = notEnoughMoneyContainer;

	}

	public InventryItem getItem(int index) {
		return inventryItems.elementAt(index);
	}

	public Container getShopContainer() {
		return shopContainer;
	}

	public void paint(Canvas canvas, Paint paint) {
		// The subclass background is painted first in every state, even an unknown one, so
		// containers always draw over it.
		customBackgroundPaint(canvas, paint);
		switch (getState()) {
		case STATE_ON_SHOP: {
			shopContainer.paintUI(canvas, paint);

		}
			break;
		case STATE_ON_NOT_ENOUGH_MONEY: {
			shopContainer.paintUI(canvas, paint);
			notEnoughMoneyContainer.paintUI(canvas, paint);
		}
			break;

		case STATE_PURCHASE_SUCCESS: {
			// The shop is painted before the popup so the popup appears on top of it.
			shopContainer.paintUI(canvas, paint);
			purchaseSuccessContainer.paintUI(canvas, paint);
		}
			break;

		default:
			break;
		}
	}

	public void pointerPressed(int x, int y) {

		// Only the visible top container gets the press, so the shop under a popup cannot be
		// tapped or scrolled; a state outside 0 to 2 drops all input.
		switch (getState()) {
		case STATE_ON_SHOP: {
			shopContainer.pointerPressed(x, y);
		}
			break;
		case STATE_ON_NOT_ENOUGH_MONEY: {
			notEnoughMoneyContainer.pointerPressed(x, y);
		}
			break;
		case STATE_PURCHASE_SUCCESS: {
			purchaseSuccessContainer.pointerPressed(x, y);
		}
			break;

		default:
			break;
		}
	}

	public void pointerDragged(int x, int y) {
		switch (getState()) {
		case STATE_ON_SHOP: {
			shopContainer.pointerDragged(x, y);
		}
			break;

		case STATE_ON_NOT_ENOUGH_MONEY: {
			notEnoughMoneyContainer.pointerDragged(x, y);
		}
			break;

		case STATE_PURCHASE_SUCCESS: {
			purchaseSuccessContainer.pointerDragged(x, y);
		}
			break;

		default:
			break;
		}
	}

	public void pointerReleased(int x, int y) {
		switch (getState()) {
		case STATE_ON_SHOP: {
			shopContainer.pointerReleased(x, y);
		}
			break;
		case STATE_ON_NOT_ENOUGH_MONEY: {
			notEnoughMoneyContainer.pointerReleased(x, y);
		}
			break;
		case STATE_PURCHASE_SUCCESS: {
			purchaseSuccessContainer.pointerReleased(x, y);
		}
			break;

		default:
			break;
		}
	}

	public static int getState() {
		return state;
	}

	public static void setState(int state) {
		InventryLayer.state = state;
	}

	public Vector getInventryItems() {
		return inventryItems;
	}

	/**
	 * The item is stored, then told its layer, then its container is pointed at this layer, so
	 * taps inside it reach event(); getContainer must return a container here.
	 */
	public void addInventryItem(InventryItem item) {
		inventryItems.add(item);
		item.registerLayer(this);
		item.getContainer().setEventManager(this);
	}

	public void prepareUI() {
		// The state is reset on every prepare because it is static and may still hold a popup
		// state from an earlier visit.
		state = STATE_ON_SHOP;
		prepareCustomUI();
		for (int ii = 0; ii < inventryItems.size(); ii++) {
			InventryItem item = inventryItems.elementAt(ii);
			item.prepareUI();
		}
		// The shop container is always prepared, while each popup container is prepared only if it
		// was supplied.
		Util.prepareDisplay(shopContainer);
		if (notEnoughMoneyContainer != null) {
			Util.prepareDisplay(notEnoughMoneyContainer);
		}
		if (purchaseSuccessContainer != null) {
			Util.prepareDisplay(purchaseSuccessContainer);
		}
	}

	public abstract void prepareCustomUI();

	public abstract void otherControlAction(Event event);

	public abstract void doCutomAction(int id, int event);

	public abstract int getCurrentUserMoney();

	public abstract void moneySpent(int moneySpent);

	public abstract void itemPurchaseSuccess(int inventoryId);

	public abstract void customBackgroundPaint(Canvas canvas, Paint paint);

	@Override
	public void event(Event event) {
		// event ids 4 and 0 trigger item actions
		if (event.getSource() != null && event.getEventId() == 4 || event.getEventId() == 0) {
			// The root of the tapped control is compared with each item's container to find which
			// item the control lives in.
			Container root = Util.getRootControl(event.getSource());
			for (int ii = 0; ii < inventryItems.size(); ii++) {
				InventryItem item = inventryItems.elementAt(ii);
				if (item.getContainer().equals(root)) {
					int[] ids = item.getEventControlsList();
					for (int jj = 0; jj < ids.length; jj++) {
						// A matching control id triggers the item's own action and then the
						// subclass hook; break stops the search within that item, but other items
						// are still checked.
						if (ids[jj] == event.getSource().getId()) {
							item.actionOccured(ids[jj]);
							doCutomAction(item.getId(), ids[jj]);
							break;
						}
					}
				}
			}
		}
		// Runs for every event, whether or not an item matched, so subclasses also see item taps
		// here.
		otherControlAction(event);

	}

	public void itemPurchaseSuccessCallBack() {
		// The callbacks only change the state; the overlay shows from the next paint and takes
		// input from the next pointer event.
		setState(STATE_PURCHASE_SUCCESS);
	}

	public void notEnoughMoneyCallBack() {
		setState(STATE_ON_NOT_ENOUGH_MONEY);
	}

}
