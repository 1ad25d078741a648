/*
 * Declares an empty public class with no fields or methods.
 */
package com.PelviRo.beans;

public class demo {
}
