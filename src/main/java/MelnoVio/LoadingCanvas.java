package MelnoVio;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Loading canvas and it is Scalable
 *
 */
public class LoadingCanvas extends Canvas {

    private TextWriter textWriter;
    private Timer timer;
    private Image logoImage;
    private static Image mainImage;
    private int supportedHeight;
    private int currentHeight;
    private int supportedWidth;
    private int currentWidth;
    private int barOffset = 50; // Half the width of the progress bar
    private int progress = 0;
    private int step = 0; //Counts timer timeouts.       
    private int barYOffset = 80; // Distance of the progress bar from the bottom
    private int progressIncrement = 4;
    private int textYOffset = 70; // Distance of the text from the bottom
    private ApplicationMidlet midlet;
    private boolean sizeSupported = false;
    /*
     * Scaled back image
     */
    public static Image back;
    private int supportedChangeCount = 0;
    private int unsupportedChangeCount = 0;

    /**
     * Checks that user has not changed default Orientation so that Layout of ui
     * does not get disturbed
     *
     * @param w
     * @param h
     */
    protected void sizeChanged(int w, int h) {
        currentHeight = h;
        currentWidth = w;
        if (supportedHeight == currentHeight && supportedWidth == currentWidth) {
            supportedChangeCount++;
            System.out.println("Hellloooooooooooooooooooooooiiiii====" + supportedChangeCount);
            sizeSupported = true;
        } else {

            unsupportedChangeCount++;
            System.out.println("Helllooooooooooooooooooooooojjjj====" + supportedHeight + "hellliii" + supportedWidth);
            sizeSupported = false;
            // Only the unsupported branch repaints at once. A return to the supported size shows
            // up on the next timer tick.
            repaint();
        }

    }

    /**
     * Constructor.
     *
     * @param midlet the application midlet
     */
    public LoadingCanvas(ApplicationMidlet midlet) {
        setFullScreenMode(true);
        sizeSupported = true;
        // The size captured here after full-screen mode is set becomes the fixed layout size.
        // MenuCanvas later compares against it through Constants.
        supportedHeight = this.getHeight();
        supportedWidth = this.getWidth();
        Constants.CANVAS_HEIGHT = this.getHeight();
        Constants.CANVAS_WIDTH = this.getWidth();
        textWriter = new TextWriter();
        this.midlet = midlet;
        try {
            System.out.println("before loading");
            // Fractions of the screen size, so the assets scale with the device. On a 240x320
            // screen this gives 200x46.
            logoImage = scaleImage(Image.createImage("/res/logo.png"), (int) (0.8333333333333334 * supportedWidth), (int) (0.14375 * supportedHeight));
            System.out.println("before loading2");
            mainImage = Image.createImage("/res/main.png");
            back = scaleImage(Image.createImage("/res/back.png"), (int) (0.20833333333333337 * supportedWidth), (int) (0.075 * supportedHeight));
            Image.createImage("/res/background.png");
            // Scaling the image to the size of canvas
            scaleImage(Image.createImage("/res/add.png"), supportedWidth, 50);

        } catch (Exception exc) {
        }
        // The timer drives the steps; each 500 ms tick advances the splash sequence by one.
        if (timer == null) {
            timer = new Timer();

            timer.schedule(new LoadingTask(this), 10, 500);

        }
    }

    public void drawNoSupport(Graphics g) {
    }

    /**
     * Paints Graphics on canvas
     *
     * @param graph
     */
    public void paint(Graphics graph) {
        //Displays a white background
        graph.setColor(255, 255, 255);
        // Fills only the supported area. A larger current size is covered only by the unsupported
        // branch.
        graph.fillRect(0, 0, supportedWidth, supportedHeight);
        if (sizeSupported) {
            // Draws the logo in the center with an offset
            graph.drawImage(logoImage, supportedWidth / 2, supportedHeight / 2 - 2 * logoImage.getHeight(), Graphics.HCENTER | Graphics.TOP);
            //Sets the initial color for the progress bar
            graph.setColor(0xff, 0x0, 0x0);
            // Draws the filled part of the progress bar
            graph.fillRect(supportedWidth / 2 - barOffset, supportedHeight - barYOffset, progress * 5, 5);
            // Draws a border for the bar
            graph.setColor(0x00, 0x00, 0x00);
            graph.drawRect(supportedWidth / 2 - barOffset, supportedHeight - barYOffset, 100, 5);

            graph.setColor(0xff, 0x0, 0x0);
            textWriter.paint(graph, "www.gamestudio.example", supportedWidth / 2, supportedHeight - textYOffset, 5, 6);
            // By default progress=0 ;intially 
            if (step < 6) {
                // while progress <20
                if (progress < 20) {
                    progress += progressIncrement;
                }
            } else if (step > 5 && step <= 10) {// shows the main image for steps 6 to 10

                if (sizeSupported) {
                    // The main image is scaled again on every paint, not cached.
                    graph.drawImage(scaleImage(mainImage, supportedWidth, supportedHeight), supportedWidth / 2, supportedHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
                }
            } else if (step == 11) {
                // Runs once at step 11. The timer is stopped before the hand-off, so the splash
                // does not keep ticking.
                if (step > 6 && sizeSupported) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    } else {
                        repaint();
                    }
                    midlet.showMenu();
                }
            }
            // Increments the number of steps
            step++;
        } else {
            graph.setColor(255, 255, 255);
            graph.fillRect(0, 0, currentWidth, currentHeight);
            graph.drawImage(logoImage, currentWidth / 2, currentHeight / 2 - 2 * logoImage.getHeight(), Graphics.HCENTER | Graphics.TOP);
            graph.setColor(0x00, 0x00, 0x00);
            graph.drawString("SIZE NOT SUPORTED.", currentWidth / 2, currentHeight / 2, Graphics.HCENTER | Graphics.TOP);
        }

    }

    /**
     * Scales an image to the supplied height and weidth
     *
     * @param source
     * @param dst_width
     * @param dst_height
     * @return Image scaled
     */
    public static Image scaleImage(Image source, int dst_width, int dst_height) {
        //Gets source image data
        int[] srcRGB = new int[source.getHeight() * source.getWidth()];
        source.getRGB(srcRGB, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());

        //Destination dimensions
        int h = dst_height;
        int w = dst_width;
        int[] dstRGB = new int[w * h];

        //Fixed point values with 4 fractional bits, because values may be less than 1
        final int f2bitSize = 2;
        final int f4bitSize = 4;
        final int f4fixedUnit = 1 << f4bitSize;

        final int ONEHALF = 1 << (f4bitSize - 1);

        //Scales horizontally
        int srcSize = source.getWidth();
        int[] horizontalTranslation = new int[w];
        // Upper clamp for the sample position: the last source pixel, in 4-bit fixed point. For a
        // 10-pixel row this is 9 << 4 = 144.
        int maxValue = (srcSize - 1) << f4bitSize;
        for (int i = 0; i < w; i++) {
            // Centre of destination pixel i mapped to source space in 4-bit fixed point, minus
            // half a pixel. The shift binds as << (f2bitSize + 1), so this is << 3, and (2i + 1)
            // << 3 equals (i + 0.5) << 4. For src 10 and w 5, i = 0 gives 80 / 5 - 8 = 8, which is
            // 0.5 source pixels.
            horizontalTranslation[i] = ((i * 2 + 1) * srcSize << f2bitSize + 1) / w - ONEHALF;
            // Edge pixels can map before the first or past the last source pixel. Clamping keeps
            // the index pair inside srcRGB.
            if (horizontalTranslation[i] < 0) {
                horizontalTranslation[i] = 0;
            } else if (horizontalTranslation[i] > maxValue) {
                horizontalTranslation[i] = maxValue;
            }
        }

        srcSize = source.getHeight();
        int[] verticalTranslation = new int[h];
        maxValue = (srcSize - 1) << f4bitSize;
        for (int i = 0; i < h; i++) {
            // Same mapping as the horizontal pass, applied to rows.
            verticalTranslation[i] = ((i * 2 + 1) * srcSize << f2bitSize + 1) / h - ONEHALF;
            if (verticalTranslation[i] < 0) {
                verticalTranslation[i] = 0;
            } else if (verticalTranslation[i] > maxValue) {
                verticalTranslation[i] = maxValue;
            }
        }

        //Alpha blending
        int alpha, red, green, blue, redAux, greenAux, blueAux;
        int aux, dstPos;
        int sumAlphas, validWeights, weight;
        int[] yMatrixIndices = new int[2], xMatrixIndices = new int[2], verticalWeights = new int[2], horizontalWeights = new int[2];
        for (int j = 0; j < h; j++) {
            yMatrixIndices[0] = verticalTranslation[j] >>> f4bitSize;
            // The low 4 bits are the weight of the next pixel, and the rest of the 16 goes to the
            // current one. A fraction of 8 gives weights 8 and 8.
            verticalWeights[1] = verticalTranslation[j] & (f4fixedUnit - 1);
            verticalWeights[0] = f4fixedUnit - verticalWeights[1];
            // When the fraction is zero, the second index repeats the first. This stops a read one
            // past the last row when the position is clamped to maxValue.
            yMatrixIndices[1] = verticalWeights[1] == 0 ? yMatrixIndices[0] : yMatrixIndices[0] + 1;

            for (int i = 0; i < w; i++) {
                xMatrixIndices[0] = horizontalTranslation[i] >>> f4bitSize;
                horizontalWeights[1] = horizontalTranslation[i] & (f4fixedUnit - 1);
                horizontalWeights[0] = f4fixedUnit - horizontalWeights[1];
                xMatrixIndices[1] = horizontalWeights[1] == 0 ? xMatrixIndices[0] : xMatrixIndices[0] + 1;

                sumAlphas = validWeights = alpha = red = green = blue = 0;
                for (int y = 0; y < 2; y++) {
                    for (int x = 0; x < 2; x++) {
                        //Ignores this point if its weight is 0
                        if (verticalWeights[y] == 0 || horizontalWeights[x] == 0) {
                            continue;
                        }

                        // The weights of the four neighbours multiply to at most 16 * 16 = 256 in
                        // total.
                        weight = verticalWeights[y] * horizontalWeights[x];
                        validWeights += weight;

                        //Gets points from source matrix
                        dstPos = srcRGB[xMatrixIndices[x] + yMatrixIndices[y] * source.getWidth()];
                        aux = dstPos >>> 24;

                        //Ignores totally transparent points from calculations
                        if (aux == 0) {
                            continue;
                        }

                        aux = weight * aux;
                        sumAlphas += aux; //Sums the alpha value

                        redAux = (dstPos >>> 16) & 0xFF;
                        greenAux = (dstPos >>> 8) & 0xFF;
                        blueAux = dstPos & 0xFF;

                        // Colour is weighted by alpha as well as by distance, so transparent
                        // neighbours do not darken the result. Dividing by sumAlphas below removes
                        // that weighting.
                        red += aux * redAux;
                        green += aux * greenAux;
                        blue += aux * blueAux;
                    }
                }

                // If every contributing pixel is transparent, the output stays 0, fully
                // transparent black. This also avoids dividing by zero.
                if (sumAlphas > 0) {
                    alpha = sumAlphas / validWeights;
                    red /= sumAlphas;
                    green /= sumAlphas;
                    blue /= sumAlphas;
                }
                dstRGB[i + j * w] = alpha << 24 | red << 16 | green << 8 | blue;
            }
        }



        //Creates the result
        return Image.createRGBImage(dstRGB, w, h, true);
    }

    protected void pointerPressed(int x, int y) {
    }

    protected void keyPressed(int keyCode) {
    }

    /**
     * Forces an immediate, synchronous repaint. This is used by the timer ticks.
     */
    public void mypaint() {

        repaint();
        serviceRepaints();
    }
}
