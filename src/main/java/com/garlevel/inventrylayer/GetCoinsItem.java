/*
 * A shop item tied to one control: when its layer reports a tap on that control, it logs the event
 * and may open the offer wall through GameActivity. The two flags decide what a tap does, and
 * nothing happens for a buy-coins item.
 */
package com.garlevel.inventrylayer;

import com.garlevel.util.GameActivity;

public class GetCoinsItem extends InventryItem {

	private int itemIndex;
	private int controlId;
	private boolean isBuyCointItem = false;
	private boolean isTapJoyItem = false;
	
	
	
	public GetCoinsItem(int id, int controlId, int itemIndex) {
		super(id);
		this.controlId = controlId;
		this.itemIndex = itemIndex;
	}
	

	@Override
	public int[] getEventControlsList() {
		// Only the control id given at construction is reported, so InventryLayer.event calls
		// actionOccured only for taps on that single control.
		return new int[] {controlId};
	}
	
	public boolean isBuyCointItem() {
		return isBuyCointItem;
	}
	
	

	public boolean isTapJoyItem() {
		return isTapJoyItem;
	}


	public void setBuyCointItem(boolean isBuyCointItem) {
		this.isBuyCointItem = isBuyCointItem;
	}


	public void setTapJoyItem(boolean isTapJoyItem) {
		this.isTapJoyItem = isTapJoyItem;
	}


	@Override
	public void prepareUI() {

	}

	@Override
	public void actionOccured(int event) {

		System.out.println("action occured :: id :: " + event + " iteam ondex ::" + itemIndex);

		if (isBuyCointItem) {
			
		} else {
			// The offer wall opens only when the item index is -1 and isTapJoyItem is set; any
			// other index or flag combination does nothing.
			if (itemIndex == -1 && isTapJoyItem) {
				GameActivity.showOfferWall();
			}
		}

	}

	@Override
	public String getUniqueKey() {
		// The key is the fixed prefix plus getId(), so two items built with the same id share a
		// key.
		return "BuyCoinsItem" + getId();
	}

}
