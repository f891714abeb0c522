/*
 * An empty serializable type; the fixed serialVersionUID keeps its serialized form compatible.
 */
package com.prilator.view.chart;

import java.io.Serializable;

/**
 * A point of a smart product's yield chart, as the product detail carries it in pList.
 */
public class SmartPoint implements Serializable {
    private static final long serialVersionUID = 1L;
}
