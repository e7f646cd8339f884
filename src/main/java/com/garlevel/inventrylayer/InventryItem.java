package com.garlevel.inventrylayer;

import com.garlevel.miniframework.ScrollableContainer;

/**
 * One item of an InventryLayer, shown in its own container. Give it its container before adding
 * it to the layer, which then receives the container's events.
 */
public abstract class InventryItem {

	private final int id;
	private ScrollableContainer container;
	protected InventryLayer layer;

	public InventryItem(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public ScrollableContainer getContainer() {
		return container;
	}

	public void setContainer(ScrollableContainer container) {
		this.container = container;
	}

	public void registerLayer(InventryLayer layer) {
		this.layer = layer;
	}

	/**
	 * Ids of the controls whose events are this item's actions.
	 */
	public abstract int[] getEventControlsList();

	public abstract void prepareUI();

	public abstract void actionOccured(int event);

	public abstract String getUniqueKey();
}
