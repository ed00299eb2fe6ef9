/* Stand-in for the JavaFX 1.x scene graph, which no registry serves (see README). */
package javafx.scene;

import com.sun.javafx.runtime.location.SequenceVariable;
import java.util.ArrayList;
import java.util.List;

/** Shows its content, later nodes over earlier ones. */
public class Group extends Node {

    public static int VOFF$content = 0;
    private static int count = -1;

    private final SequenceVariable<Node> content = SequenceVariable.make(null);

    public Group(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (count == -1) {
            count = Node.VCNT$() + 1;
            VOFF$content = count - 1;
        }
        return count;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public SequenceVariable<Node> loc$content() {
        return content;
    }

    @Override
    public List<Node> children() {
        List<Node> children = new ArrayList<>();
        for (Node node : content.getAsSequence()) {
            if (node != null) {
                children.add(node);
            }
        }
        return children;
    }
}
