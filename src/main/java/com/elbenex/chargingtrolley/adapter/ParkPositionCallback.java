/*
 * Receives the list position of a park space the user tapped while it was idle.
 */
package com.elbenex.chargingtrolley.adapter;

public interface ParkPositionCallback {
    void returnPositin(int position);
}
