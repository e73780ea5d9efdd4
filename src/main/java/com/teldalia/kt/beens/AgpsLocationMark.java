/*
 * Serializable location mark that declares its own public lac and cell fields, which hide the
 * same-named fields of LocationMark.
 */
package com.teldalia.kt.beens;

import java.io.Serializable;

public class AgpsLocationMark extends LocationMark implements Serializable {
	private static final long serialVersionUID = 1L;
	public String lac;
	public String cell;

	public AgpsLocationMark() {

	}
}
