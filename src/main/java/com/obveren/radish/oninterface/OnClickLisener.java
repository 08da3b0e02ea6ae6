package com.obveren.radish.oninterface;

/**
 * Click on the item at a position (image grids and list adapters report their taps through it).
 */
public interface OnClickLisener {
    void onClick(int position);
}
