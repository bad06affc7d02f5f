package com.github.dormevel.common;

/**
 * The heart of a live object, handed out by its getHeart().
 */
public class Heart {
}
