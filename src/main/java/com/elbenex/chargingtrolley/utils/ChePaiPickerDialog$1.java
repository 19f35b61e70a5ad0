/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.elbenex.chargingtrolley.utils;

class ChePaiPickerDialog$1 {}
