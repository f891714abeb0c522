/*
 * Stores a product id with a price, a yield and a term as plain serializable properties, with no
 * values derived from them.
 */
package com.prilator.model;

import java.io.Serializable;

/**
 * 赚利表
 */
public class Yield implements Serializable {
	private static final long serialVersionUID = 1L;

	private int productId;
	private float price;
	/**
	 * A float like price, so a value such as 0.1 is held only approximately.
	 */
	private float yield;
	private int term;

	public float getPrice() {
		return price;
	}

	public int getProductId() {
		return productId;
	}

	public int getTerm() {
		return term;
	}

	public float getYield() {
		return yield;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public void setTerm(int term) {
		this.term = term;
	}

	public void setYield(float yield) {
		this.yield = yield;
	}
}
