/*
 * Declares an empty class: no fields, no methods, only the implicit constructor.
 */
package com.elbenex.chargingtrolley.bean;

public class MyConsumptionInfo {

}
