/*
 * Builds the on-screen shape for one growing wall in create(): a Rectangle whose x, y, width,
 * height and visibility are bound to the wall's own locations, and whose fill is a fixed blue-grey
 * Color. The Rectangle and the Color are made the same way: addTriggers$, then one pass over every
 * variable number in which a cached init map picks out the explicitly set variables and every
 * other one gets applyDefaults$, then complete$. The wall variable is read by create() at its
 * start, so it has to hold the wall before create() runs for the rectangle to track it.
 */
package garvavex.view;

import garvavex.Wall;
import garvavex.model.Rect;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.location.BooleanVariable;
import com.sun.javafx.runtime.location.FloatVariable;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;

import javafx.scene.CustomNode;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;

/**
 * Draws one growing wall: a plain rectangle that follows the wall's boundingRect and is shown
 * while the wall is visible.
 */
@Public
public class WallNode extends CustomNode implements FXObject {

    /**
     * Stays -1 until VCNT$() first runs; VOFF$wall only holds wall's real number after that call.
     */
    public static int VCNT$ = -1;
    public static int VOFF$wall = 0;

    /**
     * Bit 1 marks wall as set.
     */
    int VFLGS$0 = 0;

    /**
     * Kept only in this field: there is no stored location for wall, so loc$wall hands out a fresh
     * snapshot each time.
     */
    @PublicInitable
    @ScriptPrivate
    @SourceName("wall")
    public Wall $wall = null;

    /**
     * Each map is built once per class on first use and shared by every WallNode; it maps a
     * variable number of Rectangle or Color to its case in create(), and unlisted variables fall
     * to the default branch.
     */
    static short[] rectangleMap;
    static short[] colorMap;

    /**
     * The wall is read once here, so the rectangle follows that wall's bounding rect. Without a
     * wall it stays an empty rectangle at (0, 0).
     */
    @Protected
    public Node create() {
        // A null wall and a null boundingRect are handled alike: every bound value below falls
        // back to a constant 0 location.
        final Rect rect = get$wall() != null ? get$wall().get$boundingRect() : null;
        final Rectangle rectangle = new Rectangle(true);
        rectangle.addTriggers$();
        final int rectangleCount = rectangle.count$();
        final short[] rectangleMapping = GETMAP$javafx$scene$shape$Rectangle();
        // Walks every variable number of Rectangle, its superclasses' variables included; only the
        // six listed in the map get cases 1 to 6.
        for (int rectangleIndex = 0; rectangleIndex < rectangleCount; rectangleIndex++) {
            switch (rectangleMapping[rectangleIndex]) {
                case 1:
                    // Bound rather than copied, so as the wall's Rect changes its left edge while
                    // growing, the rectangle moves with it; the same holds for y, width and height
                    // below.
                    rectangle.loc$x().bind(false, rect != null ? rect.loc$left() : FloatVariable.make(0.0F));
                    break;
                case 2:
                    rectangle.loc$y().bind(false, rect != null ? rect.loc$top() : FloatVariable.make(0.0F));
                    break;
                case 3:
                    rectangle.loc$width().bind(false, rect != null ? rect.loc$width() : FloatVariable.make(0.0F));
                    break;
                case 4:
                    rectangle.loc$height().bind(false, rect != null ? rect.loc$height() : FloatVariable.make(0.0F));
                    break;
                case 5:
                    // Visibility follows the wall's visible variable, so when the wall is hidden
                    // its rectangle is too; with no wall it is bound to a constant false.
                    rectangle.loc$visible().bind(false,
                            get$wall() != null ? get$wall().loc$visible() : BooleanVariable.make(false));
                    break;
                case 6: {
                    // The Color goes through the same init steps; alpha is not in its map, so it
                    // gets its default in the default branch.
                    final Color color = new Color(true);
                    color.addTriggers$();
                    final int colorCount = color.count$();
                    final short[] colorMapping = GETMAP$javafx$scene$paint$Color();
                    for (int colorIndex = 0; colorIndex < colorCount; colorIndex++) {
                        switch (colorMapping[colorIndex]) {
                            case 1:
                                color.set$red(0.2F);
                                break;
                            case 2:
                                color.set$green(0.3F);
                                break;
                            case 3:
                                color.set$blue(0.6F);
                                break;
                            default:
                                color.applyDefaults$(colorIndex);
                                break;
                        }
                    }
                    color.complete$();
                    // The fill is set once, not bound, and each WallNode gets its own Color
                    // object.
                    rectangle.set$fill(color);
                    break;
                }
                default:
                    rectangle.applyDefaults$(rectangleIndex);
                    break;
            }
        }
        // complete$ comes only after the loop, once every Rectangle variable has been set, bound
        // or given its default.
        rectangle.complete$();
        return rectangle;
    }

    // wall takes the one slot after CustomNode's variables.
    public static int VCNT$() {
        // Worked case: if CustomNode had, say, 40 variables, VCNT$ becomes 41 and wall gets number
        // 40, the last slot.
        if (VCNT$ == -1) {
            VCNT$ = CustomNode.VCNT$() + 1;
            VOFF$wall = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @PublicInitable
    @ScriptPrivate
    public Wall get$wall() {
        return $wall;
    }

    @PublicInitable
    @ScriptPrivate
    public Wall set$wall(final Wall value) {
        $wall = value;
        VFLGS$0 |= 1;
        return $wall;
    }

    @PublicInitable
    @ScriptPrivate
    public ObjectVariable<Wall> loc$wall() {
        // A new location holding the current wall; later assignments do not reach it.
        return ObjectVariable.make($wall);
    }

    @Override
    public boolean isInitialized$(final int varNum) {
        // Only the last number, VCNT$ - 1, is wall's; every other number belongs to CustomNode and
        // its ancestors.
        if (varNum != VCNT$ - 1) {
            return super.isInitialized$(varNum);
        }
        return (VFLGS$0 & 1) != 0;
    }

    @Override
    public void applyDefaults$(final int varNum) {
        if (varNum != VCNT$ - 1) {
            super.applyDefaults$(varNum);
        } else if ((VFLGS$0 & 1) == 0) {
            // Assigning $wall to itself keeps whatever the field holds, null by default, and sets
            // flag bit 1, so wall then counts as initialized.
            set$wall($wall);
        }
    }

    @Override
    public Location loc$(final int varNum) {
        if (varNum != VCNT$ - 1) {
            return super.loc$(varNum);
        }
        return loc$wall();
    }

    /**
     * Cases 1 to 6 in create() follow this order: x, y, width, height, visible, fill.
     */
    public static short[] GETMAP$javafx$scene$shape$Rectangle() {
        return rectangleMap != null ? rectangleMap : (rectangleMap = FXBase.makeInitMap$(Rectangle.VCNT$(),
                new int[] { Rectangle.VOFF$x, Rectangle.VOFF$y, Rectangle.VOFF$width, Rectangle.VOFF$height,
                            Rectangle.VOFF$visible, Rectangle.VOFF$fill }));
    }

    /**
     * Cases 1 to 3 are red, green and blue; opacity keeps its default.
     */
    public static short[] GETMAP$javafx$scene$paint$Color() {
        return colorMap != null ? colorMap : (colorMap = FXBase.makeInitMap$(Color.VCNT$(),
                new int[] { Color.VOFF$red, Color.VOFF$green, Color.VOFF$blue }));
    }

    /**
     * The flag is handed to CustomNode; the caller then runs addTriggers$, the per-variable init
     * and complete$ itself, as create() does for Rectangle.
     */
    public WallNode(final boolean dummy) {
        super(dummy);
    }
}
