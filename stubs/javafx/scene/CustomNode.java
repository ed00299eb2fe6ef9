/* Stand-in for the JavaFX 1.x scene graph, which no registry serves (see README). */
package javafx.scene;

import java.util.Collections;
import java.util.List;

/** A node that shows the node its create() returns, built once when the node is completed. */
public abstract class CustomNode extends Node {

    private Node created;

    public CustomNode(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        return Node.VCNT$();
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    protected abstract Node create();

    @Override
    public void postInit$() {
        super.postInit$();
        created = create();
    }

    @Override
    public List<Node> children() {
        return created == null ? Collections.emptyList() : Collections.singletonList(created);
    }
}
