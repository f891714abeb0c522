/*
 * Bundles a list of brands and a list of products so both can be serialized together.
 */
package com.prilator.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 产品信息表
 */
public class Products implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Both lists start empty rather than null, but the setters accept any list, including null,
	 * and the getters hand out the live list rather than a copy.
	 */
	private ArrayList<Brand> brands = new ArrayList<Brand>();
	private  ArrayList<Product> products = new ArrayList<Product>();

	public ArrayList<Brand> getBrands() {
		return brands;
	}

	public ArrayList<Product> getProducts() {
		return products;
	}

	public void setBrands(ArrayList<Brand> brands) {
		this.brands = brands;
	}

	public void setProducts(ArrayList<Product> products) {
		this.products = products;
	}
}
