/* Stand-in for the JavaFX 1.x scene graph, which no registry serves (see README). */
package javafx.scene.text;

import com.sun.javafx.runtime.location.ObjectVariable;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.awt.geom.Rectangle2D;
import javafx.scene.shape.Shape;

/**
 * Lines of text split at a newline. (x, y) is the left end of the first line at its textOrigin; the
 * lines are aligned within the wrapping width, or within the widest line when none is set.
 */
public class Text extends Shape {

    public static int VOFF$font = 0;
    public static int VOFF$content = 1;
    public static int VOFF$x = 2;
    public static int VOFF$y = 3;
    public static int VOFF$wrappingWidth = 4;
    public static int VOFF$textAlignment = 5;
    public static int VOFF$textOrigin = 6;
    private static int count = -1;
    private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

    private Font font;
    private final ObjectVariable<String> content = ObjectVariable.make("");
    private float x;
    private float y;
    private float wrappingWidth;
    private TextAlignment textAlignment = TextAlignment.LEFT;
    private TextOrigin textOrigin = TextOrigin.BASELINE;

    public Text(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (count == -1) {
            count = Shape.VCNT$() + 7;
            VOFF$font = count - 7;
            VOFF$content = count - 6;
            VOFF$x = count - 5;
            VOFF$y = count - 4;
            VOFF$wrappingWidth = count - 3;
            VOFF$textAlignment = count - 2;
            VOFF$textOrigin = count - 1;
        }
        return count;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public Font set$font(Font value) {
        return font = value;
    }

    public String get$content() {
        return content.get();
    }

    public String set$content(String value) {
        return content.set(value);
    }

    public ObjectVariable<String> loc$content() {
        return content;
    }

    public float set$x(float value) {
        return x = value;
    }

    public float set$y(float value) {
        return y = value;
    }

    public float set$wrappingWidth(float value) {
        return wrappingWidth = value;
    }

    public TextAlignment set$textAlignment(TextAlignment value) {
        return textAlignment = value;
    }

    public TextOrigin set$textOrigin(TextOrigin value) {
        return textOrigin = value;
    }

    @Override
    protected void paintShape(Graphics2D g) {
        java.awt.Font awtFont = awtFont();
        LineMetrics metrics = awtFont.getLineMetrics("X", CONTEXT);
        g.setFont(awtFont);
        g.setColor(awtFill());
        Rectangle2D block = bounds();
        float baseline = (float) block.getY() + metrics.getAscent();
        for (String line : lines()) {
            double space = block.getWidth() - awtFont.getStringBounds(line, CONTEXT).getWidth();
            // JUSTIFY falls through to the left edge, like LEFT, while JavaFX spreads a justified
            // line out to fill the width.
            float left = textAlignment == TextAlignment.CENTER ? (float) (x + space / 2)
                    : textAlignment == TextAlignment.RIGHT ? (float) (x + space) : x;
            g.drawString(line, left, baseline);
            baseline += metrics.getHeight();
        }
    }

    java.awt.Font awtFont() {
        return (font != null ? font : new Font(true)).toAwtFont();
    }

    String[] lines() {
        return (content.get() == null ? "" : content.get()).split("\n", -1);
    }

    /** The top of the first line. */
    float top() {
        LineMetrics metrics = awtFont().getLineMetrics("X", CONTEXT);
        switch (textOrigin) {
            case TOP:
                return y;
            case BOTTOM:
                return y - metrics.getHeight();
            default:
                return y - metrics.getAscent();
        }
    }

    @Override
    public Rectangle2D bounds() {
        java.awt.Font awtFont = awtFont();
        // The wrapping width only widens the block here, because lines break only at newlines,
        // whereas JavaFX also breaks any line that runs past the wrapping width.
        double width = wrappingWidth;
        for (String line : lines()) {
            width = Math.max(width, awtFont.getStringBounds(line, CONTEXT).getWidth());
        }
        double lineHeight = awtFont.getLineMetrics("X", CONTEXT).getHeight();
        return new Rectangle2D.Double(x, top(), width, lineHeight * lines().length);
    }
}
