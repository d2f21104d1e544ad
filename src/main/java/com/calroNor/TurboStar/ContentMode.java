package com.calroNor.TurboStar;

/**
 * How a page's content layout is arranged around its WebView.
 */
public enum ContentMode {
    /** The content layout keeps the WebView alone. */
    NONE
}
