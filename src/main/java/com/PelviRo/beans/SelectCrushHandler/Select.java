/*
 * Empty class with no members; Gson serializes it as {}.
 */
package com.PelviRo.beans.SelectCrushHandler;

public class Select {

}
