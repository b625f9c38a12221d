/*
 * Plain data holder with four public string fields and no behavior.
 */
package com.prilavik.pokemoncheats.models;

public class Banner {
    public String title;
    public String imageurl;
    public String content;
    public String binding;
}
