package com.teldalia.kt.beens;

/**
 * Package-private, so only code in com.teldalia.kt.beens can use it.
 */
class TextTriple {
    public String first;
    public String second;
    public String third;
}
