/*
 * Carries a count and a list of ParsedData items as public fields.
 */
package com.teldalia.kt.beens;

import java.util.List;

public class ItemPage {

    public int count;
    public List<ParsedData> items;

}
