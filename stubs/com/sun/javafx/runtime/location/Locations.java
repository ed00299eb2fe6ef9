/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime.location;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.TypeInfo;

public class Locations {

    /**
     * A float that follows variable varNum of whatever object the holder holds now, 0 while it
     * holds null, and selects again when the holder changes.
     */
    public static FloatVariable makeBoundSelect(TypeInfo<?> type, ObjectLocation<?> holder, int varNum) {
        FloatVariable selected = FloatVariable.make();
        Location[] current = new Location[1];
        Runnable copy = () -> selected.setAsFloat(current[0] == null ? 0.0F : ((FloatLocation) current[0]).getAsFloat());
        selected.follow(() -> {
            if (current[0] != null) {
                current[0].removeDependent(copy);
            }
            Object object = holder.get();
            current[0] = object == null ? null : ((FXBase) object).loc$(varNum);
            if (current[0] != null) {
                current[0].addDependent(copy);
            }
            copy.run();
        }, holder);
        return selected;
    }
}
