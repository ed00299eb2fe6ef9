/* Stand-in for the JavaFX 1.x scene graph, which no registry serves (see README). */
package javafx.scene.image;

import com.sun.javafx.runtime.FXBase;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import javax.imageio.ImageIO;

/** A picture loaded from its url. */
public class Image extends FXBase {

    public static int VOFF$url = 0;
    private static int count = -1;

    private BufferedImage picture;

    public Image(boolean dummy) {
        super(dummy);
    }

    public static int VCNT$() {
        if (count == -1) {
            count = FXBase.VCNT$() + 1;
            VOFF$url = count - 1;
        }
        return count;
    }

    @Override
    public int count$() {
        return VCNT$();
    }

    public String set$url(String value) {
        try {
            picture = ImageIO.read(new URL(value));
        } catch (IOException e) {
            // This stub throws on a failed read; the JavaFX 1.x Image sets its error flag instead.
            throw new UncheckedIOException(value, e);
        }
        return value;
    }

    public BufferedImage picture() {
        return picture;
    }
}
