// Stand-in for Kongzue Dialog v3 (com.kongzue.dialog), which no package registry serves.
package com.kongzue.dialog.util;

/**
 * Global look of the dialogs.
 */
public class DialogSettings {

    public enum STYLE {
        STYLE_MATERIAL,
        /** iOS action-sheet look: menu items are centred. */
        STYLE_IOS
    }

    public static STYLE style = STYLE.STYLE_MATERIAL;
}
