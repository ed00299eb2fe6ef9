/* Stand-in for the JavaFX 1.x scene graph, which no registry serves (see README). */
package javafx.scene;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.SequenceVariable;

/** The content of a window and its size; each content node's scene is this one. */
public class Scene extends FXBase {

    public static int VOFF$width = 0;
    public static int VOFF$height = 1;
    public static int VOFF$content = 2;
    private static int count = -1;

    private final FloatVariable width = FloatVariable.make();
    private final FloatVariable height = FloatVariable.make();
    private final SequenceVariable<Node> content = SequenceVariable.make(null);

    public Scene(boolean dummy) {
        super(dummy);
        content.addDependent(() -> {
            for (Node node : content.getAsSequence()) {
                node.scene.set(this);
            }
        });
    }

    public static int VCNT$() {
        if (count == -1) {
            count = FXBase.VCNT$() + 3;
            VOFF$width = count - 3;
            VOFF$height = count - 2;
            VOFF$content = count - 1;
        }
        return count;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public float get$width() {
        return width.getAsFloat();
    }

    public float set$width(float value) {
        return width.setAsFloat(value);
    }

    public float get$height() {
        return height.getAsFloat();
    }

    public float set$height(float value) {
        return height.setAsFloat(value);
    }

    public SequenceVariable<Node> loc$content() {
        return content;
    }

    @Override
    public Location loc$(int varNum) {
        switch (varNum - VCNT$()) {
            case -3:
                return width;
            case -2:
                return height;
            default:
                return super.loc$(varNum);
        }
    }
}
