package com.teldalia.kt.beens;

/**
 * Package-private, so only code in com.teldalia.kt.beens can use it.
 */
class ValueTriple {
    public String label;
    public int firstValue;
    public int secondValue;
    public int thirdValue;
}
