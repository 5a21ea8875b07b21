/*
 * Groups a list of StockCardItem images with a list of StockContractItem contracts; the accessors
 * store and return the lists as given.
 */
package com.galrono.firstp2p.stock.bean;

import java.util.List;

public class StockIDCard {
	private List<StockCardItem> images;
	private List<StockContractItem> contracts;

	public List<StockCardItem> getImages() {
		return images;
	}

	public void setImages(List<StockCardItem> images) {
		this.images = images;
	}

	public List<StockContractItem> getContracts() {
		return contracts;
	}

	public void setContracts(List<StockContractItem> contracts) {
		this.contracts = contracts;
	}

}
