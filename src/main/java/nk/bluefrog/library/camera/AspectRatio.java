/*
 * Immutable pair of width and height terms, built only through of and kept as given, not reduced.
 */
package nk.bluefrog.library.camera;

/**
 * A width:height ratio such as 4:3.
 */
public class AspectRatio {

    private final int x;
    private final int y;

    private AspectRatio(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public static AspectRatio of(int x, int y) {
        return new AspectRatio(x, y);
    }
}
