/* Stand-in for the JavaFX 1.x scene graph, which no registry serves (see README). */
package javafx.scene.layout;

import com.sun.javafx.runtime.location.SequenceVariable;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;
import javafx.scene.Node;

/**
 * Lays its content out row by row in columns columns: cells are tileWidth wide (else width /
 * columns) and height / rows high when height is set (else as high as the tallest node), with
 * vgap between rows. Each node's bounds start at the top-left corner of its cell.
 */
public class Tile extends Node {

    public static int VOFF$columns = 0;
    public static int VOFF$rows = 1;
    public static int VOFF$vgap = 2;
    public static int VOFF$tileWidth = 3;
    public static int VOFF$content = 4;
    public static int VOFF$width = 5;
    public static int VOFF$height = 6;
    private static int count = -1;

    private int columns = 1;
    private int rows = 1;
    private float vgap;
    private float tileWidth;
    private float width;
    private float height;
    private final SequenceVariable<Node> content = SequenceVariable.make(null);

    public Tile(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (count == -1) {
            count = Node.VCNT$() + 7;
            VOFF$columns = count - 7;
            VOFF$rows = count - 6;
            VOFF$vgap = count - 5;
            VOFF$tileWidth = count - 4;
            VOFF$content = count - 3;
            VOFF$width = count - 2;
            VOFF$height = count - 1;
        }
        return count;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public int set$columns(int value) {
        return columns = value;
    }

    public int set$rows(int value) {
        return rows = value;
    }

    public float set$vgap(float value) {
        return vgap = value;
    }

    public float set$tileWidth(float value) {
        return tileWidth = value;
    }

    public float set$width(float value) {
        return width = value;
    }

    public float set$height(float value) {
        return height = value;
    }

    public SequenceVariable<Node> loc$content() {
        return content;
    }

    /** The content, each node moved into its cell. */
    @Override
    public List<Node> children() {
        List<Node> nodes = new ArrayList<>();
        double cellHeight = height > 0 ? height / rows : 0;
        for (Node node : content.getAsSequence()) {
            if (node != null) {
                nodes.add(node);
                cellHeight = Math.max(cellHeight, height > 0 ? 0 : node.bounds().getHeight());
            }
        }
        double cellWidth = tileWidth > 0 ? tileWidth : width / columns;
        for (int i = 0; i < nodes.size(); i++) {
            Rectangle2D bounds = nodes.get(i).bounds();
            placeAt(nodes.get(i), i % columns * cellWidth - bounds.getX(),
                    i / columns * (cellHeight + vgap) - bounds.getY());
        }
        return nodes;
    }
}
