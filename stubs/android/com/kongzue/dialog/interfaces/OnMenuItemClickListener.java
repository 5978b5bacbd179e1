// Stand-in for Kongzue Dialog v3 (com.kongzue.dialog), which no package registry serves.
package com.kongzue.dialog.interfaces;

/**
 * Reports the tapped menu item's text and its index in the item array.
 */
public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
