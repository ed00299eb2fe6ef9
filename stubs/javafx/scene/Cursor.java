/* Stand-in for the JavaFX 1.x scene graph, which no registry serves (see README). */
package javafx.scene;

/** A mouse cursor, named by its AWT cursor type. */
public class Cursor {

    private static final Cursor H_RESIZE = new Cursor(java.awt.Cursor.E_RESIZE_CURSOR);
    private static final Cursor V_RESIZE = new Cursor(java.awt.Cursor.N_RESIZE_CURSOR);

    public final int awtType;

    private Cursor(int awtType) {
        this.awtType = awtType;
    }

    public static Cursor get$H_RESIZE() {
        return H_RESIZE;
    }

    public static Cursor get$V_RESIZE() {
        return V_RESIZE;
    }
}
