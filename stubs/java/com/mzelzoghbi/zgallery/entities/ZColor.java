// Stand-in for the zgallery library's colour choice (not served by any registry).
package com.mzelzoghbi.zgallery.entities;

import android.graphics.Color;

public enum ZColor {
    WHITE(Color.WHITE), BLACK(Color.BLACK);

    public final int color;

    ZColor(int color) {
        this.color = color;
    }
}
