/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime;

import com.sun.javafx.runtime.location.Location;

/**
 * Base of every compiled class. Construction runs addTriggers$(), a setter or applyDefaults$(slot)
 * for each slot, then complete$(), which runs userInit$() and postInit$().
 */
public class FXBase implements FXObject {

    public FXBase(boolean dummy) {
    }

    /** FXBase has no slots of its own. */
    public static int VCNT$() {
        return 0;
    }

    public int count$() {
        return VCNT$();
    }

    /** map[offsets[k]] is k + 1; every other entry is 0. */
    public static short[] makeInitMap$(int count, int[] offsets) {
        short[] map = new short[count];
        for (int k = 0; k < offsets.length; k++) {
            map[offsets[k]] = (short) (k + 1);
        }
        return map;
    }

    public void addTriggers$() {
    }

    public void applyDefaults$() {
        for (int varNum = 0, count = count$(); varNum < count; varNum++) {
            applyDefaults$(varNum);
        }
    }

    public void applyDefaults$(int varNum) {
    }

    public void complete$() {
        userInit$();
        postInit$();
    }

    public void userInit$() {
    }

    public void postInit$() {
    }

    public boolean isInitialized$(int varNum) {
        return false;
    }

    public Location loc$(int varNum) {
        throw new IllegalArgumentException("no variable " + varNum + " in " + getClass().getName());
    }
}
