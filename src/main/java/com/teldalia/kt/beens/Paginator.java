/*
 * Abstract base giving each instance a title and its own new LastLocation. pageCount is static, so
 * every instance and subclass shares the last computed value.
 */
package com.teldalia.kt.beens;

public abstract class Paginator {
	public static final int PAGE_SIZE = 10;
	public static int pageCount;
	
	public String title;
	
	public LastLocation location = new LastLocation();
	
	/**
	 * Ceiling division with a minimum of 1. For example, 0 and 10 give 1, 25 gives 2 plus a
	 * leftover, so 3, and 30 gives 3.
	 */
	public static void computePageCount(int item_count) {
		if (item_count <= PAGE_SIZE) {
        	pageCount = 1;
        } else {
    		int leftovers = item_count % PAGE_SIZE;
    		pageCount = item_count / PAGE_SIZE;
        	if (leftovers != 0) {
        		++pageCount;        		
        	}
        }
	}
}
