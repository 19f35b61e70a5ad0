/*
 * Callback that receives the car number when the take-car button is clicked.
 */
package com.elbenex.chargingtrolley.views;

public interface TakeCarListener {
    void takeCarClick(String carNo);
}
