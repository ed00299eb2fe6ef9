/*
 * Shows a labeled value: a Group holding a label Text, a translucent white rectangle and a
 * right-aligned value Text, with both texts using one shared size-18 Font. The label and text
 * attributes start as plain fields. The first call to their loc$ method replaces the field with an
 * ObjectVariable, and create() triggers this by binding each Text's content to it, so later
 * set$label or set$text calls reach the displayed text. Child nodes are filled variable by
 * variable using cached init maps that mark which of each class's variables the literal assigns.
 */
package garvavex.view;

import com.sun.javafx.runtime.FXBase;
import com.sun.javafx.runtime.FXObject;
import com.sun.javafx.runtime.TypeInfo;
import com.sun.javafx.runtime.annotation.Def;
import com.sun.javafx.runtime.annotation.Protected;
import com.sun.javafx.runtime.annotation.Public;
import com.sun.javafx.runtime.annotation.PublicInitable;
import com.sun.javafx.runtime.annotation.ScriptPrivate;
import com.sun.javafx.runtime.annotation.SourceName;
import com.sun.javafx.runtime.annotation.Static;
import com.sun.javafx.runtime.location.Location;
import com.sun.javafx.runtime.location.ObjectVariable;
import com.sun.javafx.runtime.location.SequenceVariable;
import com.sun.javafx.runtime.sequence.ObjectArraySequence;

import javafx.scene.CustomNode;
import javafx.scene.Group;
import javafx.scene.Node;
import javafx.scene.paint.Color;
import javafx.scene.shape.Rectangle;
import javafx.scene.text.Font;
import javafx.scene.text.Text;
import javafx.scene.text.TextAlignment;

@Public
public class InfoNode extends CustomNode implements FXObject {

    /**
     * Stays -1 until VCNT$() places label and text after CustomNode's variables.
     */
    public static int VCNT$ = -1;

    /**
     * The unique, per-class offset for the label attribute.
     */
    public static int VOFF$label = 0;

    /**
     * The unique, per-class offset for the text attribute.
     */
    public static int VOFF$text = 1;

    /**
     * Bit 1 records that label was assigned and bit 2 that text was; loc$label() and loc$text()
     * read these bits to decide whether the current value carries into the new variable.
     */
    int VFLGS$0 = 0;

    @PublicInitable
    @ScriptPrivate
    @SourceName("label")
    public String $label = "";

    @PublicInitable
    @ScriptPrivate
    @SourceName("label")
    public ObjectVariable<String> loc$label;

    @Public
    @SourceName("text")
    public String $text = "";

    @Public
    @SourceName("text")
    public ObjectVariable<String> loc$text;

    @Static
    @Def
    @ScriptPrivate
    @SourceName("FONT")
    public static Font $FONT = null;

    /**
     * Built on first use by the GETMAP$ methods and then shared by every instance.
     */
    static short[] MAP$javafx$scene$shape$Rectangle;
    static short[] MAP$javafx$scene$text$Text;
    static short[] MAP$javafx$scene$paint$Color;

    static {
        Font font = new Font(true);
        font.addTriggers$();
        int fontCount = font.count$();
        int sizeOffset = Font.VOFF$size;
        for (int fontVar = 0; fontVar < fontCount; fontVar++) {
            if (fontVar == sizeOffset) {
                font.set$size(18.0F);
            } else {
                font.applyDefaults$(fontVar);
            }
        }
        font.complete$();
        set$FONT(font);
    }

    @Protected
    public Node create() {
        InfoNode receiver$ = this;
        // Group(true) is followed by the same steps initialize$ performs: triggers, then a value
        // or default for each variable in turn, then complete$. Only content receives a value
        // here.
        Group group = new Group(true);
        group.addTriggers$();
        int groupCount = group.count$();
        int contentOffset = Group.VOFF$content;
        for (int groupVar = 0; groupVar < groupCount; groupVar++) {
            if (groupVar == contentOffset) {
                SequenceVariable variable = group.loc$content();
                // Capacity 3 matches the three children added below. Their order in the sequence
                // is also their painting order, so the rectangle is drawn over the label text and
                // under the value text.
                ObjectArraySequence<Node> nodes = new ObjectArraySequence(3, TypeInfo.getTypeInfo());

                // Each map gives an attribute's position in the literal; 0 means it keeps its default.
                Text labelText = new Text(true);
                labelText.addTriggers$();
                int labelTextCount = labelText.count$();
                // The same Text map serves valueText, so positions 3 to 6 (x, y, wrappingWidth,
                // textAlignment) fall to the default branch here and keep their defaults.
                short[] labelTextMap = GETMAP$javafx$scene$text$Text();
                for (int labelTextVar = 0; labelTextVar < labelTextCount; labelTextVar++) {
                    switch (labelTextMap[labelTextVar]) {
                    case 1:
                        labelText.set$font(get$FONT());
                        break;

                    case 2:
                        // Calling loc$label() converts the label field into a variable, so later
                        // changes to label update this Text.
                        labelText.loc$content().bind(false, loc$label());
                        break;

                    default:
                        labelText.applyDefaults$(labelTextVar);
                        break;
                    }
                }
                labelText.complete$();
                nodes.add(labelText);

                // Spans x 10 to 70 and y 4 to 24; the value Text below starts at x 20 with
                // wrapping width 50, so its right edge also lands at 70.
                Rectangle background = new Rectangle(true);
                background.addTriggers$();
                int backgroundCount = background.count$();
                short[] backgroundMap = GETMAP$javafx$scene$shape$Rectangle();
                for (int backgroundVar = 0; backgroundVar < backgroundCount; backgroundVar++) {
                    switch (backgroundMap[backgroundVar]) {
                    case 1:
                        background.set$x(10.0F);
                        break;

                    case 2:
                        background.set$y(4.0F);
                        break;

                    case 3:
                        background.set$width(60.0F);
                        break;

                    case 4:
                        background.set$height(20.0F);
                        break;

                    case 5:
                        // Red, green and blue all at 1.0 give white, and opacity 0.75 lets what
                        // lies beneath show through.
                        Color fill = new Color(true);
                        fill.addTriggers$();
                        int fillCount = fill.count$();
                        short[] fillMap = GETMAP$javafx$scene$paint$Color();
                        for (int fillVar = 0; fillVar < fillCount; fillVar++) {
                            switch (fillMap[fillVar]) {
                            case 1:
                                fill.set$red(1.0F);
                                break;

                            case 2:
                                fill.set$green(1.0F);
                                break;

                            case 3:
                                fill.set$blue(1.0F);
                                break;

                            case 4:
                                fill.set$opacity(0.75F);
                                break;

                            default:
                                fill.applyDefaults$(fillVar);
                                break;
                            }
                        }
                        fill.complete$();
                        background.set$fill(fill);
                        break;

                    default:
                        background.applyDefaults$(backgroundVar);
                        break;
                    }
                }
                background.complete$();
                nodes.add(background);

                Text valueText = new Text(true);
                valueText.addTriggers$();
                int valueTextCount = valueText.count$();
                short[] valueTextMap = GETMAP$javafx$scene$text$Text();
                for (int valueTextVar = 0; valueTextVar < valueTextCount; valueTextVar++) {
                    switch (valueTextMap[valueTextVar]) {
                    case 1:
                        valueText.set$font(get$FONT());
                        break;

                    case 2:
                        // Same binding pattern as the label, applied to text.
                        valueText.loc$content().bind(false, loc$text());
                        break;

                    case 3:
                        valueText.set$x(20.0F);
                        break;

                    case 4:
                        valueText.set$y(20.0F);
                        break;

                    case 5:
                        valueText.set$wrappingWidth(50.0F);
                        break;

                    case 6:
                        valueText.set$textAlignment(TextAlignment.RIGHT);
                        break;

                    default:
                        valueText.applyDefaults$(valueTextVar);
                        break;
                    }
                }
                valueText.complete$();
                nodes.add(valueText);

                variable.setAsSequence(nodes);
            } else {
                group.applyDefaults$(groupVar);
            }
        }
        group.complete$();
        return group;
    }

    public static int VCNT$() {
        if (VCNT$ == -1) {
            // Puts label and text just after CustomNode's variables: if CustomNode.VCNT$()
            // returned n, label sits at n and text at n + 1.
            VCNT$ = CustomNode.VCNT$() + 2;
            VOFF$label = VCNT$ - 2;
            VOFF$text = VCNT$ - 1;
        }
        return VCNT$;
    }

    public int count$() {
        return VCNT$();
    }

    @PublicInitable
    @ScriptPrivate
    public String get$label() {
        if (loc$label != null) {
            return loc$label.get();
        }
        return $label;
    }

    @PublicInitable
    @ScriptPrivate
    public String set$label(String label$new) {
        if (loc$label != null) {
            // Once a variable exists, the value is stored there, and the method returns what the
            // variable reports rather than the raw argument.
            label$new = loc$label.set(label$new);
            VFLGS$0 |= 1;
            return label$new;
        }
        $label = label$new;
        VFLGS$0 |= 1;
        return $label;
    }

    @PublicInitable
    @ScriptPrivate
    public ObjectVariable<String> loc$label() {
        if (loc$label != null) {
            return loc$label;
        }
        // An assigned label carries its value into the new variable, whose default stays an empty
        // string; an unassigned one starts from the default. Nulling the field afterwards leaves
        // the variable as the only holder.
        loc$label = (VFLGS$0 & 1) != 0 ? ObjectVariable.makeWithDefault("", $label) : ObjectVariable.makeWithDefault("");
        $label = null;
        return loc$label;
    }

    @Public
    public String get$text() {
        if (loc$text != null) {
            return loc$text.get();
        }
        return $text;
    }

    @Public
    public String set$text(String text$new) {
        if (loc$text != null) {
            text$new = loc$text.set(text$new);
            VFLGS$0 |= 2;
            return text$new;
        }
        $text = text$new;
        VFLGS$0 |= 2;
        return $text;
    }

    @Public
    public ObjectVariable<String> loc$text() {
        if (loc$text != null) {
            return loc$text;
        }
        // Same conversion as loc$label, keyed on flag bit 2.
        loc$text = (VFLGS$0 & 2) != 0 ? ObjectVariable.makeWithDefault("", $text) : ObjectVariable.makeWithDefault("");
        $text = null;
        return loc$text;
    }

    @Static
    @Def
    @ScriptPrivate
    public static Font get$FONT() {
        return $FONT;
    }

    @Static
    @Def
    @ScriptPrivate
    public static Font set$FONT(final Font FONT$new) {
        $FONT = FONT$new;
        return FONT$new;
    }

    @Static
    @Def
    @ScriptPrivate
    public static ObjectVariable<Font> loc$FONT() {
        // Wraps the current Font in a new variable on each call rather than caching one.
        return ObjectVariable.make($FONT);
    }

    @Override
    public boolean isInitialized$(final int varNum) {
        // Reads the static VCNT$ directly, relying on VCNT$() having run; off 0 is label, off 1 is
        // text, and negative values go to CustomNode.
        final int off = varNum - (VCNT$ - 2);
        if (off < 0) {
            return super.isInitialized$(varNum);
        }
        final int bits = off & 0x1f;
        final int word = VFLGS$0;
        return (word & 1 << bits) != 0;
    }

    @Override
    public void applyDefaults$(final int varNum) {
        InfoNode receiver$ = this;
        // An unassigned attribute gets its default either by resetting the existing variable or,
        // before any variable exists, by passing the current value back through the setter, which
        // also raises its flag bit.
        switch (varNum - VCNT$) {
        case -2:
            if ((VFLGS$0 & 1) == 0) {
                if (loc$label != null) {
                    loc$label.setDefault();
                } else {
                    set$label($label);
                }
            }
            return;

        case -1:
            if ((VFLGS$0 & 2) == 0) {
                if (loc$text != null) {
                    loc$text.setDefault();
                } else {
                    set$text($text);
                }
            }
            return;

        default:
            super.applyDefaults$(varNum);
            return;
        }
    }

    @Override
    public Location loc$(final int offset) {
        switch (offset - VCNT$) {
        case -2:
            return loc$label();

        case -1:
            return loc$text();

        default:
            return super.loc$(offset);
        }
    }

    public static short[] GETMAP$javafx$scene$shape$Rectangle() {
        // makeInitMap$ builds an array indexed by variable offset across Rectangle's full count.
        // With this order, the slot for x holds 1, y 2, width 3, height 4 and fill 5, matching the
        // case labels in create().
        return MAP$javafx$scene$shape$Rectangle == null
                ? (MAP$javafx$scene$shape$Rectangle = FXBase.makeInitMap$(Rectangle.VCNT$(),
                new int[] {Rectangle.VOFF$x, Rectangle.VOFF$y, Rectangle.VOFF$width, Rectangle.VOFF$height,
                Rectangle.VOFF$fill})) : MAP$javafx$scene$shape$Rectangle;
    }

    public static short[] GETMAP$javafx$scene$text$Text() {
        return MAP$javafx$scene$text$Text == null
                ? (MAP$javafx$scene$text$Text = FXBase.makeInitMap$(Text.VCNT$(),
                new int[] {Text.VOFF$font, Text.VOFF$content, Text.VOFF$x, Text.VOFF$y, Text.VOFF$wrappingWidth,
                Text.VOFF$textAlignment})) : MAP$javafx$scene$text$Text;
    }

    public static short[] GETMAP$javafx$scene$paint$Color() {
        return MAP$javafx$scene$paint$Color == null
                ? (MAP$javafx$scene$paint$Color = FXBase.makeInitMap$(Color.VCNT$(),
                new int[] {Color.VOFF$red, Color.VOFF$green, Color.VOFF$blue, Color.VOFF$opacity}))
                : MAP$javafx$scene$paint$Color;
    }

    /**
     * Adds triggers, applies defaults to every variable, then completes; the no-argument
     * constructor calls it.
     */
    public void initialize$() {
        addTriggers$();
        applyDefaults$();
        complete$();
    }

    public InfoNode() {
        this(false);
        initialize$();
    }

    public InfoNode(final boolean dummy) {
        super(dummy);
    }
}
