/* Stand-in for the JavaFX 1.x runtime, which no registry serves (see README). */
package com.sun.javafx.runtime;

public class PseudoVariables {

    /** The URL of the class file, also inside a jar. */
    public static String get__FILE__(Class<?> cls) {
        String name = cls.getName();
        return String.valueOf(cls.getResource(name.substring(name.lastIndexOf('.') + 1) + ".class"));
    }

    /** The folder of a __FILE__ URL, ending in '/'. */
    public static String get__DIR__(String file) {
        return file == null ? null : file.substring(0, file.lastIndexOf('/') + 1);
    }
}
