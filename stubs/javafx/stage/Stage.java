/* Stand-in for the JavaFX 1.x scene graph, which no registry serves (see README). */
package javafx.stage;

import com.sun.javafx.runtime.FXBase;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.geom.Point2D;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.input.MouseEvent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * One window showing its scene, opened when the stage is completed (with no display, none
 * opens). The window paints the scene with Java2D at every 30 ms, hands mouse presses to the node
 * under the pointer, gives its size to the scene and its focus to the scene's content nodes, takes
 * the content node's cursor, and ends the program when it is closed.
 */
public class Stage extends FXBase {

    public static int VOFF$title = 0;
    public static int VOFF$scene = 1;
    private static int count = -1;

    private String title = "";
    private Scene scene;

    public Stage(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (count == -1) {
            count = FXBase.VCNT$() + 2;
            VOFF$title = count - 2;
            VOFF$scene = count - 1;
        }
        return count;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public String get$title() {
        return title;
    }

    public String set$title(String value) {
        return title = value;
    }

    public Scene get$scene() {
        return scene;
    }

    public Scene set$scene(Scene value) {
        return scene = value;
    }

    @Override
    public void postInit$() {
        super.postInit$();
        if (!GraphicsEnvironment.isHeadless()) {
            open();
        }
    }

    /** Gives a press to the onMousePressed of the topmost node under it that has one. */
    public void press(MouseEvent event) {
        Point2D point = new Point2D.Float(event.get$sceneX(), event.get$sceneY());
        for (int i = scene.loc$content().getAsSequence().size() - 1; i >= 0; i--) {
            Node node = scene.loc$content().getAsSequence().get(i).pressedNodeAt(point);
            if (node != null) {
                node.get$onMousePressed().invoke(event);
                return;
            }
        }
    }

    private void open() {
        JFrame frame = new JFrame(title);
        JPanel panel = new JPanel() {
            @Override
            protected void paintComponent(Graphics graphics) {
                super.paintComponent(graphics);
                Graphics2D g = (Graphics2D) graphics;
                g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
                for (Node node : scene.loc$content().getAsSequence()) {
                    node.paint(g);
                }
            }
        };
        panel.setBackground(java.awt.Color.WHITE);
        panel.setPreferredSize(new Dimension((int) scene.get$width(), (int) scene.get$height()));
        panel.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(java.awt.event.MouseEvent e) {
                press(new MouseEvent(e.getX(), e.getY(), SwingUtilities.isLeftMouseButton(e),
                        SwingUtilities.isRightMouseButton(e)));
            }
        });
        panel.addComponentListener(new ComponentAdapter() {
            @Override
            public void componentResized(ComponentEvent e) {
                scene.set$width(panel.getWidth());
                scene.set$height(panel.getHeight());
            }
        });
        frame.addWindowFocusListener(new WindowFocusListener() {
            public void windowGainedFocus(WindowEvent e) {
                setFocused(true);
            }

            public void windowLostFocus(WindowEvent e) {
                setFocused(false);
            }
        });
        for (Node node : scene.loc$content().getAsSequence()) {
            Runnable cursor = () -> panel.setCursor(node.get$cursor() == null ? null
                    : java.awt.Cursor.getPredefinedCursor(node.get$cursor().awtType));
            node.loc$cursor().addDependent(cursor);
            cursor.run();
        }
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setContentPane(panel);
        frame.pack();
        frame.setLocationRelativeTo(null);
        frame.setVisible(true);
        new Timer(30, e -> panel.repaint()).start();
    }

    private void setFocused(boolean focused) {
        for (Node node : scene.loc$content().getAsSequence()) {
            node.loc$focused().setAsBoolean(focused);
        }
    }
}
