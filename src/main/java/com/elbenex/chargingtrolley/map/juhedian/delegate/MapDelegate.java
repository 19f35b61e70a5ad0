/*
 * Interface with no methods that only gives a type to the delegate held by MapViewHolder.
 */
package com.elbenex.chargingtrolley.map.juhedian.delegate;

public interface MapDelegate {

}
