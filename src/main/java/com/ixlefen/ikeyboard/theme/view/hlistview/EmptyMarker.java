/*
 * Declares an empty class with no fields or methods.
 */
package com.ixlefen.ikeyboard.theme.view.hlistview;

public class EmptyMarker {
}
